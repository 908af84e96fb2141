/*
 * Runs the device app's long-lived background Android service, which sets up and tears down
 * platform hooks, relays text messages with the local httpd, and keeps daily restart alarms.
 * onCreate announces the load, starts the companion SettingService, creates a main-thread handler
 * and a background HandlerThread handler, and then init() registers the alarm, time, HDMI, USB and
 * connectivity receivers, starts a loopback UDP listener and queues the first IP-conflict check.
 * Datagrams from httpd are parsed into a key/value map and rebroadcast as intents. Outbound
 * notices go back to httpd as "Key:Value\r\n" text through HttpdTool. Subclasses supply the main
 * screen, the guide screen and the factory-reset test, and override empty hooks for restart, USB,
 * HDMI and conflict events.
 */
package com.valrovex.base.service;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.valrovex.base.bean.DeviceInfo;
import com.valrovex.base.dialog.IPConflictDialog;
import com.valrovex.base.dialog.UpgradeFailDialog;
import com.valrovex.base.netio.handler.DataParser;
import com.valrovex.base.netio.udp.UDPServer;
import com.valrovex.base.preference.ValrovexSharedPreference;
import com.valrovex.base.processor.DeviceProcessorContext;
import com.valrovex.base.tool.HttpdTool;
import com.valrovex.base.util.AsyncCheckIPConflictTask;
import com.valrovex.base.util.CPUUtil;
import com.valrovex.base.util.LBConfigUtil;
import com.valrovex.base.util.ValrovexSystem;
import com.valrovex.base.util.NetUtils;
import com.valrovex.lonbonbaseview.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements Handler.Callback so that both mHandler and startHandler route their messages to
 * handleMessage, which dispatches on the MSG_ codes below.
 */
public abstract class BaseService extends BasePublicService implements Handler.Callback {
    public static final String OTHER_UDP_ACTION = "com.valrovex.intent.action.OTHER_UDPSERVER";
    public static final String UDP_ACTION = "com.valrovex.intent.action.UDPSERVER";
    public static final String INTER_CMD__ACTION = "com.valrovex.intent.action.INTER_CMD";
    public static final String ACTION_HDMI_PLUGGED = "android.intent.action.HDMI_PLUGGED";
    public static final String ALARM_ACTION = "com.valrovex.intent.alarm";
    protected static final String PATH_LB_CONFIG = "/valrovex/data/local/config/LB_CONFIG";
    protected static final String CONFIG_KEY_CAMERA_VERSION = "LB_USB_FIRMWARE_VERSION";
    protected static final String CONFIG_KEY_FINGER_VERSION = "LB_FINGERPRINT_INFO";
    protected static final String PATH_LB_VERSION = "/valrovex/data/local/sbin/VERSION";
    /**
     * Delay in milliseconds (1000) between startUI and MSG_START_MAIN_ACTIVITY reaching
     * handleMessage.
     */
    protected static final int START_MAIN_ACTIVITY_DELAY = 1 * 1000;
    public static final String SHAREDPREFERENCE_KEY_ADDR_WORK_MODE = "AddressBoxWorkMode";
    public static final String DATA = "data";
    public static final String TYPE = "type";
    public static final String AUTO_EXIT_ACTION = "com.valrovex.intent.action.AUTO_EXITSERVER";
    private static final String TAG = "BaseService";
    private static final String PATH_UPGRADE_FAIL = "/valrovex/data/local/temp/valrovex_upgrade_fail.pid";
    /**
     * Period of the IP-conflict loop: 60 000 ms. ipConflictRunnable re-posts itself with this
     * delay after every run.
     */
    private static final long CHECK_IP_CONFLICT_CYCLE = 60 * 1000;
    private static final String LOAD_FULL_NAME = "com.valrovex.valrovex_app/.ValrovexApp";
    private static final int DELAY_PERIOD = 1;
    /**
     * Message codes handled by handleMessage. 2 is the active conflict report, 3 the result of the
     * periodic check, and 4 clears the conflict display.
     */
    protected static final int MSG_START_MAIN_ACTIVITY = 1;
    protected static final int MSG_NOTIFY_IP_CONFLICT = 2;
    protected static final int MSG_NOTIFY_IP_CONFLICT_PASSIVE = 3;
    protected static final int MSG_NOTIFY_IP_NO_CONFLICT = 4;
    private static final String MASTER_NUM_KEY = "MASTER_NUMBER";
    private static final String SLAVE_NUM_KEY = "SLAVE_NUMBER";
    private static final String INFO_SERVER_KEY = "SERVERIP";
    /**
     * 设备自动重启时间
     */
    private static final int RESTART_HOUR_OF_DAY = 3;
    /**
     * Hour of the fixed daily alarm. Its minute is always 0, and AlarmReceiver uses it to decide
     * whether to call restartScreen.
     */
    private static final int RESTART_SCREEN_HOUR_OF_DAY = 4;
    /**
     * Picked once when the class loads, in the range 0..59. initRestartAlarm and AlarmReceiver
     * both read it, so the scheduled time and the check agree; for example, 17 gives an alarm at
     * 03:17.
     */
    private static final int RESTART_MINUTE = new Random().nextInt(60);
    public static boolean needCheckPatch = false;
    /**
     * Chooses the conflict UI in handleMessage: true calls handleNewIpConflictDialog, false builds
     * an IPConflictDialog.
     */
    public static boolean NEW_UI = false;
    protected static String curServerSoftVersion = "";
    /**
     * Fixed SOAP 1.1 envelope whose body calls GetSystemInfo with no arguments.
     */
    private final String serverInfoRequestBodyStr = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:web=\"http://www.vendor.example/webservice/\">\n" +
            "   <soapenv:Header/>\n" +
            "   <soapenv:Body>\n" +
            "      <web:GetSystemInfo>\n" +
            "      </web:GetSystemInfo>\n" +
            "   </soapenv:Body>\n" +
            "</soapenv:Envelope>";
    /**
     * Listens on UDP port 5510 and gets each datagram with its size and sender. Packets from any
     * non-loopback address are dropped before parsing.
     */
    private final UDPServer udpServer = new UDPServer(5510, (data, size, sourceAddress, port) -> {
        // Port 5510 is this app's side of the channel with the device's own httpd at 127.0.0.1.
        if (!sourceAddress.isLoopbackAddress()) return;
        DataParser parser = new DataParser();
        // The text is decoded as GBK and split into a map of ":"-separated pairs on "\r\n" lines,
        // the same shape this class sends. For example "Action:SetAction\r\nVolume:5" becomes
        // {Action=SetAction, Volume=5}.
        parser.setCharset("GBK");
        parser.setStringMapSeparator(":", "\r\n");
        Map<String, String> map = parser.parseToStringMap(data, size);
        String action = map.get("Action");
        // The map is wrapped in SerializableMap so it can travel in the Bundle as a Serializable
        // extra under the DATA key.
        SerializableMap<String, String> serializableMap = new SerializableMap<>();
        serializableMap.setMap(map);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA, serializableMap);
        // A message whose Action is "SetAction" is broadcast as UDP_ACTION and passed to the
        // onConfigChanged hook. Any other Action, including a missing one, goes out as
        // OTHER_UDP_ACTION and its InterCmd value is re-sent through sendUpgradeBroadcast; that
        // value is null when the key is absent.
        if ("SetAction".equals(action)) {
            Intent udpIntent = new Intent(UDP_ACTION);
            udpIntent.putExtras(bundle);
            sendBroadcast(udpIntent);
            onConfigChanged(map);
        } else {
            Intent udpIntent = new Intent(OTHER_UDP_ACTION);
            udpIntent.putExtras(bundle);
            sendBroadcast(udpIntent);
            String cmd = map.get("InterCmd");
            sendUpgradeBroadcast(cmd);
        }
    });
    /**
     * Posted once to startHandler, so it runs on the background HandlerThread. It loads the camera
     * class by name and calls its static GetAllCameraInfo, then reads public fields of the first
     * element by reflection. The result is stored in DeviceInfo, written to LB_CONFIG and reported
     * to httpd.
     */
    private final Runnable getCameraVersionRunnable = () -> {
        try {
            Class<?> instance = Class.forName("com.valrovex.camera.CameraInstance");
            Method GetAllCameraInfo = instance.getMethod("GetAllCameraInfo");
            Object invoke = GetAllCameraInfo.invoke(null);
            if (invoke != null) {
                // Only element 0 is inspected. An empty array throws here and ends up in the catch
                // below, so no version is recorded.
                Object cameraInfo = Array.get(invoke, 0);
                Class<?> aClass = cameraInfo.getClass();
                Field type = aClass.getField("type");
                type.setAccessible(true);
                Log.d(TAG, "CameraInfo，type = " + type.get(cameraInfo));
                String version;
                // Field "type" equal to 1 gives "UsbCamera-" plus versionInfo; for example,
                // versionInfo "V1.2" gives "UsbCamera-V1.2". Any other type gives "AndroidCamera".
                if ((int) type.get(cameraInfo) == 1) {
                    Field versionInfo = aClass.getField("versionInfo");
                    versionInfo.setAccessible(true);
                    Log.d(TAG, "CameraInfo，versionInfo = " + versionInfo.get(cameraInfo));
                    version = "UsbCamera-" + versionInfo.get(cameraInfo);
                } else {
                    version = "AndroidCamera";
                }
                DeviceInfo.GetDeviceInfo(getApplicationContext()).setCameraVersion(version);
                LBConfigUtil.nativeSetConfigString(PATH_LB_CONFIG, CONFIG_KEY_CAMERA_VERSION, version);
                HttpdTool.sendUdpToHttpd("Action:AppNotify\r\n" + "InterCmd:CameraVersion\r\n" +
                        "CameraVersion:" + version);
            }
        } catch (Exception e) {
            Log.e("getCameraVersion", e.getMessage());
        }
    };
    /**
     * Copies the fingerprint version already held by DeviceInfo into LB_CONFIG under
     * LB_FINGERPRINT_INFO. A null DeviceInfo or an empty version writes nothing.
     */
    private final Runnable getFingerVersionRunnable = () -> {
        try {
            DeviceInfo deviceinfo = DeviceInfo.GetDeviceInfo(getApplicationContext());
            if (deviceinfo != null && !TextUtils.isEmpty(deviceinfo.getFingerVersion())) {
                String version = deviceinfo.getFingerVersion();
                Log.d(TAG, "getFingerVersion: " + version);
                LBConfigUtil.nativeSetConfigString(PATH_LB_CONFIG, CONFIG_KEY_FINGER_VERSION, version);
            }
        } catch (Exception e) {
            Log.e("getFingerVersion", e.getMessage());
        }
    };
    /**
     * Each run either starts one async conflict check or, with no connected network, just
     * reschedules itself. Both paths post the runnable again after CHECK_IP_CONFLICT_CYCLE, so the
     * loop runs for the service's lifetime until onDestroy clears mHandler.
     */
    private final Runnable ipConflictRunnable = new Runnable() {
        @Override
        public void run() {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.isConnected()) {
                boolean isWifi = NetworkInfo.TYPE_WIFI == info.getType();
                // The interface is picked from the active network type: Wi-Fi probes wlan0, and
                // every other type (Ethernet included) probes eth0.
                final String interfaceName = isWifi ? "wlan0" : "eth0";
                new AsyncCheckIPConflictTask() {
                    @Override
                    public void onCheckResult(Boolean conflictIs) {
                        if (conflictIs) {
                            // A conflict found by this periodic probe is reported as the passive
                            // kind, which handleMessage shows with setPassiveConflict(true).
                            mHandler.sendEmptyMessage(MSG_NOTIFY_IP_CONFLICT_PASSIVE);
                        } else {
                            mHandler.sendEmptyMessage(MSG_NOTIFY_IP_NO_CONFLICT);
                        }
                        // Rescheduling from inside the result callback starts the next probe 60 s
                        // after this one finishes, so probes never overlap.
                        mHandler.postDelayed(ipConflictRunnable, CHECK_IP_CONFLICT_CYCLE);
                    }
                }.setInterfaceName(interfaceName).execute();
            } else {
                mHandler.postDelayed(ipConflictRunnable, CHECK_IP_CONFLICT_CYCLE);
            }
        }
    };
    protected IPConflictDialog mIpConflictDialog;
    private AlertDialog dialogPatchTips;
    protected UpgradeFailDialog upgradeFailDialog;
    /**
     * Reassigned on every conflict message. Each player releases itself in its completion
     * callback.
     */
    MediaPlayer mediaPlayer;
    /**
     * Both counters are changed only by isValrovexAppOnTop: loadCount counts polls that saw the
     * loading activity on top, and exitAppCount counts polls that saw another app.
     */
    private int loadCount = 0;
    private int exitAppCount = 0;
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    /**
     * mHandler is created in onCreate without an explicit looper, so it runs on the service's main
     * thread. startHandler runs on startHandlerThread. Both share handleMessage as their callback.
     */
    protected Handler mHandler;
    protected Handler startHandler;
    private HandlerThread startHandlerThread;
    /**
     * Reacts to every connectivity change but acts only when NetUtils reports no usable network,
     * calling onNetDisconnected.
     */
    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!NetUtils.getInstance(context).isNetworkAvailable()) {
                onNetDisconnected();
            }
        }
    };
    private AlarmReceiver mAlarmReceiver;
    /**
     * Alarm times are absolute wall-clock instants, so a clock change re-runs initRestartAlarm to
     * recompute them. It is registered for Intent.ACTION_TIME_CHANGED, whose action string is the
     * one logged.
     */
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: android.intent.action.TIME_SET");
            initRestartAlarm();
        }
    };
    private final BroadcastReceiver usbPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The USB device comes from EXTRA_DEVICE and is passed to isCamerDevice and the
            // subclass hooks for both attach and detach.
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            switch (action) {
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    onUSBDeviceAttached(usbDevice, isCamerDevice(usbDevice));
                    break;
                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    onUSBDeviceDetached(usbDevice, isCamerDevice(usbDevice));
                    break;
            }
        }

        // Reports a camera only for two exact product/vendor ID pairs; every other device is
        // reported with isCamera false.
        private boolean isCamerDevice(UsbDevice usbDevice) {
            if (usbDevice.getProductId() == 25446 && usbDevice.getVendorId() == 3141) {
                return true;
            } else
                return usbDevice.getProductId() == 25360 && usbDevice.getVendorId() == 3088;
        }
    };


    private final BroadcastReceiver hdmiPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_HDMI_PLUGGED)) {
                // The HDMI state comes from the "state" boolean extra, and a missing extra is
                // treated as unplugged.
                boolean state = intent.getBooleanExtra("state", false);
                onHDMIStateChanged(state);
            }
        }
    };
    private boolean isInitPlatform = false;
    /**
     * Both PendingIntents carry the same ALARM_ACTION. Request codes 0 and 1 keep them distinct,
     * so the 03:xx and 04:00 alarms can both be pending.
     */
    private PendingIntent alarmPendingIntentRandom;
    private PendingIntent alarmPendingIntentFixed;
    /**
     * Makes getHardwareVersion post the version reads at most once per service instance, even
     * though onStartCommand can run many times.
     */
    private boolean hasGetVersion = false;

    /**
     * The order matters: both handlers must exist before init(), because init posts
     * ipConflictRunnable to mHandler and startUI later posts to startHandler.
     */
    @Override
    public void onCreate() {
        ValrovexSystem.notifyValrovexAppLoaded();
        startSettingService();
        super.onCreate();
        mHandler = new Handler(this);
        startHandlerThread = new HandlerThread("baseServiceHandlerThread");
        startHandlerThread.start();
        startHandler = new Handler(startHandlerThread.getLooper(), this);
        init();
        // On builds whose model string contains "3399", the global setting
        // "charging_sounds_enabled" is set to 1 by its raw key name.
        if (Build.MODEL != null && Build.MODEL.contains("3399")) {
            Log.d(TAG, "Settings.Global.CHARGING_SOUNDS_ENABLED改为1");
            Settings.Global.putInt(getContentResolver(), "charging_sounds_enabled", 1);
        }
    }

    /**
     * Runs once from onCreate. The alarm receiver is registered before initRestartAlarm schedules
     * alarms, and the first IP-conflict probe waits one full 60 s cycle. The device processor is
     * installed only when isRestoreFactory() is false.
     */
    private void init() {
        if (needInitInfoPlatform()) {
            checkServer();
        }
        mAlarmReceiver = new AlarmReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ALARM_ACTION);
        // From API 33 a runtime receiver must declare its export state. RECEIVER_NOT_EXPORTED
        // limits delivery to broadcasts from this app, which covers its own ALARM_ACTION
        // PendingIntents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mAlarmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mAlarmReceiver, filter);
        }
        initRestartAlarm();

        initUdpServer();
        initTimeBroadcastReceiver();
        registerHDMIPlugReceiver();
        initUSBPlugReceiVer();
        initNetBroadcastReceiver();

        initNetModule();
        sendScreenFWVersion();

        mHandler.postDelayed(ipConflictRunnable, CHECK_IP_CONFLICT_CYCLE);

        if (!isRestoreFactory()) {
            DeviceProcessorContext.createDeviceProcessor(this).install();
        }
    }


    /**
     * With the default hasWifiModule() of false, this always calls forceOpenEthernet, which in
     * turn acts only on "4418" models.
     */
    private void initNetModule() {
        if (!hasWifiModule()) {
            forceOpenEthernet();
        }
    }

    /**
     * 注意：ComponentName的包名要和被启动app的包名相同，即便Intent指定了包
     */
    private void startSettingService() {
        // The target is an explicit component in this app's own package, so startService reaches
        // exactly that class.
        Intent startIntent = new Intent();
        ComponentName name = new ComponentName(getPackageName(), "com.valrovex.lonbonsetting.SettingService");
        startIntent.setComponent(name);
        startService(startIntent);
    }

    /**
     * Rebroadcasts an httpd InterCmd value as INTER_CMD__ACTION with the value in the "InterCmd"
     * extra. The value is passed through as given, including null.
     */
    public void sendUpgradeBroadcast(String cmd) {
        Log.i(TAG, "sendUpgradeBroadcast: " + cmd);
        Intent broadcastIntent = new Intent(INTER_CMD__ACTION);
        broadcastIntent.putExtra("InterCmd", cmd);
        sendBroadcast(broadcastIntent);
    }


    /**
     * If the port cannot be bound, the SocketException is only printed. The service keeps running
     * without inbound httpd messages.
     */
    protected void initUdpServer() {
        try {
            udpServer.start();

        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onStartCommand. After factory reset it broadcasts the GUIDE action; otherwise it
     * asks mHandler to open the main activity after START_MAIN_ACTIVITY_DELAY. Version reads are
     * posted to the background thread first, and only on the first call.
     */
    protected void startUI() {
        Log.i(TAG, "onStartCommand: ");
        addGuideFragment();
        getHardwareVersion();
        if (isRestoreFactory()) {
            Log.i(TAG, "onStartCommand: 1 恢复出厂设置，启动向导界面");
            Intent intent = new Intent("com.valrovex.intent.action.GUIDE");
            sendBroadcast(intent);
        } else {
            Log.i(TAG, "onStartCommand: 2");
            mHandler.sendEmptyMessageDelayed(MSG_START_MAIN_ACTIVITY, START_MAIN_ACTIVITY_DELAY);
        }
    }

    /**
     * onStart is forwarded explicitly so that subclass overrides of the old callback still run.
     * START_STICKY is returned on both paths, and a subclass can skip startUI by returning false
     * from isStartOnStartCommand.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        if (!isStartOnStartCommand(intent)) {
            return START_STICKY;
        }
        startUI();
        return START_STICKY;
    }


    private void getHardwareVersion() {
        if (!hasGetVersion) {
            hasGetVersion = true;
            if (needCheckCameraVersion()) startHandler.post(getCameraVersionRunnable);
            startHandler.post(getFingerVersionRunnable);
        }
    }

    /**
     * Returning false lets Handler fall through to its own handleMessage, which does nothing for
     * these codes.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START_MAIN_ACTIVITY:
                startMainActivity();
                break;
            case MSG_NOTIFY_IP_CONFLICT_PASSIVE:
                // Each conflict message plays the conflict sound with a new MediaPlayer. When
                // playback ends, the noScreenIpConflictVoice hook runs and the player is released.
                mediaPlayer = MediaPlayer.create(this, R.raw.app_ip_conflict);
                mediaPlayer.setOnCompletionListener(mp -> {
                    Log.i(TAG, "onCompletion: ip冲突播报");
                    noScreenIpConflictVoice();
                    mp.release();
                });
                mediaPlayer.start();
                if (NEW_UI) {
                    handleNewIpConflictDialog(true);
                } else {
                    // A new dialog is built only when none is showing, so the 60 s probes do not
                    // stack dialogs. The TYPE_SYSTEM_ALERT window type lets it appear from the
                    // service's application context, and it cannot be cancelled by back or an
                    // outside touch.
                    if (mIpConflictDialog == null || !mIpConflictDialog.isShowing()) {
                        mIpConflictDialog = new IPConflictDialog(getApplicationContext());
                        mIpConflictDialog.setPassiveConflict(true).getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                        mIpConflictDialog.setCancelable(false);
                        mIpConflictDialog.setCanceledOnTouchOutside(false);
                        mIpConflictDialog.show();
                    }
                }
                break;
            case MSG_NOTIFY_IP_CONFLICT:
                mediaPlayer = MediaPlayer.create(this, R.raw.app_ip_conflict);
                mediaPlayer.setOnCompletionListener(mp -> {
                    Log.i(TAG, "onCompletion: ip冲突播报");
                    noScreenIpConflictVoice();
                    mp.release();
                });
                mediaPlayer.start();
                // For an active report under NEW_UI, the periodic probe is pushed back a full
                // cycle, so it does not re-fire right after this report.
                if (NEW_UI) {
                    if (mHandler != null) {
                        mHandler.removeCallbacks(ipConflictRunnable);
                        mHandler.postDelayed(ipConflictRunnable, CHECK_IP_CONFLICT_CYCLE);
                    }
                    handleNewIpConflictDialog(true);
                } else {
                    if (mIpConflictDialog == null || !mIpConflictDialog.isShowing()) {
                        mIpConflictDialog = new IPConflictDialog(getApplicationContext());
                        mIpConflictDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                        mIpConflictDialog.setCancelable(false);
                        mIpConflictDialog.setCanceledOnTouchOutside(false);
                        mIpConflictDialog.show();
                    }
                }
                break;
            // No conflict either calls the NEW_UI hook with false or dismisses the old-style
            // dialog if it is showing. With no dialog at all, nothing happens.
            case MSG_NOTIFY_IP_NO_CONFLICT:
                if (NEW_UI) {
                    handleNewIpConflictDialog(false);
                } else {

                    if (mIpConflictDialog != null && mIpConflictDialog.isShowing()) {
                        mIpConflictDialog.dismiss();
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Looks for missing patch files on an AsyncTask. An empty or null result opens the main
     * activity, queues the IP-conflict loop and registers the network receiver. Any other result
     * shows a system-alert dialog with that text appended to the message, which cannot be
     * cancelled.
     */
    private void checkPatch() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return PatchTool.getMissingFileStr(getApplicationContext());
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.d(TAG, "onPostExecute: " + s);
                if (TextUtils.isEmpty(s)) {
                    startMainActivity();
                    mHandler.postDelayed(ipConflictRunnable, CHECK_IP_CONFLICT_CYCLE);
                    initNetBroadcastReceiver();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BaseService.this,
                            android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth);
                    dialogPatchTips = builder.create();
                    dialogPatchTips.setTitle(getString(R.string.patch_dialog_title));
                    dialogPatchTips.setMessage(getString(R.string.patch_dialog_message) + s);
                    dialogPatchTips.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    dialogPatchTips.setCancelable(false);
                    dialogPatchTips.setCanceledOnTouchOutside(false);
                    dialogPatchTips.show();
                }
            }
        }.execute();
    }

    /**
     * Looks up the media server's pid through CPUUtil and treats any CPU rate above zero as "in
     * use".
     */
    protected boolean isMediaServerUsed() {
        int pid = CPUUtil.getMediaServerPid();
        float rate = CPUUtil.getProcessCpuRate(pid);
        return rate > 0;
    }


    /**
     * Each call computes the next 03:RESTART_MINUTE and the next 04:00 from the current clock and
     * moves a target to tomorrow once it has passed. For example, at 10:00 with RESTART_MINUTE 17,
     * both alarms go to tomorrow (03:17 and 04:00); at 02:00 both fire today. FLAG_UPDATE_CURRENT
     * with fixed request codes means a new call replaces the earlier alarms instead of adding to
     * them.
     */
    private void initRestartAlarm() {
        int randomMinute = RESTART_MINUTE;
        Log.d(TAG, "initRandomRestartAlarm: " + RESTART_HOUR_OF_DAY + ":" + randomMinute);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(ALARM_ACTION);
        alarmPendingIntentRandom = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmPendingIntentFixed = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendarRandom = Calendar.getInstance();
        Calendar calendarFixed = Calendar.getInstance();
        calendarRandom.setTimeInMillis(System.currentTimeMillis());
        calendarFixed.setTimeInMillis(System.currentTimeMillis());
        calendarRandom.set(Calendar.HOUR_OF_DAY, RESTART_HOUR_OF_DAY);
        calendarRandom.set(Calendar.MINUTE, randomMinute);
        calendarRandom.set(Calendar.SECOND, 0);
        calendarRandom.set(Calendar.MILLISECOND, 0);
        calendarFixed.set(Calendar.HOUR_OF_DAY, RESTART_SCREEN_HOUR_OF_DAY);
        calendarFixed.set(Calendar.MINUTE, 0);
        calendarFixed.set(Calendar.SECOND, 0);
        calendarFixed.set(Calendar.MILLISECOND, 0);
        // The comparison is strictly greater-than, so a target at exactly the current millisecond
        // stays today. One second later it is pushed to tomorrow.
        if (System.currentTimeMillis() > calendarRandom.getTimeInMillis()) {
            calendarRandom.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (System.currentTimeMillis() > calendarFixed.getTimeInMillis()) {
            calendarFixed.add(Calendar.DAY_OF_MONTH, 1);
        }
        // On API 31+ exact alarms are set only if canScheduleExactAlarms() allows it; otherwise
        // nothing is scheduled. From KitKat on the alarms are one-shot and AlarmReceiver re-arms
        // them. Only the oldest branch uses a daily repeat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (am.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendarRandom.getTimeInMillis(), alarmPendingIntentRandom);
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendarFixed.getTimeInMillis(), alarmPendingIntentFixed);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendarRandom.getTimeInMillis(), alarmPendingIntentRandom);
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendarFixed.getTimeInMillis(), alarmPendingIntentFixed);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarRandom.getTimeInMillis(), alarmPendingIntentRandom);
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarFixed.getTimeInMillis(), alarmPendingIntentFixed);

        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendarRandom.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmPendingIntentRandom);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendarFixed.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmPendingIntentFixed);
        }
    }

    /**
     * Cancels the two PendingIntents saved by the last initRestartAlarm call.
     */
    private void cancelRestartAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(alarmPendingIntentRandom);
        alarmManager.cancel(alarmPendingIntentFixed);
    }


    /**
     * Skipped while Wi-Fi is open. Otherwise httpd is sent a NetworkRestart notice and does the
     * restart itself.
     */
    protected final void restartNetWork() {
        if (NetUtils.getInstance(this).isWifiOpen()) {
            return;
        }
        Log.i(TAG, "restartNetWork: ==============> restartNetWork");
        sendUdpToHttpd("Action:AppNotify\r\n" +
                "InterCmd:NetworkRestart\r\n");
    }

    /**
     * Uses HttpdTool's ByCreateThread variant, so main-thread callers such as receivers and
     * handleMessage can send. getCameraVersionRunnable already runs on startHandler and calls
     * HttpdTool.sendUdpToHttpd directly.
     */
    private void sendUdpToHttpd(String msg) {
        HttpdTool.sendUdpToHttpdByCreateThread(msg);
    }

    private void initTimeBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(timeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(timeReceiver, filter);
        }
    }

    private void initUSBPlugReceiVer() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(usbPlugReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(usbPlugReceiver, filter);
        }
    }


    private void registerHDMIPlugReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_HDMI_PLUGGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(hdmiPlugReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(hdmiPlugReceiver, filter);
        }
    }


    /**
     * Also called from checkPatch's success path. It is registered the same way as the other
     * receivers, with the export flag on API 33+.
     */
    private void initNetBroadcastReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(netReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(netReceiver, filter);
        }
    }

    /**
     * Default reaction to losing the network: devices without Wi-Fi switch back to Ethernet.
     * Subclasses may override to add their own handling.
     */
    protected void onNetDisconnected() {
        if (!hasWifiModule()) {
            forceOpenEthernet();
        }
    }

    private void forceOpenEthernet() {
        // Acts only when the build model string contains "4418"; there it closes Wi-Fi and then
        // opens Ethernet.
        if (!TextUtils.isEmpty(Build.MODEL) && Build.MODEL.contains("4418")) {

            NetUtils.getInstance(this).closeWifi();
            NetUtils.getInstance(this).openEthernet();
        }
    }

    /**
     * Subclasses return true to stop the forced Ethernet switch in initNetModule and
     * onNetDisconnected.
     */
    protected boolean hasWifiModule() {
        return false;
    }

    /**
     * Exact, case-sensitive match of the DeviceInfo model against a fixed list. AlarmReceiver uses
     * it to gate restartScreen at 04:00.
     */
    protected boolean needRestartScreen() {
        String deviceModel = DeviceInfo.GetDeviceInfo(getApplicationContext()).getDeviceModel();
        switch (deviceModel) {
            case "NLV-S22":
            case "NLV-B22B-R":
            case "NLV-B22C-R":
            case "NLV-DC22":
            case "NLV-B22C-R1":
            case "NS-B22G-R":
            case "NLV-99D1":
            case "WBS-A22-1":
            case "WBS-A22-2":
            case "WBS-A22-3":
            case "NS-B22G-R1":
            case "WBS-Z22":
                return true;
            default:
                return false;
        }
    }

    protected boolean needDefalutCameraRotate() {
        String deviceModel = DeviceInfo.GetDeviceInfo(this).getDeviceModel().toUpperCase();
        // The model is upper-cased and each alternative is anchored with ^, so find() is a prefix
        // test. For example "nlv-b22c-r2" becomes "NLV-B22C-R2" and matches ^NLV-B22C.
        Pattern pattern = Pattern.compile("^NHS-S15|^NHS-S15-CR1A|^NLV-B15C|^NLV-B15D|^NLV-B15E-R|^NLV-B15S|^NS-B15G-R|^NLV-B22B|^NLV-B22C|^NLV-B22D|^NLV-B22S|^NHS-B22G|^WBS-Z15|^WBS-A15|^WBS-Z22|^WBS-A22|^NK-99T2|^ND-B15G-R1|^NLV-S5|^NHS-B15|^NS-B22G|^NLV-99D|^ICU-V15A|^ICU-V15B|^NLV-S22|^NHS-S10|^NS-B10E-CR|^NS-B10E-CR1|^NS-B10E-ZCR|^NS-B10E-ZCR1|^NLB-83-24|^NLB-83-23|^NLV-S07|^NLV-S07-R1");
        Matcher matcher = pattern.matcher(deviceModel);
        return matcher.find();
    }


    /**
     * Reports the work mode to httpd as a workType notice and saves it under AddressBoxWorkMode,
     * so the mode survives restarts.
     */
    protected void onRegisterAddressBox(boolean isConcatable, int mode) {
        Log.i(TAG, "registerAddr: mode = " + mode);


        sendUdpToHttpd("Action:AppNotify\r\n" +
                "InterCmd:workType\r\n" +
                "Mode:" + mode);
        ValrovexSharedPreference.getInstance(getApplicationContext()).putInt(SHAREDPREFERENCE_KEY_ADDR_WORK_MODE, mode);

    }

    /**
     * The first call forces DeviceInfo to be created; every later call returns at once because of
     * isInitPlatform.
     */
    protected void initInfoPlatform() {
        if (isInitPlatform) return;
        DeviceInfo.GetDeviceInfo(this);
        isInitPlatform = true;
    }

    protected RegisterSelectionParameter getRegisterSelectionParameter() {
        return new RegisterSelectionParameter();
    }

    /**
     * Subclass duties: open the main UI (triggered by MSG_START_MAIN_ACTIVITY), prepare the guide
     * screen, report busy state, and report factory-reset state, which init and startUI branch on.
     */
    protected abstract void startMainActivity();

    protected abstract void addGuideFragment();

    protected abstract boolean isBusy();

    protected abstract boolean isRestoreFactory();

    @Override
    public void onDestroy() {
        // Receivers are unregistered and both restart alarms cancelled before the handlers are
        // cleared. quitSafely lets messages already due finish, and removeCallbacksAndMessages
        // then drops anything still queued, including the recurring ipConflictRunnable.
        super.onDestroy();
        if (timeReceiver != null) {
            unregisterReceiver(timeReceiver);
        }
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
        if (usbPlugReceiver != null) {
            unregisterReceiver(usbPlugReceiver);
        }
        if (hdmiPlugReceiver != null) {
            unregisterReceiver(hdmiPlugReceiver);
        }
        if (mAlarmReceiver != null) {
            unregisterReceiver(mAlarmReceiver);
        }
        cancelRestartAlarm();

        if (dialogPatchTips != null) {
            dialogPatchTips.dismiss();
            dialogPatchTips = null;
        }
        if (startHandlerThread!=null) {
            startHandlerThread.quitSafely();
        }
        if (startHandler!=null) {
            startHandler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Hook for SetAction messages from httpd; it receives the full parsed map after UDP_ACTION has
     * been broadcast.
     */
    protected void onConfigChanged(Map<String, String> map) {

    }

    protected boolean isStartOnStartCommand(Intent intent) {
        return true;
    }

    protected boolean needCheckCameraVersion() {
        return true;
    }

    protected boolean needInitInfoPlatform() {
        return true;
    }

    /**
     * Hooks that do nothing here. AlarmReceiver, handleMessage and the receivers call them at the
     * matching events, and subclasses fill in the device-specific work.
     */
    protected void doNeededRestartWork() {

    }

    protected void onUSBDeviceAttached(UsbDevice usbDevice, boolean isCamera) {
    }

    protected void onUSBDeviceDetached(UsbDevice usbDevice, boolean isCamera) {
    }

    protected void registerUSBPlugReceiver() {
    }

    protected void onHDMIStateChanged(boolean isHdmiPlugged) {
    }

    protected void restartMediaServer() {
    }

    protected void noScreenIpConflictVoice() {
    }

    protected void restartScreen() {
    }

    protected void restartCamera() {
    }

    /**
     * Sent once from init. The screen version is reported only for trimmed models starting with
     * "NLV-S5" or "NHS-S10E", or when the registration type is 8 or 15.
     */
    private void sendScreenFWVersion() {
        DeviceInfo deviceInfo = DeviceInfo.GetDeviceInfo(this);
        if (deviceInfo.getDeviceModel().trim().startsWith("NLV-S5") || deviceInfo.getDeviceModel().trim().startsWith("NHS-S10E") || (deviceInfo.getDeviceRegType() == 8) || (deviceInfo.getDeviceRegType() == 15)) {
            String curVersionStr = deviceInfo.getScreenVersion();
            Log.i(TAG, "sendScreenVersion: curVersionStr = " + curVersionStr);
            sendUdpToHttpd("Action:AppNotify\r\n" +
                    "InterCmd:ScreenVersion\r\n" +
                    "ScreenVersion:" + curVersionStr + "\r\n");
        }
    }

    /**
     * A failure tip is shown when the upgrade-fail pid file exists or the installed APK version
     * differs from the VERSION file.
     */
    private void checkUpgradeFail() {
        boolean isExistPidFile = new File(PATH_UPGRADE_FAIL).exists();
        // the APK version is only checked when no upgrade-fail pid file exists
        if (isExistPidFile || !checkAPKVersion()) {
            showUpgradeFailTip(getString(R.string.upgeade_fail_tip));
            Log.d(TAG, "valrovex_upgrade_fail.pid exist");
        } else {
            Log.d(TAG, "valrovex_upgrade_fail.pid not exist");
        }
    }

    /**
     * The dialog is built only on the first call and reused, so the message from that first call
     * stays. Clicking it tells httpd to clear the upgrade status and dismisses the dialog; show is
     * skipped while it is already visible.
     */
    protected void showUpgradeFailTip(String message) {
        if (upgradeFailDialog == null) {
            upgradeFailDialog = UpgradeFailDialog.builder(getApplicationContext())
                    .setMessage(message)
                    .setClickListener(() -> {
                        clearUpgradeFailTip();
                        upgradeFailDialog.dismiss();
                    })
                    .create((int) (getResources().getDimension(R.dimen.dialog_upgrade_fail_width)), (int) (getResources().getDimension(R.dimen.dialog_upgrade_fail_height)));
            upgradeFailDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            upgradeFailDialog.setCancelable(false);
            upgradeFailDialog.setCanceledOnTouchOutside(false);
        }
        if (!upgradeFailDialog.isShowing()) {
            upgradeFailDialog.show();
        }
    }

    private void clearUpgradeFailTip() {
        sendUdpToHttpd("Action:AppNotify\r\n" +
                "InterCmd:SoftwareUpgradeStatusClean\r\n" +
                "SoftwareVersion:" + getSoftVersion(getApplicationContext()) + "\r\n");
    }

    /**
     * Debuggable builds always pass, and so does a missing or empty VERSION file. Otherwise the
     * file text with newlines removed must equal versionName exactly; for example "2.1.0\n"
     * matches "2.1.0". A mismatch also reports InconsistentSoftwareVersion to httpd.
     */
    private boolean checkAPKVersion() {
        if (isApkInDebug(getApplicationContext())) {
            Log.d(TAG, "checkAPKVersion: ");
            return true;
        }
        String fileVersion = readVersionInfo();
        if (TextUtils.isEmpty(fileVersion)) {
            return true;
        }
        String softVersion = getSoftVersion(getApplicationContext());
        Log.d(TAG, "checkAPKVersion: " + softVersion);
        boolean isMatch = fileVersion.equals(softVersion);
        if (!isMatch) {
            sendUDPInconsistentSoftwareVersion();
        }
        return isMatch;
    }

    public boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the file in 1024-char chunks, and each read replaces version. A version file that fits
     * one read is kept whole. Every newline is stripped on return, and a missing file or an
     * IOException gives "".
     */
    private String readVersionInfo() {
        String version = "";
        try {
            File versionFile = initFile();
            if (versionFile == null) {
                Log.d(TAG, "readVersionInfo: versionFile is null!");
                return "";
            }
            try (FileReader fileReader = new FileReader(versionFile)) {
                char[] versionInfo = new char[1024];
                int length;
                while ((length = fileReader.read(versionInfo)) != -1) {
                    version = new String(versionInfo, 0, length);
                    Log.d(TAG, "readVersionInfo: " + version);
                }
            }
        } catch (
                IOException e) {
            e.printStackTrace();
        }
        return version.replace("\n", "");
    }

    private File initFile() {
        File file = new File(PATH_LB_VERSION);
        return file.exists() ? file : null;
    }

    /**
     * Returns this package's versionName, or "" when the package lookup fails.
     */
    public String getSoftVersion(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager manager = context.getApplicationContext().getPackageManager();
            packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return "";
        }
        return packageInfo.versionName;
    }

    private void sendUDPInconsistentSoftwareVersion() {
        String msg = "Action:AppNotify\r\n" +
                "InterCmd:InconsistentSoftwareVersion\r\n" +
                "SoftwareVersion:" + getSoftVersion(getApplicationContext()) + "\r\n";
        Log.d(TAG, "sendUDPInconsistentSoftwareVersion: " + msg);
        sendUdpToHttpd(msg);
    }

    protected boolean isHandleScheduleMonitor() {
        return true;
    }

    /**
     * Polls the top activity once. If isHandleScheduleMonitor() is false it stops the executor and
     * returns instead. The loading activity's name contains the package name, so it has to be
     * tested before the package check, or it would reset the counters.
     */
    protected void isValrovexAppOnTop() {
        if (!isHandleScheduleMonitor()) {
            if (scheduledThreadPoolExecutor != null) {
                scheduledThreadPoolExecutor.shutdownNow();
            }
            return;
        }
        Runtime runtime = Runtime.getRuntime();
        java.lang.Process process = null;
        BufferedReader reader = null;
        try {
            // Runs through "sh -c" because the command uses a pipe. Only the first output line is
            // read.
            process = runtime.exec(new String[]{"sh", "-c", "dumpsys activity activities | grep  mResumedActivity"});
            InputStream inputStream = process.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String resumedActivity = reader.readLine();
            if (resumedActivity != null) {
                Log.i(TAG, resumedActivity);
                if (resumedActivity.contains(LOAD_FULL_NAME)) {
                    loadCount++;
                    return;
                } else if (resumedActivity.contains("com.valrovex.valrovex_app")) {
                    loadCount = 0;
                    exitAppCount = 0;
                    return;
                }
            }
            // Reached when the first line is null or names neither the loading activity nor any
            // activity of the app package. An exception skips this increment and leaves both
            // counters unchanged.
            exitAppCount++;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    public void handleNewIpConflictDialog(boolean isIpConflict) {

    }

    private void checkServer() {}

    /**
     * Both alarms share one action, so the work is chosen by the wall clock at delivery time.
     * Restart work (plus network and media-server restarts on "4418" models) runs at
     * 03:RESTART_MINUTE, and restartScreen runs at 04:00 for listed models. A delivery in any
     * other minute does no work but still re-arms.
     */
    public class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Calendar c1 = Calendar.getInstance();
            int hour1 = c1.get(Calendar.HOUR_OF_DAY);
            int minute1 = c1.get(Calendar.MINUTE);
            Log.i(TAG, "onReceive: " + "restartAlarm" + ",hour:" + hour1 + " minute:" + minute1);
            if (hour1 == RESTART_HOUR_OF_DAY && minute1 == RESTART_MINUTE) {
                doNeededRestartWork();
                if (Build.MODEL != null && Build.MODEL.contains("4418")) {
                    restartNetWork();
                    restartMediaServer();
                }
            }

            if (hour1 == RESTART_SCREEN_HOUR_OF_DAY && minute1 == 0 && needRestartScreen()) {
                restartScreen();
            }

            // Re-arming is needed because the alarms set on KitKat and later are one-shot. For
            // example, at 03:17:00.5 the 03:17:00.0 target is already past, so the next alarm goes
            // to tomorrow.
            initRestartAlarm();

        }
    }


    /**
     * Plain holder of registration choices with default values, returned new by
     * getRegisterSelectionParameter. Being an inner class, each instance is tied to its service.
     */
    public class RegisterSelectionParameter {
        public int type;
        public String description = "";
        public int scene;
        public String company = "";
        // where from
        public int system;
        //产品的自定义版本
        public String customVersion = "";
        //入网信息
        //是否支持对讲功能
        public int supportIntercom = 1;
        //是否支持人脸识别
        public int supportFaceRecogn = 0;
        //接口来源
        public int origin = 0;
        //人脸识别企业
        public String faceRecognCompany = "";
    }

}
