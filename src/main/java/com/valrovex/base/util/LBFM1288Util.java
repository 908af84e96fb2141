/*
 * Sends a short array to native code in one init, set, deinit cycle, with Build.MODEL passed to
 * init; a null array does nothing.
 */
package com.valrovex.base.util;

import android.os.Build;

public final class LBFM1288Util {
  public static void Set1288Data(short[] data) {
    if(data == null) return;

    init();
    nativeSetData(data);
    nativeDeInit();
  }

  protected static void init() {
    nativeInit(Build.MODEL);
  }

  private static native void nativeInit(String model);
  protected static native void nativeSetData(short[] data);
  protected static native void nativeDeInit();
}
