/*
 * Groups device-level helpers. Reboot, factory restore and media-server kill are requested by
 * sending text commands over UDP from local port 5510 to port 5500 on 127.0.0.1. HDMI flags are
 * kept in system properties, and HDMI connection state is read from sysfs. One static slot is kept
 * per listener type (reboot, app notify, exit, ANR, payment). Each setter replaces the previous
 * listener, and the matching trigger does nothing while its slot is null.
 */
package com.valrovex.base.util;

import android.content.Context;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valrovex.base.netio.udp.ValrovexUDPClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class ValrovexSystem {
  private static INotifyValrovexApp notifyValrovexApp;
  private static IExitApp exitApp;
  private static IANRCrashInterface anrCrashInterface;
  private static IAccountPeriodInterface iAccountPeriodInterface;
  private static RebootAble rebootCallBack;

  static {
    System.loadLibrary("lb_android_base");
  }

  /**
   * Sends on the caller's thread and lets send failures propagate. The kill and reboot helpers
   * instead send on a new thread and only print errors.
   */
  public static void setRestoreFactory() throws Exception {
    ValrovexUDPClient client = new ValrovexUDPClient("GBK");
    client.setLocalPort(5510);
    client.setRemotePort(5500);
    client.setRemoteAddress("127.0.0.1");
    client.send("Action:AppNotify\r\nInterCmd:RestoreFactory\r\n");
  }

  public static boolean isSupportVideoMode() {
    String r = SystemProperties.get("media.audio.dev");
    // Any non-empty value of media.audio.dev counts as support; the value itself is not inspected.
    if (r == null || r.isEmpty()) {
      return false;
    }

    return true;
  }

  public static native void nativeSetBacklight(boolean bEnable) throws Exception;

  private static final String KEY_HDMI_AUDIO_ENABLE = "valrovex.hdmi_audio.enable";
  private static final String KEY_HDMI_DISPLAY_ENABLE = "valrovex.hdmi_disp.enable";

  public static boolean isHDMIAudioEnable() {
    String ret = SystemProperties.get(KEY_HDMI_AUDIO_ENABLE);
    // A missing or empty property counts as enabled, so only an explicit value other than "1"
    // disables it; the setter below always writes "1" or "0".
    return TextUtils.isEmpty(ret) || ret.equals("1");
  }

  public static void setHDMIAudioEnable(boolean flag) {
    SystemProperties.set(KEY_HDMI_AUDIO_ENABLE, flag ? "1" : "0");
  }

  public static boolean isHDMIDisplayEnable() {
    String ret = SystemProperties.get(KEY_HDMI_DISPLAY_ENABLE);
    // Same rule as isHDMIAudioEnable: unset means enabled.
    return TextUtils.isEmpty(ret) || ret.equals("1");
  }

  public static void setHDMIDisplayEnable(boolean flag) {
    SystemProperties.set(KEY_HDMI_DISPLAY_ENABLE, flag ? "1" : "0");
  }

  public static boolean isHDMIConnected() {
    // The second path is tried only when the first does not exist; if that one can't be read
    // either, the catch returns false.
    File file = new File("/sys/devices/virtual/switch/hdmi/state");
    if (!file.exists()) {
      file = new File("/sys/class/switch/hdmi/state");
    }
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new FileReader(file));
      String result = reader.readLine();
      // Both "1" and "HDMI==1" mean connected; any other first line, including null from an empty
      // file, means not connected.
      if ("1".equals(result) || "HDMI==1".equals(result)) {
        return true;
      }
      return false;
    } catch (Exception e) {
      return false;
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
        }
      }
    }
  }

  public static void killMediaServer() {
    // Runs on a new thread so the caller never waits on the UDP send; errors are only printed.
    Thread t = new Thread(new Runnable() {
      @Override public void run() {
        ValrovexUDPClient client = new ValrovexUDPClient("GBK");
        client.setLocalPort(5510);
        client.setRemotePort(5500);
        client.setRemoteAddress("127.0.0.1");
        try {
          client.send("Action:AppNotify\r\nInterCmd:KillMediaserver\r\n");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    t.start();
  }

  @Deprecated public static void rebootSystem() {
    // Captures the caller's stack so the reboot callback can report who called this
    final Throwable throwable = new Throwable();
    new Thread(new Runnable() {
      @Override public void run() {

        // The callback runs on this worker thread before the reboot command is sent; if it throws,
        // the thread ends and no command goes out.
        if (rebootCallBack != null) {
          StringBuilder sb = new StringBuilder();
          sb.append("Called deprecated rebootSystem");
          StackTraceElement[] stackTraceElements = throwable.getStackTrace();
          if (stackTraceElements != null) {
            for (StackTraceElement stackTraceElement : stackTraceElements) {
              // Each frame is written as "\n\tat Class.method(File:line)", the same layout as a
              // printed Java stack trace.
              sb.append("\n\tat ")
                  .append(stackTraceElement.getClassName())
                  .append(".")
                  .append(stackTraceElement.getMethodName())
                  .append("(")
                  .append(stackTraceElement.getFileName())
                  .append(":")
                  .append(stackTraceElement.getLineNumber())
                  .append(")");
            }
          }
          rebootCallBack.onPreReboot(sb.toString());
        }

        ValrovexUDPClient client = new ValrovexUDPClient("GBK");
        client.setLocalPort(5510);
        client.setRemotePort(5500);
        client.setRemoteAddress("127.0.0.1");
        try {
          client.send("Action:AppNotify\r\nInterCmd:Reboot\r\n");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }).start();
  }

  public static void setRebootCallBack(RebootAble callBack) {
    rebootCallBack = callBack;
  }

  /**
   * Same flow as the deprecated overload, except that desc is passed to onPreReboot as given
   * instead of a built stack trace.
   */
  public static void rebootSystem(final String desc) {
    new Thread(new Runnable() {
      @Override public void run() {

        if (rebootCallBack != null) {
          rebootCallBack.onPreReboot(desc);
        }

        ValrovexUDPClient client = new ValrovexUDPClient("GBK");
        client.setLocalPort(5510);
        client.setRemotePort(5500);
        client.setRemoteAddress("127.0.0.1");
        try {
          client.send("Action:AppNotify\r\nInterCmd:Reboot\r\n");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }).start();
  }

  public static void setNotifyValrovexApp(INotifyValrovexApp l) {
    notifyValrovexApp = l;
  }

  public static void notifyValrovexAppLoaded() {
    if (notifyValrovexApp != null) {
      // FirstLoad=0 is added to the shared LBActionUtil instance only when a listener is set; the
      // listener then receives that instance's get() string.
      LBActionUtil.GetInstance().addCommon("FirstLoad", "0");
      notifyValrovexApp.notifyValrovexAppAction(LBActionUtil.GetInstance().get());
    }
  }

  public static void setExitApp(IExitApp e) {
    exitApp = e;
  }

  public static void exitAppSafely() {
    if (exitApp != null) {
      exitApp.onExitAppSafely();
    }
  }

  public static void finishActivityByName(String className) {
    if (exitApp != null) {
      exitApp.onFinishActivityByName(className);
    }
  }

  public static void anrCarsh() {
    if (anrCrashInterface != null) {
      anrCrashInterface.onANRCrash();
    }
  }

  public static void setAnrCrashInterface(IANRCrashInterface l) {
    anrCrashInterface = l;
  }

  public interface INotifyValrovexApp {
    void notifyValrovexAppAction(String action);
  }

  public interface IExitApp {
    void onExitAppSafely();

    void onFinishActivityByName(String className);
  }

  public interface IANRCrashInterface {
    void onANRCrash();
  }

  public interface IAccountPeriodInterface {
    void onPaymentLock(String reason);

    void onPaymentUnLock(int optDay);

    void onPaymentOverDue(String time);
  }

  public interface RebootAble {
    void onPreReboot(String desc);
  }

  public static native String nativeGetAndroidHardID() throws Exception;

  public static native String nativeGetAndroidMac() throws Exception;

  public static String getMacAddress() {
    String result = "";
    List<NetworkInterface> all;
    try {
      all = Collections.list(NetworkInterface.getNetworkInterfaces());
      // Only the interface named wlan0, matched case-insensitively, is used; all others are
      // skipped.
      for (NetworkInterface nif : all) {
        if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
        byte[] macBytes = nif.getHardwareAddress();
        if (macBytes == null) {
          return "";
        }
        // Each byte becomes two uppercase hex digits followed by ':', the trailing colon is
        // dropped, and the split loop below joins the parts without colons. So bytes 0A 1B 2C 3D
        // 4E 5F give "0A1B2C3D4E5F", and a null hardware address gives "".
        StringBuilder res1 = new StringBuilder();
        for (byte b : macBytes) {
          res1.append(String.format("%02X:", b));
        }
        if (res1.length() > 0) {
          res1.deleteCharAt(res1.length() - 1);
        }
        String[] str = res1.toString().split(":");
        for (int j = 0; j < str.length; j++) {
          result += str[j];
        }
        return result;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // Reached when no interface is named wlan0 or enumeration throws; this return keeps its
    // colons, while a found address is returned without them.
    return "02:00:00:00:00:00";
  }

  public static String getProperty(String prop) {
    String value = "";
    Class clazz = null;
    try {
      clazz = Class.forName("android.os.SystemProperties");
      // Looks up the static get(String) by reflection. For a static method invoke ignores the
      // receiver, so passing clazz has no effect. Any of the four reflective failures leaves value
      // as "".
      Method get = clazz.getDeclaredMethod("get", new Class[] { String.class });
      value = (String) get.invoke(clazz, new Object[] { prop });
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return value;
  }

  public static native String nativeCalPwd(String pwd);

  public static native String nativeEncPwd(String enc);

  public static native String nativeCalAuth(String pwd, String auth) throws Exception;

  public static String getIMEI(Context context) {
    // A null context throws NullPointerException here; otherwise the result is whatever
    // getDeviceId returns.
    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return manager.getDeviceId();
  }

  public static void setIAccountPeriodInterface(IAccountPeriodInterface iAccountPeriodInterface) {
    ValrovexSystem.iAccountPeriodInterface = iAccountPeriodInterface;
  }

  /**
   * Each of the three payment forwarders passes its argument unchanged to the registered listener
   * and does nothing until setIAccountPeriodInterface has stored one.
   */
  public static void onPaymentLock(String reason) {
    if (iAccountPeriodInterface != null) {
      iAccountPeriodInterface.onPaymentLock(reason);
    }
  }

  public static void onPaymentUnLock(int optDay) {
    if (iAccountPeriodInterface != null) {
      iAccountPeriodInterface.onPaymentUnLock(optDay);
    }
  }

  public static void onPaymentOverDue(String reason) {
    if (iAccountPeriodInterface != null) {
      iAccountPeriodInterface.onPaymentOverDue(reason);
    }
  }
}
