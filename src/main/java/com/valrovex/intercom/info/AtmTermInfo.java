/*
 * Holds one terminal number and its description, returned in arrays by
 * nativeGetAtmTerListBelongExtn. The static block loads the JNI library and runs nativeInit on
 * first use of the class. The constructor is package-private.
 */
package com.valrovex.intercom.info;

public class AtmTermInfo {
    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
        nativeInit();
    }

    static public native void nativeInit();

    /**
     * 获取分机绑定的柜员机列表
     *
     * @param areaID  区号
     * @param extnNum 分机号
     * @param resver  保留
     */
    public static native AtmTermInfo[] nativeGetAtmTerListBelongExtn(int areaID, int extnNum, int resver) throws Exception;


    public int termNum;
    public String descInfo;

    AtmTermInfo(int n, String s) {
        termNum = n;
        descInfo = s;
    }
}
