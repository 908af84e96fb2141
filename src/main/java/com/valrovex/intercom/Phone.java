/*
 * Static JNI bindings into the lb_IPIntercom_android_jni library, loaded when the class
 * initializes. Six methods are marked deprecated, and nativeGetMeadiaDirByCallid reports for a
 * call id whether its media is local or remote video, or a parameter error.
 */
package com.valrovex.intercom;

@SuppressWarnings("unused")
public class Phone {
    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
    }
    @Deprecated public static native void nativeCall(int callType, int gwNum, int areaNum) throws Exception;
    @Deprecated public static native void nativeLogin(String account, String pwd) throws Exception;
    @Deprecated public static native void nativeLogout(String reason) throws Exception;
    @Deprecated public static native String nativeGetBedList() throws Exception;
    @Deprecated public static native void nativeQuerySlaveNum(String masterCode) throws Exception;
    @Deprecated public static native void nativeSetPhoneAndExtnRelation(int[][] relation) throws Exception;

    /**
     * 0此通话ID对应的是本地视频
     * 1此通话ID对应的是远端视频
     * -1 参数错误
     * @param callId
     * @return
     */
    public static native int nativeGetMeadiaDirByCallid(int callId);
}
