package com.valrovex.intercom;

/**
 * Data holder for a device record of the native intercom library. ValrovexIntercom binds its native hooks
 * through nativeInit once the library is loaded; no Java code here reads or builds one.
 */
public class Device {
    public static native void nativeInit();
}
