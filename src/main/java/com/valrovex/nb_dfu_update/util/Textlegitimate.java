/*
 * Checks whether strings count as valid input: non-empty text, text that is neither "null" nor
 * "0", and text made only of digits.
 */
package com.valrovex.nb_dfu_update.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class Textlegitimate {

    public static boolean isLegitimate(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (text.equals("")) {
            return false;
        }
        if (text.equals(null)) {
            return false;
        }
        if (text.equals("null")) {
            return false;
        }
        // The literal strings "null" and "0" are rejected as well, so a name check that must
        // accept them uses isALegitimateName instead.
        if (text.equals("0")) {
            return false;
        }
        return true;
    }
    public static boolean isALegitimateName(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (text.equals("")) {
            return false;
        }
        if (text.equals(null)) {
            return false;
        }
        return true;
    }

    //判断一个字符串是否都为数字
    public static boolean isNumeric(String strNum) {
        // The "*" lets matches() accept the empty string as numeric, while a null argument makes
        // matcher() throw a NullPointerException.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(strNum).matches();
    }
}
