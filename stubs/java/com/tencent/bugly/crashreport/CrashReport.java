/*
 * Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport). Bugly is a remote crash
 * reporting service (it uploads to Tencent's servers and installs native crash handlers), which is
 * not rebuilt here: initCrashReport keeps the app id and strategy it was given, installs no handler
 * and reports nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    /** The device details sent along with each report. */
    public static class UserStrategy {

        private final Context context;
        private String deviceId;
        private String deviceModel;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public void setDeviceID(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }
    }

    private static String appId;
    private static UserStrategy strategy;

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
    }
}
