/*
 * Reads and writes device settings kept in the file at CONFIG_PATH. getConfig parses that file
 * directly as key=value lines. The native getters and setters take the file path and a key, and
 * come from lb_android_base, which is loaded when the class initializes. setAutoRebootDays builds
 * on the native pair: it reads the current value, passes the old and new values to every
 * registered AutoRebootDaysChangeCallback, and then stores the new value.
 */
package com.valrovex.base.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LBConfigUtil {
  public static final String CONFIG_PATH = "/valrovex/data/local/config/LB_CONFIG";
  private static final String TAG = LBConfigUtil.class.getSimpleName();

  static {
    System.loadLibrary("lb_android_base");
  }

  public static native void nativeSetConfigString(String filename, String key, String value)
      throws Exception;

  public static native void nativeSetConfigInt(String filename, String key, int value)
      throws Exception;

  public static native void nativeSetConfigBoolean(String filename, String key, boolean value)
      throws Exception;

  public static native String nativeGetConfigString(String filename, String key, String defValue)
      throws Exception;

  public static native int nativeGetConfigInt(String filename, String key, int defValue)
      throws Exception;

  public static native boolean nativeGetConfigBoolean(String filename, String key, boolean defValue)
      throws Exception;

  /**
   * Returns the text between the first and second '=' of the first line whose leading part equals
   * key, so "A=1=2" yields "1". Lines with no '=' or nothing after it are skipped. An empty key or
   * no match gives "", and failure to open the file propagates as IOException.
   */
  public static String getConfig(String key) throws IOException {
    String value = "";
    if (TextUtils.isEmpty(key)) {
      Log.e(TAG, "getConfig: key is null");
      return value;
    }
    FileInputStream inputStream = new FileInputStream(CONFIG_PATH);
    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
    String line;
    try {
      while (null != (line = bufferedReader.readLine())) {
        String[] values = line.split("=");
        if (values != null && values.length >= 2 && key.equals(values[0])) {
          value = values[1];
          return value;
        }
      }
    } finally {
      bufferedReader.close();
    }
    Log.e(TAG, "getConfig: not found this key");
    return value;
  }

  public interface AutoRebootDaysChangeCallback {
    void onChange(int newValue, int oldValue);
  }

  public static final String LB_AUTO_REBOOT_DAYS_LATER = "LB_AUTO_REBOOT_DAYS_LATER";
  public static final String LB_ALREADY_RUNNING_DAYS = "LB_ALREADY_RUNNING_DAYS";
  /**
   * The synchronized wrapper makes add, remove and toArray atomic. setAutoRebootDays loops over a
   * toArray snapshot, so a callback that adds or removes itself inside onChange leaves the loop
   * intact.
   */
  private static final Set<AutoRebootDaysChangeCallback> mCallbackSet =
      Collections.synchronizedSet(new HashSet<AutoRebootDaysChangeCallback>());

  public static void setAutoRebootDays(int value) {
    if (value <= 0) {
      return;
    }
    try {
      // 30 is passed as the default when the key is not stored yet. Callbacks run before the
      // write, so if one throws, the catch logs it and the new value is never saved.
      int oldValue =
          nativeGetConfigInt(CONFIG_PATH, LB_AUTO_REBOOT_DAYS_LATER, 30);
      for (AutoRebootDaysChangeCallback callback :
          mCallbackSet.toArray(new AutoRebootDaysChangeCallback[0])) {
        callback.onChange(value, oldValue);
      }
      nativeSetConfigInt(CONFIG_PATH, LB_AUTO_REBOOT_DAYS_LATER, value);
    } catch (Exception e) {
      Log.e(TAG, "setAutoRebootDays: ", e);
    }
  }

  public static void setAutoRebootChangeCallback(AutoRebootDaysChangeCallback callback) {
    if (callback != null) {
      mCallbackSet.add(callback);
    }
  }

  public static void removeAutoRebootChangeCallback(AutoRebootDaysChangeCallback callback) {
    if (callback != null) {
      mCallbackSet.remove(callback);
    }
  }
}
