/*
 * Reports which of a fixed set of native library file names are absent from the device's library
 * directory. getMissingFile skips excluded models, picks the directory through getPackageLibPath,
 * lists the file names there and subtracts them from a copy of the required list. If the directory
 * cannot be listed, or is empty, the whole list is reported. getMissingFileStr turns that result
 * into numbered lines for display. The required names and the excluded models are filled once in
 * the static initializer.
 */
package com.valrovex.base.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valrovex.base.bean.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Describe(描述)：检查设备是否缺少所需的patch so文件
 */
public class PatchTool {
    private static final String TAG = "PatchTool";
    private static final List<String> allPatchFile = new ArrayList<>();
    private static final String SO_FILE_PATH = "/valrovex/app/ValrovexApp/lib/arm/";//从2019-10-25 00:00:00开始
    private static final String SO_FILE_PATH_OLD = "/system/app/ValrovexApp/lib/arm/";
    /**
     * getMissingFile returns null for any device model in this list.
     */
    public static List<String> allNotSupportPatchDevice;//不需要检测这些设备是否有补丁

    static {
        allPatchFile.add("libArcSoft_FDEngine.so");
        allPatchFile.add("libArcSoft_FREngine.so");
        allPatchFile.add("libfacepass.so");
        allPatchFile.add("libfacepassandroid.so");
        allPatchFile.add("liblbyuvutil.so");
        allPatchFile.add("libmegface-new.so");
        allPatchFile.add("libMegviiLicenseManager-0.3.1.so");
        allPatchFile.add("libmpbase.so");
        allPatchFile.add("libsearch.so");
        allPatchFile.add("libSsNow.so");
        allPatchFile.add("libwffr.so");
        allPatchFile.add("libwffrjni.so");
        allPatchFile.add("libwffrjniID.so");

        allNotSupportPatchDevice = new ArrayList<>();
        allNotSupportPatchDevice.add("NLV-S22");
    }

    public static String getMissingFileStr(Context context) {
        List<String> missingFile = getMissingFile(context);
        // Null comes back both when nothing is missing and when the model is excluded.
        if (null == missingFile || missingFile.isEmpty()) {
            return null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < missingFile.size(); i++) {
                // A separator goes before every entry, so on a Unix-style system a list of a.so
                // and b.so becomes a newline, 1.a.so, a newline, 2.b.so.
                stringBuilder.append(System.getProperty("line.separator"));
                stringBuilder.append(i + 1).append(".").append(missingFile.get(i));
            }
            return stringBuilder.toString();
        }
    }

    private static List<String> getAllPatchFile() {
        // 返回副本，避免调用方修改静态列表
        return removeDuplicate(new ArrayList<>(allPatchFile));
    }

    private static List<String> getAllSoFileFromDevice(String filePath) {
        Log.i(TAG, "getAllSoFileFromDevice: path = " + filePath);
        File file = new File(filePath);
        File[] files = file.listFiles();
        // listFiles gives null when the path is not a readable directory, and getMissingFile then
        // reports every required file as missing.
        if (files == null) {
            Log.e(TAG, " getAllSoFileFromDevice error 空目录");
            return null;
        } else {
            List<String> result = new ArrayList<>();
            int size = files.length;
            for (int i = 0; i < size; i++) {
                result.add(files[i].getName());
                Log.d(TAG, "getAllSoFileFromDevice: so file name = " + i + "." + result.get(i));
                Log.d(TAG, "getAllSoFileFromDevice:add(\"" + result.get(i) + "\");");
            }
            return result;
        }
    }

    /**
     * @return 主动获取kernel version，根据kernel version判断so文件放在哪里
     */
    private static String getPackageLibPath(Context context) {
        if (!isSystemApp() && null != context) {//不是系统app返回lib所在来源文件夹
            // Removes base.apk from the APK path, so /data/app/pkg-1/base.apk becomes
            // /data/app/pkg-1/lib/arm/.
            return context.getPackageResourcePath().replace("base.apk", "") + "lib" + File.separator + "arm" + File.separator;
        } else {//对于系统app
            String nkVersion = DeviceInfo.GetDeviceInfo(context).getNKVersion();
            Log.i(TAG, "getPackageLibPath: current version is " + nkVersion);
            // Versions are compared as strings, which orders them correctly only when they use the
            // same zero-padded year-month-day hour:minute:second layout. Both newer ranges return
            // SO_FILE_PATH, and an empty version or one not later than the second threshold falls
            // through to the old path.
            if (!TextUtils.isEmpty(nkVersion) && nkVersion.compareTo("2019-11-25 00:00:00") > 0) {//新版本2019-11-25 00:00:00后不需要改变so文件权限
                Log.i(TAG, "getPackageLibPath:new nk version not need 777");
                return SO_FILE_PATH;
            }
            if (!TextUtils.isEmpty(nkVersion) && nkVersion.compareTo("2019-10-25 00:00:00") > 0) {
                Log.i(TAG, "getPackageLibPath: new nk version need 777 ");
                return SO_FILE_PATH;
            } else {
                Log.i(TAG, "getPackageLibPath: old nk version need 777");
                return SO_FILE_PATH_OLD;
            }
        }
    }

    private static boolean isSystemApp() {
        File file = new File(SO_FILE_PATH_OLD);
        File file2 = new File(SO_FILE_PATH);
        // System-app status is inferred only from whether either fixed library directory exists,
        // not from package flags.
        return file.exists() || file2.exists();
    }

    public static List<String> getMissingFile(Context context) {
        /**
         * 不需要检测补丁的机器直接返回null
         */
        String model = DeviceInfo.GetDeviceInfo(context).getDeviceModel();
        if (allNotSupportPatchDevice.contains(model)) {
            return null;
        }
        List<String> allSoFileFromDevice = getAllSoFileFromDevice(getPackageLibPath(context));
        List<String> allPatchFile = getAllPatchFile();
        if (allSoFileFromDevice == null || allSoFileFromDevice.isEmpty()) {
            return allPatchFile;
        }
        // Files on the device that are not required are ignored: required {a,b,c} minus device
        // {b,x} leaves {a,c}.
        allPatchFile.removeAll(allSoFileFromDevice);
        return removeDuplicate(allPatchFile);
    }

    /**
     * Works in place and returns the same list instance; null or empty input is returned
     * unchanged.
     */
    public static List<String> removeDuplicate(List<String> list) {
        if (list != null && !list.isEmpty()) {
            Set<String> set = new HashSet<>(list.size());
            set.addAll(list);
            list.clear();
            list.addAll(set);
        }
        return list;
    }

    /**
     * Runs chmod with the given mode directly, then retries through su if the file is not both
     * readable and writable. Caught exceptions are only printed or logged.
     */
    private static void chmod(String youMeam, String path) {
        try {
            String command = "chmod " + youMeam + " " + path;
            Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
        File mFile = new File(path);
        if (!mFile.canRead() || !mFile.canWrite()) {
            try {
                // Specially treat system folder
                Process p = Runtime.getRuntime().exec("su");
                String command = "chmod " + youMeam + " " + path;
                p.getOutputStream().write(command.getBytes());

                // waitFor blocks until the su process exits; a nonzero exit code or a failed fresh
                // permission check is logged as a failure.
                if ((p.waitFor() != 0) || !mFile.canRead() || !mFile.canWrite()) {
                    Log.d(TAG, "chmod failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "chmod failed");
            }
        }
    }
}
