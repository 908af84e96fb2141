/*
 * A static bridge to native configuration: set a key's value, read it back as a string, and save
 * it, after the library is loaded.
 */
package com.valrovex.intercom;

public class Setting2 {
    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
    }

    public static native int nativeSetConfig(String key,
                                             String config) throws Exception;
    // 获取配置
    public static native String nativeGetString(String key);

    // 保存配置
    public static native int nativeSaveConfig() throws Exception;
}
