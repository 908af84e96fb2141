/*
 * Loads the lb_android_base native library and runs its init on first class use.
 */
package com.valrovex.base.util;

public class Charset {
    static {
        System.loadLibrary("lb_android_base");
        nativeInit();
    }

    protected static native void nativeInit();
    public native static String nativeTestConvert(String str);
}
