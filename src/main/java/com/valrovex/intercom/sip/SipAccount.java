/*
 * Holds one SIP account's state as plain public fields and declares static native methods that
 * query and configure accounts, keyed by integer account id, in the native library loaded by the
 * static block. nativeGetAccountInfo returns one SipAccount and nativeAllGetAccountInfo returns an
 * array of them, both created on the native side. The other methods switch per-account features,
 * set media sources, look up ids from a call or from a server and account pair, or unregister
 * accounts. Because Java runs the static block during class initialization, the library is always
 * loaded before any of these native methods can run.
 */
package com.valrovex.intercom.sip;

/**
 * @brief SIP account configuration.
 */
public class SipAccount {
    public boolean isValid;   /* is the account valid? */
    public int accId; /* the account  ID if account is valid */
    public String sipURL; /* the account URI */
    public String account;  /* the account */
    public String serverIp; /* the account server ip */
    public int port; /* the account server port*/


    static {
        // Runs once when the class is initialized; if the library cannot be loaded, an
        // UnsatisfiedLinkError is thrown and none of the native methods can be used.
        System.loadLibrary("lb_IPIntercom_android_jni");
    }

    public static native void nativeInit();

    public static native SipAccount nativeGetAccountInfo(int acc_id);

    public static native int nativeGetAccountIdByCallId(int callId);

    public static native int nativeGetAccountID(String serverip, String account);

    public static native void nativeSetMultiTalkEnable(int account_id, boolean enable);

    public static native void nativeSetAudioTransEnable(int account_id, boolean enable);

    public static native void nativeSetAudioRcvEnable(int account_id, boolean enable);

    public static native SipAccount[] nativeAllGetAccountInfo();

    public static native String nativeGetRemoteSipUrl(int account_id);

    public static native int nativeUnregisterAccount(int accountID);

    public static native int nativeUnregisterAllAccount();

    public static native void nativeSetExtnAutoAnswerEnable(int account_id, boolean enable);

    public static native void nativeSetTrackType(int account_id, int trackidx);

    public static native void nativeSetVidCapture(int account_id, int index, String uri, int formatidx);

    public static native void nativeSetVidRender(int account_id, int index, String uri, int formatidx);

    public SipAccount() {
    }

    public SipAccount(boolean is_valid, int acc_id, String sip_url, String account, String server_Ip, int port) {
        this.isValid = is_valid;
        this.accId = acc_id;
        this.sipURL = sip_url;
        this.account = account;
        this.serverIp = server_Ip;
        this.port = port;
    }

    @Override
    public String toString() {
        // Prints all six fields with strings unquoted, so a null URL or server shows as the word
        // null.
        return "SipAccount{" +
                "isValid=" + isValid +
                ", accId=" + accId +
                ", sipURL=" + sipURL +
                ", account=" + account +
                ", serverIp=" + serverIp +
                ", port=" + port +
                '}';
    }
}
