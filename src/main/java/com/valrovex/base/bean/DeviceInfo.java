/*
 * Holds the identity, license, network and hardware details of this device, and keeps one shared
 * instance of them that is built under a lock. GetDeviceInfo returns the cached instance while its
 * license flag is true. Otherwise it rebuilds the instance from one of these sources: the native
 * library, a local UDP query, a debug profile derived from a network interface's MAC address, or
 * an empty record. After a rebuild it fills in the fingerprint module version by scanning lsusb
 * output. The two virtual-device setters replace the shared instance outright. Class loading first
 * probes system properties to decide whether this is a Valrovex device, then loads the native
 * library that every native method needs.
 */
package com.valrovex.base.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.Log;

import com.valrovex.base.R;
import com.valrovex.base.netio.udp.ValrovexUDPClient;
import com.valrovex.base.util.NetUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Instances are plain data records. The static part owns the shared record in instance, and every
 * static builder replaces it while holding deviceInfoLock.
 */
public class DeviceInfo {
    // basic info
    protected static final String PREFERENCES_NAME = "device_info";
    /**
     * Preference key under PREFERENCES_NAME. SetDebugDeviceModel writes the debug device model
     * here and GetDebugDeviceModel reads it back.
     */
    protected static final String KEY_MODEL = "model";

    private static final String TAG = "DeviceInfo";
    /**
     * When true, GetDeviceInfo builds a debug record instead of querying the device. It only
     * matters when there is no cached instance or the cached one has a false license flag.
     */
    private static boolean debugMode = false;

    private Context mContext;
    /**
     * Shared record, null until first built. GetDeviceInfo, GetDeviceInfoFromFlush,
     * SetVirtualDeviceLicense and SetVirtualDevice each replace it, always inside a synchronized
     * block on deviceInfoLock.
     */
    protected static DeviceInfo instance = null;
    /**
     * Monitor that serialises all the static builders, so two threads never build or swap the
     * shared record at the same time.
     */
    private static Object deviceInfoLock = new Object();

    protected String configOK = "";
    protected String deviceName = "";
    protected String deviceModel = "";
    protected int deviceRegType;
    /**
     * Starts at VIRTUAL_DEVICE_TYPE_UNKNOWN (-1). Only the two virtual-device setters assign it,
     * copying the type from the VirtualDevice.
     */
    protected int virtualDeviceType = VIRTUAL_DEVICE_TYPE_UNKNOWN;
    public static final int VIRTUAL_DEVICE_TYPE_SMARTPHONE = 0;
    public static final int VIRTUAL_DEVICE_TYPE_DISPLAY = 1;
    public static final int VIRTUAL_DEVICE_TYPE_UNKNOWN = -1;
    protected String customizedModel = "";
    protected String hardwareVersion = "";
    protected String hardwareID = "";
    protected String NKVersion = "";
    protected String platform = "";
    protected String account = "";
    protected String password = "";
    protected String encPassword = "";
    protected int sipPort;
    protected String license = "";
    protected String sn = "";
    protected String mac = "";
    protected String wifiMac = "";
    protected int networkType;
    protected String ip = "";
    protected String ip2 = "";
    protected String gateway = "";
    protected String netmask = "";
    protected String dns1;
    protected String dns2;
    protected boolean isEnableDHCP;
    protected boolean isAllowSDRecording;
    protected boolean isGoodLicense;
    protected boolean isLevelOneMaster;
    protected boolean isSDKEnabled;
    protected boolean isRooted;
    protected boolean isAllowRoot;
    protected String thirdPartyAuthorization = "";
    protected int manufactoryType;
    /**
     * Copy of deviceModel taken when the record is built, in GetDeviceInfo's device path and in
     * SetVirtualDevice. It stays empty for debug, empty and license-only virtual records.
     */
    protected String realDeviceModel = "";
    protected String thirdParty = "";
    /**
     * Maps an id substring found in lsusb output to a fingerprint module version. It is filled by
     * a static block below and read by acquireFingerInfo.
     */
    private final static HashMap<String, String> fingerInfo = new HashMap<>();
    /**
     * Set only in GetDeviceInfo's Valrovex path, from nativeGetSnType. Otherwise it keeps the int
     * default 0, which equals SnType.SS_SN_TYPE_UNKNOW.
     */
    protected int snType;
    /**
     * Computed once in the static initializer and stays false if the reflective property lookup
     * fails.
     */
    private static boolean ISLONBONDEVICE;
    private static String brandPropValue;
    protected int rotation;
    protected String product_number = "";

    /**
     * Native entry points live in lb_android_base, which the static initializer loads. They are
     * only usable after that block has run, which class loading guarantees before any static call.
     */
    public native static int nativeGenerateTermPwd(String useraccount, int rd1, int rd2);

    /**
     * Used by GetDeviceInfo (skipped on A20 devices) and by GetDeviceInfoFromFlush. Both callers
     * catch what it throws.
     */
    public native static DeviceInfo nativeGetDeviceInfo() throws Exception;

    protected native static DeviceInfo nativeGetVirtualDeviceInfo(String license) throws Exception;

    protected static native void nativeInit();

    /**
     * GetDeviceInfo turns the record's serial number into snType through this call.
     */
    public static native int nativeGetSnType(String sn);
    public static native int nativeGetRegisterType(String sn);

    public static native int nativeGetManufactoryType(String sn);

    public native boolean isTermOutOfDate();

    /**
     * Integer codes for the registration type held in deviceRegType; -1 marks unknown and 0 is the
     * int default.
     */
    public static class RegisterType {
        /**
         * 未知
         */
        public static final int REGISTER_TYPE_UNKNOW = -1;
        /**
         * 一般
         */
        public static final int REGISTER_TYPE_GENERAL = 0;
        /**
         * LCD控制器
         */
        public static final int REGISTER_TYPE_LCD_CONTROL = 1;
        /**
         * 语音控制器
         */
        public static final int REGISTER_TYPE_VOICE_CONTROLER = 2;
        /**
         * 诊室显示器
         */
        public static final int REGISTER_TYPE_CLINIC_DISPLAY = 3;
        /**
         * 调查器
         */
        public static final int REGISTER_TYPE_OPINION_COLLECTOR = 4;
        /**
         * 床头分机
         */
        public static final int REGISTER_TYPE_BED_EXTENSION = 5;
        /**
         * 租赁代理
         */
        public static final int REGISTER_TYPE_AGENT = 6;
        /**
         * 多媒体
         */
        public static final int REGISTER_TYPE_MULTIMEDIA = 7;
        /**
         * 门口机
         */
        public static final int REGISTER_TYPE_DOOR_STATION = 8;
        /**
         * 护理显示器
         */
        public static final int REGISTER_TYPE_DISPLAY = 9;
        /**
         * 移动终端
         */
        public static final int REGISTER_TYPE_PHONE = 10;
        public static final int REGISTER_TYPE_CALLOVER_DEVICE = 11;
        /**
         * 监护软终端（主机）
         */
        public static final int REGISTER_TYPE_CALLOVER_SOFT_MASTER = 12;
        /**
         * 监护软终端（分机）
         */
        public static final int REGISTER_TYPE_CALLOVER_SOFT_SLAVE = 13;
        public static final int REGISTER_TYPE_NB_CONTROL = 14;
    }

    /**
     * Codes for snType. isMasterDevice treats six of them as master devices, and 0 (unknown) is
     * also the value a fresh record holds.
     */
    public static class SnType {
        /**
         * 未知
         */
        public static final int SS_SN_TYPE_UNKNOW = 0;
        /**
         * 连号设备
         */
        public static final int SS_SN_TYPE_SLAVE = 1;
        /**
         * 主机
         */
        public static final int SS_SN_TYPE_DIGATAL_MASTER = 2;

    /**
     * ------------Android网络可视防拆主机型.-----------
     */
    /**
     * 网络可视防拆主机
     */
    public static final int SS_SN_TYPE_AD_MASTER = 3;

    /**
     * ------------Android网络可视服务器大屏.-----------
     */
    /**
     * 网络可视服务器大屏
     */
    public static final int SS_SN_TYPE_SERVER = 4;

    /**
     * ------------监护软终端网络可视主机.-------------
     */
    /**
     * 监护软终端网络可视主机
     */
    public static final int SS_SN_TYPE_SOFT_MASTER = 5;

    /**
     * ------------V冲平台类.----------------------
     */
    /**
     * 网络可视 Android 分机主机
     */
    public static final int SS_SN_TYPE_AD = 6;

    /**
     * 软广播分机
     */
    public static final int SS_SN_TYPE_SOFT_BROADCAST = 7;

    /**
     * 消防控制矩阵
     */
    public static final int SS_SN_TYPE_FIRE_CONTROL_MATRIX = 8;

    public static final int SS_SN_TYPE_LCONTROL = 9;

    /**
     * ATA、网络可视 Android门口机-室内型
     */
    public static final int SS_SN_TYPE_ATA = 10;

    /**
     * ---------呼励主机.----------------------
     */
    /**
     * 呼励主机
     */
    public static final int SS_SN_TYPE_QUEUE_MASTER = 11;

    /**
     * 门诊医生查询显示器
     */
    public static final int SS_SN_TYPE_QUEUE_CLINIC_DISPLAY = 12;

    /**
     * 门诊叫号器控制器
     */
    public static final int SS_SN_TYPE_QUEUE_CALLER = 13;

    /**
     * 叫号票据打印机
     */
    public static final int SS_SN_TYPE_QUEUE_TICKET = 14;

    /**
     * 门诊语音控制器
     */
    public static final int SS_SN_TYPE_QUEUE_VOICE_CONTROLER = 15;

    /**
     * ---------智能大楼.----------------------
     */
    /**
     * 智能大楼室外门口机
     */
    public static final int SS_SN_TYPE_BUILDING_OUTSIDE_DOOR = 16;

    /**
     * 智能大楼室内分机
     */
    public static final int SS_SN_TYPE_BUILDING_HOME = 17;

    /**
     * 智能大楼监控中心管理机
     */
    public static final int SS_SN_TYPE_BUILDING_MANAGER = 18;

    /**
     * 大门口机
     */
    public static final int SS_SN_TYPE_BUILDING_DOOR = 19;

    /**
     * ---------重症主机.----------------------
     */
    /**
     * 重症主机
     */
    public static final int SS_SN_TYPE_ICU_MASTER = 20;

    /**
     * 重症分机探访分机
     */
    public static final int SS_SN_TYPE_ICU_SLAVE_VISIT = 21;

    /**
     * 重症分机床头分机
     */
    public static final int SS_SN_TYPE_ICU_SLAVE_BED = 22;

    /**
     * 软广播主机
     */
    public static final int SS_SN_TYPE_SOFT_BROADCAST_MASTER = 23;

    /**
     * 软广播分机
     */
    public static final int SS_SN_TYPE_SOFT_BROADCAST_SLAVE = 24;

    /**
     * 满意度机
     */
    public static final int SS_SN_TYPE_QUEUE_OPINION_COLLECTOR = 25;

    /**
     * 控制平台
     */
    public static final int SS_SN_TYPE_ADMINISTRATION_SERVER = 26;

    /**
     * 租赁代理
     */
    public static final int SS_SN_TYPE_AGENT = 27;

    /**
     * 多媒体
     */
    public static final int SS_SN_TYPE_MULTIMEDIA_SLAVE = 28;

    /**
     * 门口机
     */
    public static final int SS_SN_TYPE_DOOR_STATION = 29;

    /**
     * 护理显示器
     */
    public static final int SS_SN_TYPE_DISPLAY = 30;
    /**
     * 移动终端
     */
    public static final int SS_SN_TYPE_PHONE = 31;
    /**
     * ---------网络可视门口机.----------------------
     */
    /**
     * 网络可视门口机
     */
    public static final int SS_SN_TYPE_AD_DOOR_STATION = 32;


    public static final int SS_SN_TYPE_CALLOVER_DEVICE = 33;

    /**
     * 监护软终端（主机）
     */
    public static final int SS_SN_TYPE_CALLOVER_SOFT_MASTER = 34;

    /**
     * 监护软终端（分机）
     */
    public static final int SS_SN_TYPE_CALLOVER_SOFT_SLAVE = 35;

    /**
     * icu主机门口终端
     */
    public static final int SS_SN_TYPE_ICU_SLAVE_DOOR = 36;

    /**
     * icu主机签到机
     */
    public static final int SS_SN_TYPE_QUEUE_CHECKIN = 37;
    /**
     * icu主机探访监护终端
     */
    public static final int SS_SN_TYPE_ICU_MASTER_MONITOR = 38;
    /**
     * icu会见分机
     */
    public static final int SS_SN_TYPE_ICU_SLAVE_INTERVIEW = 39;

    /**
     * 监护案件查询终端
     */
    public static final int SS_SN_TYPE_ICU_SLAVE_LAWYER = 40;

    public static final int SS_SN_TYPE_NB_CONTROL = 41;

    /**
     * 视频挂号机
     */
    public static final int SS_SN_TYPE_QUEUE_REGISTE = 42;
    }

    /**
     * Codes for manufactoryType. Note that a new record's int default of 0 equals
     * MANUFACTORY_TYPE_VALROVEX, not MANUFACTORY_TYPE_UNKNOW.
     */
    public static class ManufactoryType {
        /**
         * -1 未知
         */
        public static final int MANUFACTORY_TYPE_UNKNOW = -1;

        public static final int MANUFACTORY_TYPE_VALROVEX = 0;

        /**
         * 1 OEM
         */
        public static final int MANUFACTORY_TYPE_OEM = 1;

        public static final int MANUFACTORY_TYPE_POST = 2;

        public static final int MANUFACTORY_TYPE_CCB = 3;

        public static final int MANUFACTORY_TYPE_HNNXS = 4;

        public static final int MANUFACTORY_TYPE_CBC = 5;
    }

    static {
        // android.os.SystemProperties is not public API, so its static get(String) is reached by
        // reflection; a null receiver is allowed because the method is static.
        try {
            Class mClass = Class.forName("android.os.SystemProperties");
            Method mGet = mClass.getDeclaredMethod("get", String.class);
            brandPropValue = (String) mGet.invoke(null, "ro.product.brand");
            // The brand test is a case-insensitive substring match. For example, a brand of
            // "Valrovex-X" lowercases to "valrovex-x", which contains "valrovex", so the flag
            // becomes true.
            ISLONBONDEVICE = (!TextUtils.isEmpty(brandPropValue) && brandPropValue.toLowerCase().contains("valrovex"));
            // Fallback when the brand does not match: any non-empty value of the Valrovex
            // build-version property also marks the device.
            if (!ISLONBONDEVICE) {
                String versionValrovex = (String) mGet.invoke(null, "ro.build.version.valrovex");
                ISLONBONDEVICE = !TextUtils.isEmpty(versionValrovex);
            }
        } catch (ClassNotFoundException e) {
            // Every reflection failure is only printed, leaving ISLONBONDEVICE false and
            // brandPropValue possibly null. Class loading then continues.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Runs after the property probe and whatever its outcome, and before any native method can
        // be called. nativeInit therefore runs once per class load, ahead of every other native
        // call.
        System.loadLibrary("lb_android_base");
        nativeInit();
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * GetDebugDeviceModel sees the value immediately. It only takes effect on the next rebuild in
     * GetDeviceInfo, not on a cached record.
     */
    public static void SetDebugDeviceModel(Context context, String model) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(KEY_MODEL, model);
        edit.apply();
    }

    /**
     * Not synchronized and does not drop the cached record. A record with a true license flag
     * keeps being returned even after debug mode changes.
     */
    public static void SetDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    /**
     * Returns null when no model was ever stored, and GetDeviceInfo then falls back to "NLV-120".
     */
    public static String GetDebugDeviceModel(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_MODEL, null);
    }

    /**
     * Replaces the shared record with the virtual device the native library returns for this
     * license. It throws unless a device comes back whose license equals the argument exactly.
     */
    public static void SetVirtualDeviceLicense(String license) throws Exception {
        synchronized (deviceInfoLock) {
            VirtualDevice virtualDevice = VirtualDevice.nativeGetVirtualDevice(license);
            if (virtualDevice == null || !virtualDevice.getLicense().equals(license)) {
                throw new Exception("License: " + license + " is illegal !");
            }
            // Unlike SetVirtualDevice, this path leaves realDeviceModel empty. mContext also stays
            // null until the next GetDeviceInfo call fills it.
            instance = new DeviceInfo();
            instance.deviceModel = virtualDevice.getDeviceModel();
            instance.virtualDeviceType = virtualDevice.getType();
            instance.hardwareID = virtualDevice.getHd_id();
            instance.mac = virtualDevice.getMac();
            instance.sn = virtualDevice.getSn();
            instance.account = virtualDevice.getAccount();
            instance.password = virtualDevice.getPassword();
            instance.encPassword = virtualDevice.getEncPassword();
            instance.sipPort = virtualDevice.getSipPort();
            instance.license = virtualDevice.getLicense();
            // Setting the flag makes GetDeviceInfo return this record from cache instead of
            // querying the device.
            instance.isGoodLicense = true;
        }
    }

    /**
     * Builds the shared record from caller-supplied identifiers through
     * VirtualDevice.GenerateVirtualDeviceInfo, copying the same fields as the license path plus
     * realDeviceModel.
     */
    public static void SetVirtualDevice(String modelId, String hardId, String mac, String sn, String license) throws Exception {
        synchronized (deviceInfoLock) {
            // Precondition: modelId is required, plus at least one of mac, sn or license. For
            // example, (model, hardId, null, "SN1", null) passes, while (model, hardId, null,
            // null, null) throws.
            if (modelId == null || (mac == null && sn == null && license == null)) {
                throw new Exception("the param is illegal!!");
            }

            VirtualDevice virtualDevice = VirtualDevice.GenerateVirtualDeviceInfo(modelId, hardId, mac, sn, license);
            instance = new DeviceInfo();
            instance.deviceModel = virtualDevice.getDeviceModel();
            instance.realDeviceModel = virtualDevice.getDeviceModel();
            instance.virtualDeviceType = virtualDevice.getType();
            instance.hardwareID = virtualDevice.getHd_id();
            instance.mac = virtualDevice.getMac();
            instance.sn = virtualDevice.getSn();
            instance.account = virtualDevice.getAccount();
            instance.password = virtualDevice.getPassword();
            instance.encPassword = virtualDevice.getEncPassword();
            instance.sipPort = virtualDevice.getSipPort();
            instance.license = virtualDevice.getLicense();
            instance.isGoodLicense = true;
        }
    }

    /**
     * Compares the app's uid with 1000. The flags value is only logged and plays no part in the
     * result.
     */
    public static boolean isSystemApp(Context context) {
        boolean isSystemApp = false;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 0);
            isSystemApp = appInfo.uid == 1000;
            Log.i(TAG, "isSystemApp: appInfo.flags = " + appInfo.flags +
                    ", isSystemApp = " + isSystemApp + ", uid = " + appInfo.uid);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name is printed and the method answers false.
            e.printStackTrace();
        }
        return isSystemApp;
    }

    /**
     * Returns the shared record, rebuilding it whenever it is missing or its license flag is
     * false. A record that cannot get a good license is therefore rebuilt on every call.
     */
    public static DeviceInfo GetDeviceInfo(Context context) {
        synchronized (deviceInfoLock) {
            // Cache hit. mContext is filled only if empty, and with the context exactly as passed,
            // whereas the rebuild path below stores the application context.
            if (instance != null && instance.isGoodLicense()) {
                if (instance.mContext == null) {
                    instance.mContext = context;
                }
                return instance;
            }

            if (!debugMode) {
                // This local shadows the static field. Inside this block, a bare instance means
                // the NetUtils object, and the shared record is always written as
                // DeviceInfo.instance.
                NetUtils instance = NetUtils.getInstance(context);
                try {
                    if (isValrovexDevice()) {
                        // On an A20 device (Valrovex below Lollipop) the native read is skipped
                        // and the record comes from the local UDP query below.
                        if (!isA20Device()) {
                            DeviceInfo.instance = nativeGetDeviceInfo();
                        }
                        // The UDP query is the fallback both for A20 devices and for a native
                        // result that is null or has a false license flag. Its result is kept even
                        // if its own flag is false.
                        if (DeviceInfo.instance == null || !DeviceInfo.instance.isGoodLicense()) {
                            DeviceInfo.instance = GetDeviceInfoFromHttpd();
                        }
                        // Records the model as first read, so later changes to deviceModel do not
                        // affect realDeviceModel.
                        DeviceInfo.instance.setRealDeviceModel(DeviceInfo.instance.deviceModel);
                        String nkVersion = DeviceInfo.instance.getNKVersion();
                        if (nkVersion != null) {
                            // Hands the record's NK version to the NetUtils object, not to the
                            // record.
                            instance.setNkVersion(nkVersion);
                        }
                        // The NetUtils Ethernet values override ip, netmask and gateway one by
                        // one, only when non-empty. For example, an empty gateway from NetUtils
                        // keeps the gateway read from the device.
                        if (!TextUtils.isEmpty(instance.getEthernetIP())) {
                            DeviceInfo.instance.setIp(instance.getEthernetIP());
                        }
                        if (!TextUtils.isEmpty(instance.getEthernetNetMask())) {
                            DeviceInfo.instance.setNetmask(instance.getEthernetNetMask());
                        }
                        if (!TextUtils.isEmpty(instance.getEthernetGateWay())) {
                            DeviceInfo.instance.setGateway(instance.getEthernetGateWay());
                        }
                        // snType is derived from the serial number on this path only.
                        DeviceInfo.instance.setSnType(nativeGetSnType(DeviceInfo.instance.getSn()));
                    } else {
                        // A plain record with a false license flag, so the next call rebuilds
                        // again.
                        DeviceInfo.instance = new DeviceInfo();
                    }
                } catch (Exception e) {
                    // A failure part way leaves DeviceInfo.instance as last assigned, which may be
                    // the previous record, a partly adjusted new one, or null.
                    e.printStackTrace();
                }
            } else {
                String deviceModel = GetDebugDeviceModel(context);
                // Debug path: builds a record from a network interface's MAC address for the
                // stored model, or for "NLV-120" if none was stored.
                DeviceInfo.instance = CreateDebugDeviceInfo(deviceModel == null ? "NLV-120" : deviceModel);
            }
            if (DeviceInfo.instance != null) {
                // Every rebuilt record gets the application context, which getDeviceName needs for
                // string resources. The fingerprint probe then runs once per rebuild.
                DeviceInfo.instance.mContext = context.getApplicationContext();
                acquireFingerInfo(DeviceInfo.instance);
                Log.i(TAG, "GetDeviceInfo: " + DeviceInfo.instance.toString());
            }
            return DeviceInfo.instance;
        }
    }

    /**
     * Sets deviceInfo.fingerVersion from the first lsusb line that contains a known id. If nothing
     * matches, or lsusb cannot be run, the field keeps its previous value.
     */
    private static void acquireFingerInfo(DeviceInfo deviceInfo) {
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec("lsusb");
            // Waits for lsusb to exit before reading its output.
            process.waitFor();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                // For each line every key is tried. Iteration order of a HashMap is unspecified,
                // so a line containing two known ids could match either.
                for (String key : fingerInfo.keySet()) {
                    if (line.contains(key)) {
                        deviceInfo.fingerVersion = fingerInfo.get(key);
                        // Returning here still runs the finally block, which closes the reader and
                        // destroys the process.
                        return;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Builds a record with a true license flag for the given model. It is then cached like a real
     * device record. When an IPv4 address is found, it also derives sn, account and password from
     * the hardware address of that address's interface.
     */
    protected static DeviceInfo CreateDebugDeviceInfo(String model) {
        DeviceInfo tmpInstance = new DeviceInfo();

        tmpInstance.setDeviceModel(model);
        tmpInstance.setGoodLicense(true);
        byte[] mac = null;
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface networkInterface = (NetworkInterface) en.nextElement();
                // Scans every address of every interface, skipping wildcard, non-IPv4 and loopback
                // addresses. Link-local addresses outside site-local ranges are also ignored.
                for (Enumeration<InetAddress> enumIp = networkInterface.getInetAddresses(); enumIp.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIp.nextElement();
                    if (!inetAddress.isAnyLocalAddress() && inetAddress instanceof Inet4Address
                            && !inetAddress.isLoopbackAddress()) {
                        // A site-local address records its interface's MAC but keeps scanning. A
                        // later match can therefore overwrite it, and the last qualifying
                        // interface wins.
                        if (inetAddress.isSiteLocalAddress()) {
                            mac = networkInterface.getHardwareAddress();
                        } else {
                            if (!inetAddress.isLinkLocalAddress()) {
                                mac = networkInterface.getHardwareAddress();
                                // Stops scanning this interface's addresses only. The outer loop
                                // moves on to the remaining interfaces, which may still replace
                                // mac.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "CreateDebugDeviceInfo: mac = " + Arrays.toString(mac));
        if (mac != null) {
            // Java bytes are signed, so adding 256 maps negatives to 0..255; for example, byte -1
            // (0xFF) becomes 255. Indexes 2 to 5 are read below, so the address must be at least
            // six bytes long.
            int[] macAry = new int[mac.length];
            for (int i = 0; i < mac.length; i++) {
                macAry[i] = mac[i] >= 0 ? mac[i] : mac[i] + 256;
            }
            // Mixes the last three bytes into a number from 0 to 255*33 = 8415, which always fits
            // the four-digit field. For example, bytes 10, 27, 255 give 10*21 + 27*11 + 255 = 762.
            int calc = macAry[3] * 21 + macAry[4] * 11 + macAry[5];
            String snModel = mSnMap.get(model);
            // Models missing from mSnMap use the "A440" token, the same one as "NLV-120".
            snModel = snModel == null ? "A440" : snModel;
            // Serial is head, model token, then calc padded to four digits. For example, model
            // "NLV-120" with calc 762 gives "A01" + "A440" + "0762" = "A01A4400762".
            tmpInstance.setSn(String.format(Locale.getDefault(), "%s%s%04d",
                    mSnHead, snModel, calc));
            // Account is "80" followed by bytes 2 to 5, each padded to three digits. For example,
            // bytes 34, 10, 27, 255 give "80034010027255".
            tmpInstance.setAccount(String.format(Locale.getDefault(), "80%03d%03d%03d%03d",
                    macAry[2], macAry[3], macAry[4], macAry[5]));
            // Password is bytes 3 to 5, each padded to three digits. With the same bytes that
            // gives "010027255".
            tmpInstance.setPassword(String.format(Locale.getDefault(), "%03d%03d%03d",
                    macAry[3], macAry[4], macAry[5]));
            Log.i(TAG, "CreateDebugDeviceInfo: sn = " + tmpInstance.getSn() +
                    ", account = " + tmpInstance.getAccount());
        }

        return tmpInstance;
    }

    /**
     * Prefix of every debug serial number built by CreateDebugDeviceInfo.
     */
    protected static final String mSnHead = "A01";
    /**
     * Model name to serial-number token, consulted only by CreateDebugDeviceInfo.
     */
    protected static final Map<String, String> mSnMap = new HashMap<String, String>();

    static {
        // key: model; value: sn model token
        mSnMap.put("NLV-S5-RZ", "A027");
        mSnMap.put("NLV-S4-R", "A028");
        mSnMap.put("NLV-120", "A440");
        mSnMap.put("NLV-60", "A420");
        mSnMap.put("NLV-90", "A430");
        mSnMap.put("NLV-30", "A410");
        mSnMap.put("NLV-15", "A400");
        mSnMap.put("NLV-300", "A300");
        mSnMap.put("NLV-600", "A310");
        mSnMap.put("NLV-10000", "A200");
        mSnMap.put("NLV-AN3", "A012");
        mSnMap.put("NLV-AN3-S", "A022");
        mSnMap.put("NLV-AE3", "A011");
        mSnMap.put("NLV-AE3-S", "A210");
        mSnMap.put("NLV-AE3B-S", "A02A");
        mSnMap.put("NLV-AE6", "A014");
        mSnMap.put("NLV-AE6-S", "A024");
        mSnMap.put("NLV-AE6B-S", "A029");
        mSnMap.put("NLV-AF3", "A013");
        mSnMap.put("NLV-AF3-S", "A023");
        mSnMap.put("NLV-99Q", "A201");
        mSnMap.put("NLV-A3", "A010");
        mSnMap.put("NLV-A3-S", "A020");
        mSnMap.put("NLV-M", "A600");
        mSnMap.put("NLV-DC", "8013");
        mSnMap.put("NLV-DC19", "8014");
        mSnMap.put("NLV-DC22", "8015");
        mSnMap.put("NLV-S5-R", "A026");
        mSnMap.put("NLV-S5-Z", "A025");
        mSnMap.put("NLV-B10B-R", "A800");
        mSnMap.put("NLV-B19B-R", "A801");
        mSnMap.put("SD-D99-S2", "A030");
        mSnMap.put("NNV-30", "A411");
        mSnMap.put("NNV-60", "A421");
        mSnMap.put("NNV-90", "A431");
        mSnMap.put("NNV-120", "A442");
        mSnMap.put("NB-30", "A412");
        mSnMap.put("NB-60", "A422");
        mSnMap.put("NB-90", "A432");
        mSnMap.put("NB-120", "A443");
    }

    static {
        // key: USB vendor:product id as listed by lsusb; value: fingerprint module version
        fingerInfo.put("0483:5710", "2020-A");
        fingerInfo.put("0451:a0a8", "2019-B");
        fingerInfo.put("0451:a0a5", "2018-B");
        fingerInfo.put("7d45:3004", "2018-A");
        fingerInfo.put("735f:64ab", "2017-T");
        fingerInfo.put("28ed:7000", "2021-C");
    }

    /**
     * Queries a service on the loopback interface over UDP and copies its key-value reply into a
     * new record. The socket work runs on a separate thread while the caller blocks until that
     * thread finishes. A non-null record is always returned; if the exchange fails, the license
     * flag stays false.
     */
    protected static DeviceInfo GetDeviceInfoFromHttpd() throws Exception {
        final DeviceInfo tmpInstance = new DeviceInfo();
        final ConditionVariable mVariable = new ConditionVariable(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every call therefore costs at least half a second before the request is even
                    // sent.
                    Thread.sleep(500);
                    ValrovexUDPClient client = new ValrovexUDPClient("GBK");
                    client.setLocalPort(5510);
                    client.setRemotePort(5500);
                    client.setRemoteAddress("127.0.0.1");
                    client.setSoTimeout(1000);
                    Log.i(TAG, "GetDeviceInfoFromHttpd: Send Action");
                    Map<String, String> mAck = client.sendAndReceive("Action:AppNotify\r\nInterCmd:GetDeviceInfo\r\n");
                    for (Map.Entry<String, String> entry : mAck.entrySet()) {
                        // keep credentials out of the log
                        boolean secret = "password".equals(entry.getKey()) || "encPassword".equals(entry.getKey());
                        Log.i(TAG, entry.getKey() + ": " + (secret ? "***" : entry.getValue()));
                    }
                    // Boolean fields become true only for the exact string "1". An absent key, or
                    // values such as "true", give false.
                    tmpInstance.setAllowSDRecording("1".equals(mAck.get("isAllowSDRecording")));
                    tmpInstance.setEnableDHCP("1".equals(mAck.get("isEnableDHCP")));
                    tmpInstance.setLevelOneMaster("1".equals(mAck.get("isLevelOneMaster")));
                    tmpInstance.setSDKEnabled("1".equals(mAck.get("isSDKEnable")));
                    tmpInstance.setGoodLicense("1".equals(mAck.get("isGoodLicense")));
                    tmpInstance.setRooted("1".equals(mAck.get("isRooted")));
                    tmpInstance.setAllowRoot("1".equals(mAck.get("isAllowRoot")));
                    // The reply's keys differ from some field names: nk_version, lanMac, hd_id,
                    // hardVersion and isSDKEnable all map onto differently named fields. Any key
                    // that is missing stores null in place of the field's "" default.
                    tmpInstance.setNKVersion(mAck.get("nk_version"));
                    tmpInstance.setWifiMac(mAck.get("wifiMac"));
                    tmpInstance.setEncPassword(mAck.get("encPassword"));
                    tmpInstance.setMac(mAck.get("lanMac"));
                    tmpInstance.setConfigOK(mAck.get("configOK"));
                    tmpInstance.setDns1(mAck.get("dns1"));
                    tmpInstance.setDeviceModel(mAck.get("deviceModel"));
                    tmpInstance.setDeviceName(mAck.get("deviceName"));
                    tmpInstance.setDns2(mAck.get("dns2"));
                    tmpInstance.setGateway(mAck.get("gateway"));
                    tmpInstance.setIp2(mAck.get("ip2"));
                    tmpInstance.setPassword(mAck.get("password"));
                    tmpInstance.setThirdPartyAuthorization(mAck.get("thirdPartyAuthorization"));
                    // setThirdParty rewrites a "Face" value as "Face++".
                    tmpInstance.setThirdParty(mAck.get("thirdParty"));
                    tmpInstance.setNetmask(mAck.get("netmask"));
                    tmpInstance.setSn(mAck.get("sn"));
                    tmpInstance.setLicense(mAck.get("license"));
                    tmpInstance.setHardwareID(mAck.get("hd_id"));
                    tmpInstance.setPlatform(mAck.get("platform"));
                    tmpInstance.setIp(mAck.get("ip"));
                    tmpInstance.setHardwareVersion(mAck.get("hardVersion"));
                    tmpInstance.setCustomizedModel(mAck.get("customizedModel"));
                    tmpInstance.setAccount(mAck.get("account"));
                    // An absent or empty number becomes 0; for manufactoryType that is
                    // MANUFACTORY_TYPE_VALROVEX, not MANUFACTORY_TYPE_UNKNOW. A non-numeric value
                    // throws, is caught below, and leaves the later fields unset.
                    tmpInstance.setDeviceRegType(TextUtils.isEmpty(mAck.get("deviceRegType")) ? 0 :
                            Integer.valueOf(mAck.get("deviceRegType")));
                    tmpInstance.setSipPort(TextUtils.isEmpty(mAck.get("sipPort")) ? 0 :
                            Integer.valueOf(mAck.get("sipPort")));
                    tmpInstance.setNetworkType(TextUtils.isEmpty(mAck.get("networkType")) ? 0 :
                            Integer.valueOf(mAck.get("networkType")));
                    tmpInstance.setManufactoryType(TextUtils.isEmpty(mAck.get("manufactoryType")) ? 0 :
                            Integer.valueOf(mAck.get("manufactoryType")));
                } catch (Exception e) {
                    // Whatever fields were set before the failure are kept, and the rest keep
                    // their defaults.
                    e.printStackTrace();
                } finally {
                    // Opening the condition in finally guarantees the waiting caller is released
                    // even if the request or the parsing throws.
                    mVariable.open();
                }
            }
        }).start();

        // Blocks the calling thread until the worker opens the condition. No timeout is passed
        // here, so the wait lasts as long as the worker does.
        mVariable.block();
        return tmpInstance;
    }

    /**
     * Always re-reads the native record, ignoring the cache, debug mode and A20 status, and it is
     * the only builder here that does so. Unlike GetDeviceInfo, it sets neither mContext, snType
     * nor fingerVersion. If the native call throws, the previous record is returned unchanged.
     */
    public static DeviceInfo GetDeviceInfoFromFlush() {
        synchronized (deviceInfoLock) {
            try {
                DeviceInfo.instance = nativeGetDeviceInfo();
                Log.i(TAG, "GetDeviceInfo: " + DeviceInfo.instance.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return DeviceInfo.instance;
        }
    }

    public Context getContext() {
        return mContext;
    }

    public String getConfigOK() {
        return configOK;
    }

    public void setConfigOK(String configOK) {
        this.configOK = configOK;
    }

    /**
     * Returns a display name. The raw name is used under a zh-CN locale. In other locales, known
     * Chinese product names map to string resources, so mContext must have been set by
     * GetDeviceInfo.
     */
    public String getDeviceName() {
        // With no name, eight NB and NNV models use the generic IP-host string and every other
        // model returns null.
        if (deviceName == null) {
            switch (deviceModel) {
                case "NB-30":
                case "NB-60":
                case "NB-90":
                case "NB-120":
                case "NNV-30":
                case "NNV-60":
                case "NNV-90":
                case "NNV-120":
                    return mContext.getString(R.string.ip_host);
                default:
                    return deviceName;
            }
        }
        // Both the language and the country must match, so a zh-TW locale still goes through the
        // translation switch below.
        if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage()) && "CN".equalsIgnoreCase(Locale.getDefault().getCountry())) {
            return deviceName;
        }

        // Two different raw names, the 19-inch and 10-inch cell door units, both map to the same
        // cell_doorway_machine string, as does the plain cell door unit name.
        switch (deviceName) {
            case "护士站主机":
                return mContext.getString(R.string.nurse_station_host);

            case "病床分机":
                return mContext.getString(R.string.bed_extension);
            case "探访分机":
                return mContext.getString(R.string.visit_an_extension);

            case "窗口求助监控对讲机":
                return mContext.getString(R.string.help_monitor_intercom);
            case "交互终端":
                return mContext.getString(R.string.interactive_machine);
            case "双屏可视对讲主机":
                return mContext.getString(R.string.console_product_name);
            case "监仓门口机":
                return mContext.getString(R.string.cell_doorway_machine);
            case "IP网络门口机":
                return mContext.getString(R.string.network_door_host);
            case "IP网络300路主机":
                return mContext.getString(R.string.network_master_300);
            case "IP网络600路主机":
                return mContext.getString(R.string.network_master_600);
            case "IP网络10000路主机":
                return mContext.getString(R.string.network_master_10000);
            case "19寸监仓门口机":
            case "10寸监仓门口机":
                return mContext.getString(R.string.cell_doorway_machine);
            case "留置室门口机":
                return mContext.getString(R.string.detain_doorway_machine);
            case "医护终端":
                return mContext.getString(R.string.medical_terminal);

            case "监仓智能终端":
                return mContext.getString(R.string.cell_intelligent_terminal);

            case "IP网络30路主机":
                return mContext.getString(R.string.network_master_30);
            case "IP网络60路主机":
                return mContext.getString(R.string.network_master_60);
            case "IP网络90路主机":
                return mContext.getString(R.string.network_master_90);
            case "IP网络120路主机":
                return mContext.getString(R.string.network_master_120);
            case "IP网络寻呼主机":
                return mContext.getString(R.string.network_paging_host);

            case "IP网络可视分机":
                return mContext.getString(R.string.network_visual_extension);

        }
        // Names with no translation are returned unchanged.
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getDeviceRegType() {
        return deviceRegType;
    }

    public void setDeviceRegType(int deviceRegType) {
        this.deviceRegType = deviceRegType;
    }

    public int getVirtualDeviceType() {
        return virtualDeviceType;
    }

    public void setVirtualDeviceType(int virtualDeviceType) {
        this.virtualDeviceType = virtualDeviceType;
    }

    public String getCustomizedModel() {
        return customizedModel;
    }

    public void setCustomizedModel(String customizedModel) {
        this.customizedModel = customizedModel;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getHardwareID() {
        return hardwareID;
    }

    public void setHardwareID(String hardwareID) {
        this.hardwareID = hardwareID;
    }

    public String getNKVersion() {
        return NKVersion;
    }

    public void setNKVersion(String NKVersion) {
        this.NKVersion = NKVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEncPassword() {
        return encPassword;
    }

    public void setEncPassword(String encPassword) {
        this.encPassword = encPassword;
    }

    public int getSipPort() {
        return sipPort;
    }

    public void setSipPort(int sipPort) {
        this.sipPort = sipPort;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp2() {
        return ip2;
    }

    public void setIp2(String ip2) {
        this.ip2 = ip2;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public boolean isEnableDHCP() {
        return isEnableDHCP;
    }

    public void setEnableDHCP(boolean enableDHCP) {
        isEnableDHCP = enableDHCP;
    }

    public boolean isAllowSDRecording() {
        return isAllowSDRecording;
    }

    public void setAllowSDRecording(boolean allowSDRecording) {
        isAllowSDRecording = allowSDRecording;
    }

    public boolean isGoodLicense() {
        return isGoodLicense;
    }

    public void setGoodLicense(boolean goodLicense) {
        isGoodLicense = goodLicense;
    }

    public boolean isLevelOneMaster() {
        return isLevelOneMaster;
    }

    public void setLevelOneMaster(boolean levelOneMaster) {
        isLevelOneMaster = levelOneMaster;
    }

    public boolean isSDKEnabled() {
        return isSDKEnabled;
    }

    public void setSDKEnabled(boolean SDKEnabled) {
        isSDKEnabled = SDKEnabled;
    }

    public boolean isRooted() {
        return isRooted;
    }

    public void setRooted(boolean rooted) {
        isRooted = rooted;
    }

    public boolean isAllowRoot() {
        return isAllowRoot;
    }

    public void setAllowRoot(boolean allowRoot) {
        isAllowRoot = allowRoot;
    }

    public String getThirdPartyAuthorization() {
        return thirdPartyAuthorization;
    }

    public void setThirdPartyAuthorization(String thirdPartyAuthorization) {
        this.thirdPartyAuthorization = thirdPartyAuthorization;
    }

    public int getManufactoryType() {
        return manufactoryType;
    }

    public void setManufactoryType(int manufactoryType) {
        this.manufactoryType = manufactoryType;
    }

    public String getRealDeviceModel() {
        return realDeviceModel;
    }

    protected void setRealDeviceModel(String realDeviceModel) {
        this.realDeviceModel = realDeviceModel;
    }

    public String getProduct_number() {
        return product_number;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number;
    }

    public String getThirdParty() {
        return thirdParty;
    }

    /**
     * Normalises one value: "Face" is stored as "Face++", and every other value, including null,
     * is stored as given.
     */
    public void setThirdParty(String thirdParty) {
        if ("Face".equals(thirdParty)) {
            this.thirdParty = "Face++";
        } else {
            this.thirdParty = thirdParty;
        }
    }

    public void setSnType(int snType) { this.snType = snType; }

    public int getSnType() { return this.snType; }

    /**
     * True for exactly six SnType codes. A record whose snType was never set holds 0 and so
     * answers false.
     */
    public boolean isMasterDevice() {
        int type = getSnType();
        return type == SnType.SS_SN_TYPE_DIGATAL_MASTER || type == SnType.SS_SN_TYPE_QUEUE_MASTER
                || type == SnType.SS_SN_TYPE_AD_MASTER || type == SnType.SS_SN_TYPE_SOFT_MASTER
                || type == SnType.SS_SN_TYPE_ICU_MASTER || type == SnType.SS_SN_TYPE_SOFT_BROADCAST_MASTER;
    }

    protected String screenVersion = "";
    protected String cameraVersion = "";
    /**
     * No setter exists in this class; acquireFingerInfo is the only code here that assigns it.
     */
    protected String fingerVersion = "";

    public void setScreenVersion(String screenVersion) {
        this.screenVersion = screenVersion;
    }

    public String getScreenVersion() {
        return screenVersion;
    }

    public String getCameraVersion() {
        return cameraVersion;
    }

    public void setCameraVersion(String cameraVersion) {
        this.cameraVersion = cameraVersion;
    }

    public String getFingerVersion() {
        return fingerVersion;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * A20 means a Valrovex device below API level 21. GetDeviceInfo reads such devices over UDP
     * instead of through the native call.
     */
    public static boolean isA20Device() {
        return isValrovexDevice() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * Fixed at class load from system properties and cannot change afterwards.
     */
    public static boolean isValrovexDevice() {
        return ISLONBONDEVICE;
    }

    /**
     * Reads a system property by reflection and returns "" if the reflective lookup fails.
     */
    private static String getValueFromProp(String key) {
        try {
            Class mClass = Class.forName("android.os.SystemProperties");
            Method mGet = mClass.getDeclaredMethod("get", String.class);
            // get is static, so the receiver passed here plays no part in the call.
            return (String) mGet.invoke(mClass, key);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return "";
    }

    private long paymentStructPtr;
    private long payment_isGoodNumber;
    private long payment_isOutDate;
    protected int payment_term;
    protected int payment_lockType;
    protected int payment_year;
    protected int payment_month;
    protected int payment_type;
    protected String payment_encPassword = "";
    protected String payment_code = "";
    /**
     * Starts at -1, and nothing in this class assigns it.
     */
    private long scanTimestamp = -1;

    public String getPayment_code() {
        return payment_code;
    }

    public int getPayment_year() {
        return payment_year;
    }

    public int getPayment_month() {
        return payment_month;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public long getScanTimestamp() {
        return scanTimestamp;
    }

    /**
     * Logged by GetDeviceInfo and GetDeviceInfoFromFlush. It prints account and sn but leaves out
     * password, encPassword, license and hardwareID.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "deviceName='" + deviceName + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceRegType=" + deviceRegType +
                ", customizedModel='" + customizedModel + '\'' +
                ", NKVersion='" + NKVersion + '\'' +
                ", account='" + account + '\'' +
                ", sn='" + sn + '\'' +
                ", mac='" + mac + '\'' +
                ", ip='" + ip + '\'' +
                ", thirdPartyAuthorization='" + thirdPartyAuthorization + '\'' +
                ", realDeviceModel='" + realDeviceModel + '\'' +
                ", fingerVersion='" + fingerVersion + '\'' +
                ", scanTimestamp='" + scanTimestamp + '\'' +
                '}';
    }
}
