/*
 * Stores and reads strings in two SharedPreferences files: one named by Const.SIP for the two SIP
 * accounts and free keys, and one named by Const.LAUNCH_CONFIG for launch settings. Every write
 * ends with commit(), so it is saved when the method returns. Every read gives an empty string for
 * a missing key.
 */
package com.valrovex.nbterminal.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrovex.appbase.basebase.BaseApplication;
import com.orhanobut.logger.Logger;

public class ShareUtil {
    public static void writeShareValue(String key, String value) {
        // This shares its file with the SIP account fields, so a key that matches a SIP_ or SIP2_
        // name overwrites that account value.
        SharedPreferences.Editor editor = BaseApplication.getContext().getSharedPreferences(Const.SIP, Context.MODE_MULTI_PROCESS).edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * All four fields go into one editor and one commit, so they are saved together.
     */
    public static void writeSipValue(String serverIP,String serverPort,String account,String password){
        Logger.d("PKNNJNJ  sip账号1存在本地");
        SharedPreferences.Editor editor = BaseApplication.getContext().getSharedPreferences(Const.SIP, Context.MODE_MULTI_PROCESS).edit();
        editor.putString(Const.SIP_SERVERIP, serverIP);
        editor.putString(Const.SIP_SERVERPORT, serverPort);
        editor.putString(Const.SIP_ACCOUNT, account);
        editor.putString(Const.SIP_PASSWORD, password);
        editor.commit();
    }
    public static void writeSip2Value(String serverIP,String serverPort,String account,String password){
        Logger.d("PKNNJNJ  sip账号2存在本地");
        SharedPreferences.Editor editor = BaseApplication.getContext().getSharedPreferences(Const.SIP, Context.MODE_MULTI_PROCESS).edit();
        editor.putString(Const.SIP2_SERVERIP, serverIP);
        editor.putString(Const.SIP2_SERVERPORT, serverPort);
        editor.putString(Const.SIP2_ACCOUNT, account);
        editor.putString(Const.SIP2_PASSWORD, password);
        editor.commit();
    }
    /**
     * clear() empties the whole SIP file: both accounts plus every key written by writeShareValue.
     */
    public static void clearSipValue(){
        Logger.d("PKNNJNJ  清空本地存储的sip信息");
        SharedPreferences.Editor editor = BaseApplication.getContext().getSharedPreferences(Const.SIP, Context.MODE_MULTI_PROCESS).edit();
        editor.clear();
        editor.commit();
    }

    public static String getShareString(String key) {
        return BaseApplication.getContext().getSharedPreferences(Const.SIP, Context.MODE_MULTI_PROCESS).getString(key, "");
    }

    /**
     * Reads from the launch config file, not the SIP file, so keys written with writeShareValue
     * are not visible here.
     */
    public static String getConfigString(String key){
        return BaseApplication.getContext().getSharedPreferences(Const.LAUNCH_CONFIG, Context.MODE_MULTI_PROCESS).getString(key, "");
    }

    public static void setConfigString(String key,String value){
        SharedPreferences.Editor editor = BaseApplication.getContext().getSharedPreferences(Const.LAUNCH_CONFIG, Context.MODE_MULTI_PROCESS).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
