/*
 * Static checks on user text: whether a value counts as filled in, whether it holds only digits,
 * and whether it contains special punctuation or emoji; also a timestamp prefix for log lines.
 */
package com.valrovex.appbase.tools.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 文本校验（nb_dfu_update.util.Textlegitimate 的完整版本）
 */
public class Textlegitimate {

    /**
     * Returns false for null, empty, the literal text "null" and "0"; any other text passes, even
     * a single space.
     */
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
        if (text.equals("0")) {
            return false;
        }
        return true;
    }
    /**
     * Unlike isLegitimate, only null and empty fail here, so "0" and "null" are accepted as names.
     */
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
        // The star allows zero digits, so an empty string also counts as numeric; "12a" fails
        // because matches needs the whole string.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(strNum).matches();
    }

    /**
     * 是否含有特殊字符（中英文标点、符号），空文本不含
     */
    public static boolean isContainsSpecialCharacter(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"\\-_！￥…（）—【】‘；：”“’。，、？·《》]");
        // find is true as soon as one listed character occurs anywhere, so "a-b" is true because
        // of the hyphen.
        return pattern.matcher(text).find();
    }

    /**
     * 是否含有表情符号
     */
    public static boolean containsEmoji(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Stepping by code points keeps surrogate pairs whole: U+1F600 spans two chars, so i moves
        // by 2 and the range test sees the full value.
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        // A lone joiner (U+200D), keycap (U+20E3) or variation selector also counts, so text
        // holding only one of them reports emoji.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D
                || codePoint == 0x20E3;
    }

    /**
     * 日志行：在内容前加上当前时间，末尾换行，如 "2024-01-02 03:04:05.678 内容\r\n"
     */
    public static String appenTime(String log) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        return time + " " + log + "\r\n";
    }
}
