/*
 * init() is the public entry point and only runs the loadLibrary() hook.
 */
package com.valrovex.codec;

public class ValrovexCodec {
    public static final String TAG = "ValrovexCodec";

    public static void init() {
        loadLibrary();
    }

    protected static void loadLibrary() {
    }

}
