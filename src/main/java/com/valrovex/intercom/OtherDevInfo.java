/*
 * Plain holder for a device number, panel number and description, with native lookups that return
 * gateway area ids, the devices of one area as an array of this type, and an area description. The
 * static block only loads the native library.
 */
package com.valrovex.intercom;

public class OtherDevInfo {
    public int devNum;  // 设备编号
    public int panelNum;// 面板编号号
    public String desc; // 描述

    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
    }
    public static native void nativeInit();

    public static native int[][] nativeGetGwAreaIdList() throws Exception;
    public static native OtherDevInfo[] nativeGetAllOtherDevInfosByGw(int masterNum, int zoneNum) throws Exception;
    public static native String nativeGetGwAreaDesc(int zoneNum) throws Exception;

    public OtherDevInfo() {

    }
    public OtherDevInfo(int devNum, int panelNum, String desc) {
        this.devNum = devNum;
        this.panelNum = panelNum;
        this.desc = desc;
    }

    @Override public String toString() {
        return "OtherDevInfo{" +
                "devNum=" + devNum +
                ", panelNum=" + panelNum +
                ", desc=" + desc +
                '}';
    }
}
