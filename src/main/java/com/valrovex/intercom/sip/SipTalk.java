/*
 * Declares static native call-control methods: place a call, optionally through a given account
 * id, answer or hang up by call id, and pass a message through an account. The static block loads
 * the native library first.
 */
package com.valrovex.intercom.sip;

public class SipTalk {
    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
    }

    public static native void nativeCall(String countryCode) throws Exception;

    public static native void nativeCallWithAccID(String countryCode, int accID) throws Exception;

    public static native void nativeAnswer(int call_id) throws Exception;

    public static native void nativeHangup(int call_id) throws Exception;

    // 使用指定账号发起标准SIP呼叫
    public static native  int nativeStdSipCallWithAccidNOvid(String countryCode,int account_id) throws Exception;

    // 透传消息接口
    public static native  int nativeTcplinkMessageTransmit(String msg,int accountid) throws Exception;
}
