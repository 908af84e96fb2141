/*
 * Holds remote-end channel, camera and display properties; nativeGetRemoteProperty returns nothing
 * and takes the instance to fill, and the static block loads the library and calls nativeInit.
 */
package com.valrovex.intercom;

public class RemoteProperty {
    public int channelCount;//几组视频通道
    public int cameraNum;//每个通道有几路视频
    public boolean hasCamera; //是否带高拍仪
    public boolean autoOpenCamera;// 是否禁用自动打开摄像头
    public boolean hasDisplay;  //是否带医用显示器
    public int rmtVideoType; // 是否有添加的视频流
    public String ipCameraParam;

    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
        nativeInit();    }

    public static native void nativeInit();

    // 获取 远程属性，分辨率情况
    public static native void nativeGetRemoteProperty(RemoteProperty prop);


}
