package com.valrovex.base.util;

import android.text.TextUtils;

public class StringUtil {

    /**
     * True for a string that is neither empty nor "0"; a room or bed number of "0" means none.
     */
    public static boolean isNotEmptyAndZero(String str) {
        return !TextUtils.isEmpty(str) && !"0".equals(str);
    }
}
