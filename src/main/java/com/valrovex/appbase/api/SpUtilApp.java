/*
 * Provides per-user key-value storage on MMKV. Each call opens the MMKV instance whose id is the
 * USER_NUMBER string from SpUtils' preferences, falling back to "app", so values written while one
 * user number is stored are not seen after it changes. Getters default to an empty string, false
 * or -1 when a key is absent.
 */
package com.valrovex.appbase.api;

import android.content.Context;

import com.valrovex.appbase.bean.reqbean.LoginReqData;
import com.valrovex.appbase.tools.util.GsonUtil;
import com.valrovex.appbase.tools.util.SpUtils;
import com.tencent.mmkv.MMKV;

/**
 * Description:
 * 按登录用户分文件存储的SP工具类
 */
public class SpUtilApp {

    /**
     * The context argument is not used; the instance is chosen only by the stored user number,
     * which is looked up again on every call.
     */
    public static MMKV getPerferences(Context context) {
        return MMKV.mmkvWithID(getSpFileName());
    }

    /**
     * 获取保存Preference的文件名，根据登录时候的用户名创建的文件
     */
    private static String getSpFileName() {
        // With no USER_NUMBER stored, every read and write shares the instance named "app".
        return SpUtils.INSTANCE.getPreferences().getString("USER_NUMBER", "app");
    }

    /**
     * 读取字符串
     *
     * @param context 上下文对象
     * @param s       key
     * @return 保存的值，没有时为空串
     */
    public static String getString(Context context, String s) {
        return getPerferences(context).getString(s, "");
    }

    public static String getString(Context context, String s, String def) {
        return getPerferences(context).getString(s, def);
    }

    public static void putString(Context context, String tag, String value) {

        getPerferences(context).putString(tag, value);
    }

    public static Boolean getBoolean(Context context, String s) {
        return getPerferences(context).getBoolean(s, false);
    }

    public static Boolean getBoolean(Context context, String s, Boolean aBoolean) {
        return getPerferences(context).getBoolean(s, aBoolean);
    }

    public static void putBoolean(Context context, String tag, Boolean value) {

        getPerferences(context).putBoolean(tag, value);
    }

    public static int getInt(Context context, String s) {
        return getPerferences(context).getInt(s, -1);
    }

    public static int getInt(Context context, String s, int defaultValue) {
        return getPerferences(context).getInt(s, defaultValue);
    }

    public static void putInt(Context context, String tag, int value) {

        getPerferences(context).putInt(tag, value);
    }

    public static long getLong(Context context, String s) {
        return getPerferences(context).getLong(s, -1);
    }

    public static long getLong(Context context, String s, long aLong) {
        return getPerferences(context).getLong(s, aLong);
    }

    public static void putLong(Context context, String tag, long value) {

        getPerferences(context).putLong(tag, value);
    }

    public static LoginReqData getUser(Context aContext) {
        // Reads the JSON stored under userData and hands it to GsonUtil's
        // fromJsonWithDefaultValue; when nothing is stored, the input is the empty string.
        String dingWuUser = getPerferences(aContext).getString("userData", "");
        return new GsonUtil().fromJsonWithDefaultValue(dingWuUser, LoginReqData.class);
    }

}
