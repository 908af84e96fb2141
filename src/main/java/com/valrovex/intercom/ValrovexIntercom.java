/*
 * Loads the native intercom libraries and exposes one process-wide engine that runs through four
 * states (uninitialized, initialized, started, stopped), with native setup, start, stop and
 * release calls made only on allowed transitions. The expected call order is init, then start,
 * then stop, then release; start needs the context, device info and directories that init stores.
 * Native code reports events through postEventFromNative or postEventFromNative2. Each event
 * either goes straight to a NativeEventCallback or is wrapped in a Message for EventHandler, which
 * passes it to every registered listener and to the event manager. Managers are plugged in through
 * setters and shared through the singleton. Connectivity and USB broadcast receivers are
 * registered in start and feed network state and video-device refreshes back to the native layer.
 */
package com.valrovex.intercom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.valrovex.base.bean.DeviceInfo;
import com.valrovex.base.bean.NetBean;
import com.valrovex.base.util.ValrovexSystem;
import com.valrovex.camera.CameraInstance;
import com.valrovex.intercom.manager.BaseBroadcastManager;
import com.valrovex.intercom.manager.BaseDeviceManager;
import com.valrovex.intercom.manager.BaseEventManager;
import com.valrovex.intercom.manager.BaseGatewayTalkManager;
import com.valrovex.intercom.manager.BaseInfoManager;
import com.valrovex.intercom.manager.BaseMultiTalkManager;
import com.valrovex.intercom.manager.BaseReportManager;
import com.valrovex.intercom.manager.BaseSipManager;
import com.valrovex.intercom.manager.BaseStateManager;
import com.valrovex.intercom.manager.BaseTalkManager;
import com.valrovex.intercom.sip.SipAccount;
import com.valrovex.intercom.sip.SipMessage;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Valrovex Intercom
 *
 */
public class ValrovexIntercom {
    public static final String TAG = "ValrovexIntercom";
    /**
     * Built at the end of the static initializer, so both libraries are loaded and every
     * nativeInit has run before any instance method can reach native code.
     */
    private static final ValrovexIntercom instance;

    /*
     * Device types.
     */
    /**
     * The local device is slave.
     */
    public static final int DEVICE_TYPE_SLAVE = 0;

    /**
     * The local device is master.
     */
    public static final int DEVICE_TYPE_MASTER = 1;


    /**
     * Run mode hospital
     */
    public static final int RUN_MODE_HOSPITAL = 0;

    /**
     * Run mode prison
     */
    public static final int RUN_MODE_PRISON = 1;

    /**
     * Message "what" codes that EventHandler.handleMessage switches on; EVENT_START_NOTIFY (3) is
     * the third code it handles.
     */
    public static final int EVENT_CALLBACK = 1;
    public static final int EVENT_RECEIVE_SIP_MESSAGE = 2;
    //新启动的事件
    public static final int EVENT_START_NOTIFY = 3;
    /**
     * The config and log defaults below are applied by init only when the host is a system app;
     * otherwise both directories stay null.
     */
    public static final String DEFAULT_VALROVEX_ROOT_DIR = "/valrovex/data/local/";
    public static final String DEFAULT_VALROVEX_CONFIG_DIR = DEFAULT_VALROVEX_ROOT_DIR + "config/";
    public static final String DEFAULT_VALROVEX_LOG_DIR = DEFAULT_VALROVEX_ROOT_DIR + "temp/";

    /**
     * Application context stored by init; start, getAppPath and setStateManager use it, so they
     * depend on init having run first.
     */
    protected Context mContext;
    protected BaseDeviceManager mDeviceManager;
    protected BaseTalkManager mTalkManager;
    protected BaseInfoManager mInfoManager;
    protected BaseReportManager mReportManager;
    protected BaseStateManager mStateManager; // 网络状态
    protected BaseBroadcastManager mBroadcastManager;
    protected BaseSipManager mSipManager;
    protected BaseMultiTalkManager mMultiTalkManager;
    protected BaseGatewayTalkManager mGatewayTalkManager;
    protected BaseEventManager mEventManager;
    protected EventCallback mEventCallback;
    /**
     * When set, native events bypass the Handler entirely, and start will not create its own
     * EventHandler.
     */
    private NativeEventCallback mNativeEventCallback;
    protected ITranferCallBack mVisitCallBack;
    public NetInfoCallBack mNetInfoCallBack;
    protected AddressBoxRegisterCallback mRegisterCallback;
    protected DynamicEventCallback dynamicEventCallback;
    protected DeviceInfo mDeviceInfo;
    /**
     * Created by start only if nothing was set beforehand and no native callback exists; while it
     * is null, native events are dropped, apart from the native-callback path.
     */
    private Handler mEventHandler;
    private int mIntercomState = UNINITIALIZED;
    /**
     * Caching is active only if this flag is set before start, because start creates the deque
     * only when the flag is already true.
     */
    private boolean startCacheEvent = false;
    private LinkedBlockingDeque<Message> cacheBlockDeque = null;
    /**
     * Guards cacheBlockDeque between the native event threads that add to it and the flush that
     * drains it.
     */
    private final Object cacheLock = new Object();

    /**
     * Set after a successful native start and cleared by stop; networkStart does nothing while
     * this is false.
     */
    protected boolean isLocalStarted = false;
    /**
     * Stays true after the first successful network start, so later connectivity broadcasts do not
     * start the network again until stop clears it.
     */
    protected boolean isNetworkStarted = false;
    /**
     * Computed in start; while true, networkStart never brings the network up.
     */
    protected boolean restoreFactory = false;

    static {
        // This must be first!
        System.loadLibrary("lb_IPIntercom_android");
        System.loadLibrary("lb_IPIntercom_android_jni");
        nativeInit();


        // Each native-backed data type registers its bindings once here, after both libraries are
        // loaded.
        DoctorNurseInfo.nativeInit();
        PatientInfo.nativeInit();
        Device.nativeInit();
        CallLog.nativeInit();
        SipMessage.nativeInit();
        SipAccount.nativeInit();
        OtherDevInfo.nativeInit();
        Event.nativeInit();

        instance = new ValrovexIntercom();
    }

    private long mNativeContext; // accessed by native methods

    /**
     * The following constants are related to the <code>IntercomSate</code>
     */
    protected static final int UNINITIALIZED = 0;
    protected static final int INITIALIZED = 1;
    protected static final int STARTED = 2;
    protected static final int STOPPED = 3;


    /**
     * Overwritten by init with getAppPath(), which gives "" when external storage is not mounted.
     */
    protected String mWorkDir = "";
    protected String mConfigDir = null;
    protected String mLogDir = null;
    protected String mAddressBoxIP;
    protected int mDisplayNum = 0;
    /**
     * 0 until start picks a port; start always replaces any value set through setUdpPort.
     */
    protected int udpPort = 0;

    protected int mDeviceType = DEVICE_TYPE_SLAVE;

    /**
     * The intercom state definition.
     */
    @IntDef({UNINITIALIZED,
            INITIALIZED, STARTED, STOPPED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntercomSate {
    }

    /**
     * Sets the state of the Intercom engine.
     *
     * @param state The state to be set(intercom state).
     */
    private void setIntercomState(@IntercomSate int state) {
        // Writes without any check; callers first ask switchIntercomState whether the move is
        // allowed.
        mIntercomState = state;
    }

    /**
     * Switch the Intercom engine to the indicated state.
     *
     * @param state The state to be set(intercom state).
     * @return <code>true</code> if switch successful.
     */
    private boolean switchIntercomState(@IntercomSate int state) {
        // Only checks the transition and changes nothing. Asking for the current state is refused,
        // so a repeated init, start or stop returns early. For example, release while STARTED is
        // refused, so stop must come first; STOPPED may go back to STARTED or to UNINITIALIZED.
        if (mIntercomState == state) {
            return false;
        }
        switch (mIntercomState) {
            case UNINITIALIZED:
                return state == INITIALIZED;
            case INITIALIZED:
                return state == STARTED || state == UNINITIALIZED;
            case STARTED:
                return state == STOPPED;
            case STOPPED:
                return state == UNINITIALIZED || state == STARTED;
        }
        // Reached only if mIntercomState holds a value outside the four states, and such a value
        // is refused.
        return false;
    }


    /**
     * Only the event manager gets a default; every other manager stays null until its setter is
     * called.
     */
    private ValrovexIntercom() {
        mEventManager = new BaseEventManager();
    }

    @Override
    protected void finalize() throws Throwable {
        // release acts only from INITIALIZED or STOPPED, so an engine still STARTED at collection
        // time is not released here.
        release();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Gets the Intercom singleton instance.
     *
     * @return The Intercom instance.
     */
    public static ValrovexIntercom GetInstance() {
        return instance;
    }

    /**
     * Initializes the Intercom engine.
     *
     * <p>This method may either initializes the Intercom engine as slave or master depends
     * on the specific <code>deviceType</code> value. In case the <code>deviceType</code>
     * paramter of this method is specified as
     * <code>DEVICE_TYPE_SLAVE == {@link #DEVICE_TYPE_SLAVE}</code>, the specified device
     * will be initialized as a slave device. Further more, in case
     * <code>DEVICE_TYPE_MASTER == {@link #DEVICE_TYPE_MASTER}</code>, the specified device
     * will be initialized as a master device.</p>
     *
     * @param context    The host context object.
     * @param deviceType The device type i.e. slave or master device.
     */
    public void init(@NonNull Context context, @NonNull DeviceInfo deviceInfo, int deviceType, int displayNum, String addressBoxIP) {
        // Check internal state.
        if (!switchIntercomState(INITIALIZED)) {
            // Any state other than UNINITIALIZED ignores the call; to initialize again, release
            // first.
            return;
        }

        // The native handle is set up before any field, and the state moves to INITIALIZED only
        // after every step below has run.
        nativeSetup();
        // Holds the application context rather than the caller's component context.
        mContext = context.getApplicationContext();
        mDisplayNum = displayNum;
        mAddressBoxIP = addressBoxIP;

        setDeviceInfo(deviceInfo);
        setDeviceType(deviceType);

        // Must follow the mContext assignment, because getAppPath reads mContext.
        setWorkDir(getAppPath());

        if (DeviceInfo.isSystemApp(context)) {
            setConfigDir(DEFAULT_VALROVEX_CONFIG_DIR);
            setLogDir(DEFAULT_VALROVEX_LOG_DIR);
        }


        setIntercomState(INITIALIZED);
    }


    public String getAppPath() {

        // Returns "" without mounted external storage; otherwise returns the "NY" folder under the
        // app's external pictures directory, creating it if it is missing.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            return "";

        }
        File extFile = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File appFile = new File(extFile.getAbsolutePath() + "/NY");
        if (!appFile.exists()) {
            appFile.mkdir();
        }
        return appFile.getAbsolutePath();

    }

    /**
     * Initializes the Intercom engine.
     *
     * <p>This method may either initializes the Intercom engine as slave or master depends
     * on the specific <code>deviceType</code> value. In case the <code>deviceType</code>
     * paramter of this method is specified as
     * <code>DEVICE_TYPE_SLAVE == {@link #DEVICE_TYPE_SLAVE}</code>, the specified device
     * will be initialized as a slave device. Further more, in case
     * <code>DEVICE_TYPE_MASTER == {@link #DEVICE_TYPE_MASTER}</code>, the specified device
     * will be initialized as a master device.</p>
     *
     * <p>This method is tend to be used for initializing a terminal device.</p>
     *
     * @param context    The host context object.
     * @param deviceType The device type i.e. slave or master device.
     */
    public void init(@NonNull Context context, int deviceType) {
        // Convenience overload that reads device info from the context, uses display number 0 and
        // passes a null address-box IP, so start skips setAddrManagerIP.
        init(context, DeviceInfo.GetDeviceInfo(context), deviceType, 0, null);
    }

    public void initMaster(@NonNull Context context) {
        init(context, DEVICE_TYPE_MASTER);
    }

    /**
     * Initializes the Intercom engine in slave mode.
     * <p>See <code>init(Context, int)</code> for details.</p>
     * <p><b>use {@link ValrovexIntercom#init(Context, int)}</b></p>
     *
     * @param context The host context object.
     * @see #init(Context, int)
     */
    public void initSlave(@NonNull Context context) {
        init(context, DEVICE_TYPE_SLAVE);
    }

    /**
     * The phone agent starts as master and the phone as slave; both take explicit device info,
     * display number and address-box IP.
     */
    public void initPhoneAgent(@NonNull Context context, @NonNull DeviceInfo deviceInfo, int displayNum, String addressBoxIP) {
        init(context, deviceInfo, DEVICE_TYPE_MASTER, displayNum, addressBoxIP);
    }

    public void initPhone(@NonNull Context context, @NonNull DeviceInfo deviceInfo, int displayNum, String addressBoxIP) {
        init(context, deviceInfo, DEVICE_TYPE_SLAVE, displayNum, addressBoxIP);
    }

    /**
     * Turning caching on schedules a flush 25 seconds later on the calling thread's Looper, so
     * that thread needs one. The flush calls this method with false, which schedules nothing more.
     * Example: enable at 0 s and start at 5 s; events 10 and 11 are queued until the flush at 25
     * s.
     */
    public void setStartCacheEvent(boolean startCacheEvent) {
        this.startCacheEvent = startCacheEvent;
        if (startCacheEvent) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopCacheEventAndSendMessage();
                }
            }, 25 * 1000);
        }

    }

    public boolean isStartCacheEvent() {
        return startCacheEvent;
    }

    public void start(boolean shouldUseFirst) throws Exception {
        // Check internal state.
        if (!switchIntercomState(STARTED)) {
            // Reached when the engine is not in INITIALIZED or STOPPED, which includes a start
            // that has already run.
            Log.e(TAG, "The intercom server is stared, not repeat it");
            return;
        }
        // Registered before the native start so the failure path below can unregister it.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        mContext.registerReceiver(networkReceiver, filter);
        /*
         * Pre-cond: the native handle has been successfully created.
         */
        if (mEventHandler == null) {
            // A handler is created only if none was set and no native callback will take events.
            boolean statup = true;
            //如果当前没有发送信息 监听器 就发送statup信息
            if (mNativeEventCallback != null) {
                statup = false;
            }
            //如果可以发送消息，就应该创建一个
            if (statup) {
                //如果是子线程Looper.myLooper() = null;
                Looper looper = Looper.myLooper();
                // Handler callbacks run on the calling thread's Looper; on a thread without one,
                // myLooper() returns null and the main Looper is used.
                if (looper != null) mEventHandler = new EventHandler(this, looper);
                else mEventHandler = new EventHandler(this, Looper.getMainLooper());

                if (startListener != null) {
                    // Schedules onStartComplete after the listener's timeout in milliseconds;
                    // native event 323 can cut this wait short, and the notification fires once
                    // either way.
                    mEventHandler.sendEmptyMessageDelayed(EVENT_START_NOTIFY, startListener.startTimeOut());
                }
            }
        }


        CameraInstance.SetContext(mContext);

        /*
         * Set device info to native engine.
         */
        nativeSetDeviceInfo(mDeviceInfo);
        // Work dir and the config and log dirs must reach native code before the native start; a
        // null config or log dir is passed as is.
        nativeSetWorkDir(mWorkDir);
        nativeSetFileDir(mConfigDir, mLogDir);

        // Two pools of ten ports: 10067–10076 and 10077–10086.
        int[] udpPorts = {10067, 10068, 10069, 10070, 10071,
                10072, 10073, 10074, 10075, 10076,};
        int[] udpPorts2 = {10077, 10078, 10079, 10080, 10081,
                10082, 10083, 10084, 10085, 10086};

        if (shouldUseFirst) {
            // Math.random()*10 lies in [0,10), so the index is 0–9. For example, 0.73 gives index
            // 7, which is port 10074.
            udpPort = udpPorts[(int) (Math.random() * 10)];
        } else {
            udpPort = udpPorts2[(int) (Math.random() * 10)];
        }

        try {
            if (udpPort != 0) {
                nativeStartWithUpdPort(mDeviceType, mDisplayNum, mAddressBoxIP, udpPort);
            } else {
                nativeStart(mDeviceType, mDisplayNum, mAddressBoxIP);
            }
        } catch (Exception e) {
            // The receiver is removed and the exception rethrown; the state is not changed, so
            // start can be called again.
            mContext.unregisterReceiver(networkReceiver);
            networkReceiver = null;
            throw e;
        }

        // Must be set before networkStart below, which returns early while it is false.
        isLocalStarted = true;
        // True only when the device model is neither of the two listed models and native code
        // reports that a factory-settings restore is needed; it then blocks networkStart.
        restoreFactory = !("NLV-H-ADR".equals(mDeviceInfo.getDeviceModel()) || "NB-H-ADR".equals(mDeviceInfo.getDeviceModel()))
                && Setting.nativeNeedRestoreFactorySetting();
        Log.d(TAG, "start: " + restoreFactory);
        if (this.mAddressBoxIP != null) {
            Setting.setAddrManagerIP(mAddressBoxIP);
        }

        if (isStartCacheEvent()) {
            // Capacity 50; offer drops new messages once the deque is full.
            cacheBlockDeque = new LinkedBlockingDeque<>(50);
        }

        networkStart();
        // Native code receives 1 when a network is available, else 0, whether or not networkStart
        // brought it up.
        int ret = BaseStateManager.isNetworkAvailable(mContext) ? 1 : 0;
        Info.nativeAndroidNoticeNetWorkState(ret);
        // Registered last; stop unregisters it without a null check, so stop relies on start
        // having reached this point.
        usbReceiver = new USBReceiver();
        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        mContext.registerReceiver(usbReceiver, usbFilter);
        /*
         * Update intercom engine state.
         */
        setIntercomState(STARTED);
    }

    /**
     * Starts the intercom and notifies the listener when startup completes.
     *
     * @param iStartListener 监听启动完成
     * @throws Exception
     */
    public void start(IStartListener iStartListener) throws Exception {
        // Stored before start(true) so the handler creation can schedule the start timeout; this
        // overload always uses the first port pool.
        startListener = iStartListener;
        start(true);
    }

    private IStartListener startListener;

    public boolean isRestoreFactory() {
        return restoreFactory;
    }

    /**
     * just need resume after call start method
     */
    protected void networkStart() {
        // Called from start and from every connectivity broadcast. It acts only when the engine
        // has started locally, the network has not been started yet, a network is available and no
        // factory restore is pending.
        if (!isLocalStarted) return;
        if (!isNetworkStarted && BaseStateManager.isNetworkAvailable(mContext) && !restoreFactory) {
            try {
                // Reads device info again from the context rather than from mDeviceInfo; the model
                // listed here waits 100 ms first.
                if ("WBS-AS".equals(DeviceInfo.GetDeviceInfo(mContext).getDeviceModel())) {
                    Thread.sleep(100);
                }

                // Without a callback, nothing is sent to native code before nativeNetworkStart.
                if (mNetInfoCallBack != null) {
                    NetBean netBean = mNetInfoCallBack.getCurNetInfo();
                    Log.e(TAG, "networkStart: " + netBean.toString());
                    // Net info must reach the native layer before nativeNetworkStart. The IP, mask
                    // and gateway come from the callback, but the MAC always comes from
                    // ValrovexSystem.
                    nativeSetNetinfo(netBean.getIp(), ValrovexSystem.nativeGetAndroidMac(), netBean.getNetMask(), netBean.getGateWay());
                }

                nativeNetworkStart();
                // Set only after the native call succeeds; on an exception it stays false, so the
                // next broadcast tries again.
                isNetworkStarted = true;
            } catch (Exception e) {
                Log.e(TAG, "NetworkStart: ", e);
            }
        }
    }


    public void setNetInfoCallBack(NetInfoCallBack netInfoCallBack) {
        mNetInfoCallBack = netInfoCallBack;
    }

    /**
     * Makes no check against the state machine or isLocalStarted; passes the caller's values
     * straight to native code and marks the network started on success.
     */
    public void restartNetwork(String localIP, String mac, String netMask, String gateWay) {
        try {
            nativeRestartNetwork(localIP, mac, netMask, gateWay);
            isNetworkStarted = true;
        } catch (Exception e) {
            Log.e(TAG, "NetworkReStart: ", e);
        }
    }

    /**
     * Stops the Intercom engine.
     *
     * @throws Exception
     */
    public void stop() throws Exception {
        // Check internal state.
        if (!switchIntercomState(STOPPED)) {
            // Only a started engine can stop.
            return;
        }

        // If the native stop throws, the state stays STARTED and both receivers stay registered.
        nativeStop();
        isNetworkStarted = false;
        isLocalStarted = false;
        mContext.unregisterReceiver(usbReceiver);
        if (networkReceiver != null) {
            mContext.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        /*
         * Update intercom engine state.
         */
        setIntercomState(STOPPED);
    }

    /**
     * Releases the Intercom engine resource.
     */
    public void release() {
        // Allowed only from INITIALIZED or STOPPED.
        if (!switchIntercomState(UNINITIALIZED)) {
            return;
        }
        nativeRelease();

        setIntercomState(UNINITIALIZED);
    }


    /**
     * Sets the run mode of the Intercom engine.
     */
    public void setRunMode(int mode) {
        // Passed to native code unchecked; RUN_MODE_HOSPITAL and RUN_MODE_PRISON are the values
        // defined here.
        nativeSetRunMode(mode);
    }

    /**
     * Sets the work dir of the device.
     *
     * @param workDir The work dir of the device.
     */
    public void setWorkDir(@NonNull String workDir) {
        // Read only by start, so a change takes effect at the next start; init overwrites it, so
        // override it after init.
        mWorkDir = workDir;
    }

    /**
     * Sets the config dir of the device.
     *
     * @param configDir The config dir of the device.
     */
    public void setConfigDir(@NonNull String configDir) {
        // init overwrites this on system apps, so an override has to come after init and before
        // start.
        mConfigDir = configDir;
    }

    /**
     * Sets the log dir of the device.
     *
     * @param logDir The log dir of the device.
     */
    public void setLogDir(@NonNull String logDir) {
        mLogDir = logDir;
    }

    /**
     * Sets the local device type.
     *
     * @param deviceType The device type i.e. slave or master.
     */
    protected void setDeviceType(int deviceType) {
        mDeviceType = deviceType;
    }

    /**
     * Sets the indicated device info.
     *
     * @param deviceInfo The device info object.
     */
    protected void setDeviceInfo(@NonNull DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    /**
     * The port picked by the last start, or 0 before any start.
     */
    public int getUdpPort() {
        return udpPort;
    }

    public void setUdpPort(int udpPort) {
        this.udpPort = udpPort;
    }


    public BaseEventManager getEventManager() {
        return mEventManager;
    }

    /**
     * May be set to null; EventHandler checks for null before calling it.
     */
    public void setEventManager(BaseEventManager eventManager) {
        mEventManager = eventManager;
    }

    /**
     * Gets the global device manager, and call this method you can check
     * out the device list, monitor the devices status. and so on.
     *
     * @return The global device manager.
     */
    public BaseDeviceManager getDeviceManager() {
        return mDeviceManager;
    }

    /**
     * Sets the global device manager.
     *
     * @param deviceManager The global device manager object.
     */
    public void setDeviceManager(BaseDeviceManager deviceManager) {
        mDeviceManager = deviceManager;
    }

    public BaseTalkManager getTalkManager() {
        return mTalkManager;
    }

    public void setTalkManager(BaseTalkManager talkManager) {
        this.mTalkManager = talkManager;
    }

    public BaseInfoManager getInfoManager() {
        return mInfoManager;
    }

    public void setInfoManager(BaseInfoManager infoManager) {
        this.mInfoManager = infoManager;
    }

    public BaseReportManager getReportManager() {
        return mReportManager;
    }

    public void setReportManager(BaseReportManager ReportManager) {
        this.mReportManager = ReportManager;
    }

    public BaseStateManager getStateManager() {
        return mStateManager;
    }

    /**
     * Pushes the current network state at once using mContext, so set it after init.
     */
    public void setStateManager(BaseStateManager stateManager) {
        mStateManager = stateManager;
        if (stateManager != null) {
            stateManager.updateNetworkState(mContext);
        }
    }


    public BaseBroadcastManager getBroadcastManager() {
        return mBroadcastManager;
    }

    public void setBroadcastManager(BaseBroadcastManager broadcastManager) {
        mBroadcastManager = broadcastManager;
    }

    public BaseSipManager getSipManager() {
        return mSipManager;
    }

    public void setSipManager(BaseSipManager sipManager) {
        mSipManager = sipManager;
    }

    public BaseMultiTalkManager getMultiTalkManager() {
        return mMultiTalkManager;
    }

    public void setMultiTalkManager(BaseMultiTalkManager multiTalkManager) {
        this.mMultiTalkManager = multiTalkManager;
    }

    public BaseGatewayTalkManager getGatewayTalkManager() {
        return mGatewayTalkManager;
    }

    public void setGatewayTalkManager(BaseGatewayTalkManager gatewayTalkManager) {
        this.mGatewayTalkManager = gatewayTalkManager;
    }

    public void setEventCallback(EventCallback eventCallBack) {
        mEventCallback = eventCallBack;
    }

    public void setDynamicEventCallback(DynamicEventCallback dynamicEventCallback) {
        this.dynamicEventCallback = dynamicEventCallback;
    }

    /**
     * Passes only id to the callback's getRender; type is not used. Returns "" when no transfer
     * callback is set.
     */
    private String OnCallMediaRender(int id, int type) {
        if (mVisitCallBack != null) {
            return mVisitCallBack.getRender(id);

        }
        return "";
    }


    /**
     * Called from the native layer to deliver an event.
     * <p>The event is either passed straight to the native event callback or
     * copied and dispatched through the event handler.</p>
     */
    private void postEventFromNative2(Event event) {

        // A native callback takes priority and receives every field directly, so no Handler
        // dispatch or caching happens.
        if (mNativeEventCallback != null) {
            mNativeEventCallback.onNativeEvent(event.id, event.param1, event.areaID, event.devRegType, event.param2, event.mineType, event.encoding, event.param3);
            return;
        }

        if (mEventHandler == null) return;
        // A fresh Event is built from the incoming fields, and the Messages below carry this
        // object.
        Event tempEvent = new Event(event.id, event.param1, event.areaID, event.devRegType, event.param2, event.mineType, event.encoding, event.param3);
        //如果获取到启动，就触发等待REGISTER_ACTIVE_SUCCESS

        if (tempEvent.id == 323 && startListener != null && mEventHandler.hasMessages(EVENT_START_NOTIFY)){
            // While a start notification is still pending, event 323 sends it at once and is not
            // passed to any listener. After the timeout has already fired, 323 goes through the
            // normal path.
            mEventHandler.removeMessages(EVENT_START_NOTIFY);
            mEventHandler.sendEmptyMessage(EVENT_START_NOTIFY);
            return;
        }

        // arg1 and arg2 carry the event id and param1, and obj carries the copied Event.
        Message message = mEventHandler.obtainMessage(EVENT_CALLBACK, event.id, event.param1, tempEvent);

        // These events are handled synchronously on the calling thread
        if (event.id == 81 || event.id == 98) {
            // Events 81 and 98 run handleMessage directly on the native calling thread instead of
            // the handler's Looper.
            mEventHandler.handleMessage(message);
        } else {
            mEventHandler.sendMessage(message);
        }

        // Listeners already got the event above; a separate Message is cached because the first
        // one now belongs to the queue and cannot be sent twice.
        synchronized (cacheLock) {
            if (isStartCacheEvent() && isCacheEventID(event.id) && cacheBlockDeque != null) {
                Message message1 = mEventHandler.obtainMessage(EVENT_CALLBACK, event.id, event.param1, tempEvent);
                cacheBlockDeque.offer(message1);
            }
        }
    }

    /*
     * called from JNI layer!
     */
    private void postEventFromNative(int id, int p1, int areaID, int devRegType, Object p2) {
        // Same flow as postEventFromNative2, with mime type, encoding and bytes passed as null.
        if (mNativeEventCallback != null) {
            mNativeEventCallback.onNativeEvent(id, p1, areaID, devRegType, p2, null, null, null);
            return;
        }

        if (mEventHandler == null) return;
        // Delivery rules match postEventFromNative2: 323 handling, synchronous 81 and 98, and
        // caching of 10 and 11.
        Event tempEvent = new Event(id, p1, areaID, devRegType, p2, null, null, null);
        //如果获取到启动，就触发等待REGISTER_ACTIVE_SUCCESS  启动
        if (tempEvent.id == 323 && startListener != null && mEventHandler.hasMessages(EVENT_START_NOTIFY)){
            //移除启动等待触发和启动回调回去
            mEventHandler.removeMessages(EVENT_START_NOTIFY);
            mEventHandler.sendEmptyMessage(EVENT_START_NOTIFY);
            return;
        }

        Message message = mEventHandler.obtainMessage(EVENT_CALLBACK, id, p1, tempEvent);
        if (id == 81 || id == 98) {
            mEventHandler.handleMessage(message);
        } else {
            mEventHandler.sendMessage(message);
        }


        synchronized (cacheLock) {
            if (isStartCacheEvent() && isCacheEventID(id) && cacheBlockDeque != null) {
                Message message1 = mEventHandler.obtainMessage(EVENT_CALLBACK, id, p1, tempEvent);
                cacheBlockDeque.offer(message1);
            }
        }
    }

    /**
     * Resends every cached message in arrival order, so listeners see each cached 10 or 11 event
     * twice, once live and once here. The deque is then dropped, so later events are not cached
     * even if caching is turned on again without a new start.
     */
    public void stopCacheEventAndSendMessage() {
        synchronized (cacheLock) {
            if (cacheBlockDeque != null) {


                Message message;
                while ((message = cacheBlockDeque.poll()) != null) {
                    mEventHandler.sendMessage(message);
                }

                cacheBlockDeque.clear();
                cacheBlockDeque = null;
            }
        }

        setStartCacheEvent(false);
    }

    public Handler getEventHandler() {
        return mEventHandler;
    }

    /**
     * A handler set before start stops start from creating EventHandler or scheduling the start
     * notification.
     */
    public void setEventHandler(Handler eventHandler) {
        this.mEventHandler = eventHandler;
    }

    /**
     * Set before start so that no EventHandler is created.
     */
    public void setNativeEventCallback(NativeEventCallback eventCallback) {
        this.mNativeEventCallback = eventCallback;
    }

    public void setITransferCallBack(ITranferCallBack visitCallBack) {
        this.mVisitCallBack = visitCallBack;
    }

    public void setAddressBoxRegisterCallback(AddressBoxRegisterCallback registerCallback) {
        this.mRegisterCallback = registerCallback;
    }

    /**
     * Removes only the network receiver; the USB receiver stays registered until stop.
     */
    public void unregisterReceiver() {
        if (mContext != null && networkReceiver != null) {
            Log.i(TAG, "ValrovexIntercom unregisterReceiver: networkReceiver ");
            mContext.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }


    private native static void nativeInit();

    private native void nativeStop() throws Exception;

    private native void nativeSetup();

    private native void nativeRelease();

    private native void nativeSetRunMode(int mode);

    private native void nativeSetWorkDir(String workDir);

    private native void nativeSetFileDir(String configDir, String logDir);

    private native void nativeSetDeviceInfo(DeviceInfo deviceInfo);

    private native void nativeStart(int deviceType, int displayNum, String addressBoxIP) throws Exception;

    private native void nativeStartWithUpdPort(int deviceType, int displayNum, String addressBoxIP, int udpPort) throws Exception;

    private native void nativeNetworkStart() throws Exception;

    private native void nativeRestartNetwork(String localIP, String mac, String netMask, String gateWay) throws Exception;

    public static native int nativeInitialLocalStart(int deviceType, @NonNull ValrovexDeviceInfo deviceInfo,
                                                     @NonNull String workDir, int displayNum) throws Exception;

    public static native int nativeInitialStop() throws Exception;

    public static native int nativeNotifyCallTransferNew(int fromID, int toID, int devID, int eventID, int mediaCh, int streamType) throws Exception;

    public static native int nativeCutOffCurrCall(int devClass, int operateReason, int key) throws Exception;

    public static native int nativeSetTriageEnable(int flag) throws Exception;

    public static native int nativeSetNetinfo(String ip, String mac, String netMask, String gate) throws Exception;

    public static native int nativeSendDescToExtn(int areaID, int extnID, String desc) throws Exception;

    private static native void nativeSetMediaRenderCallbackEnable(boolean enable) throws Exception;


    /**
     * Used by start(IStartListener): startTimeOut gives the delay in milliseconds, and
     * onStartComplete runs on the handler's Looper.
     */
    public interface IStartListener {
        /**
         * 启动超时
         *
         * @return
         */
        long startTimeOut();

        /**
         * 启动完成
         */
        void onStartComplete();
    }

    /**
     * Supplies IP, net mask and gateway for networkStart; the MAC is read separately.
     */
    public interface NetInfoCallBack {
        NetBean getCurNetInfo();
    }

    public interface ITranferCallBack {
        String getRender(int type);
    }


    /**
     * Non-static, so it reads the outer instance's callbacks and managers as they are when each
     * message is handled, not as they were when it was created.
     */
    private class EventHandler extends Handler {
        protected ValrovexIntercom mIntercom;

        public EventHandler(ValrovexIntercom intercom, Looper looper) {
            super(looper);
            mIntercom = intercom;
        }

        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case EVENT_CALLBACK:
                    // Each non-null receiver gets the event in turn: event callback, event
                    // manager, register callback (id only), then dynamic callback.
                    Event event = (Event) msg.obj;
                    if (mEventCallback != null) {
                        mEventCallback.onEvent(event);
                    }

                    if (mEventManager != null) {
                        mEventManager.onEvent(mIntercom, event);
                    }

                    if (mRegisterCallback != null) {
                        mRegisterCallback.onRegisterCallback(event.id);
                    }

                    if (dynamicEventCallback != null) {
                        dynamicEventCallback.onEvent(event);
                    }

                    break;
                case EVENT_RECEIVE_SIP_MESSAGE:
                    // The message object must be a SipMessage for this code; it goes only to the
                    // SIP manager.
                    SipMessage sipMessage = (SipMessage) msg.obj;
                    if (mSipManager != null) {
                        mSipManager.onReceiveSipMessage(sipMessage);
                    }
                    break;
                case EVENT_START_NOTIFY:
                    // Runs when the start timeout expires or when event 323 sends it early,
                    // whichever comes first.
                    if (startListener != null) {
                        startListener.onStartComplete();
                    }
                    break;
                default:
                    return;
            }
        }
    }

    /**
     * Interface definition of a callback to be invoked to deliver
     * intercom events.
     *
     * @see #setEventCallback(EventCallback)
     */
    public interface EventCallback {
        /**
         * Called to indicate an event.
         *
         * @param event The event.
         */
        void onEvent(Event event);
    }


    public interface DynamicEventCallback {
        void onEvent(Event event);
    }


    public interface NativeEventCallback {
        void onNativeEvent(int event, int param1, int param2, int param3, Object param4, String mime, String encoding, byte[] bytes);
    }

    /**
     * Static, so it reaches the engine through the singleton; each connectivity broadcast retries
     * networkStart, reports availability as 1 or 0, and refreshes the state manager.
     */
    public static class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ValrovexIntercom orNewSession = ValrovexIntercom.GetInstance();
            orNewSession.networkStart();


            try {
                int ret = BaseStateManager.isNetworkAvailable(context) ? 1 : 0;
                // Failures here are only printed, so the state manager update below still runs.
                Info.nativeAndroidNoticeNetWorkState(ret);
            } catch (Exception e) {
                e.printStackTrace();
            }

            BaseStateManager stateManager = orNewSession.getStateManager();
            if (stateManager != null) {
                stateManager.updateNetworkState(orNewSession.getContext());
            }
        }
    }


    private NetworkReceiver networkReceiver;

    public interface AddressBoxRegisterCallback {
        void onRegisterCallback(int eventId);
    }

    private static final class USBReceiver extends BroadcastReceiver {
        /**
         * Pairs of USB product and vendor ids for which an attach or detach triggers a native
         * video-device refresh.
         */
        private static final ArrayList<CameraDevice> SUPPORT_CAMERA_DEVICES = new ArrayList<>();

        static {
            // Each entry is built as (productId, vendorId), following the constructor's parameter
            // order.
            SUPPORT_CAMERA_DEVICES.add(new CameraDevice(0x0B20, 0x0581));
            SUPPORT_CAMERA_DEVICES.add(new CameraDevice(0x6366, 0X0C45));
            SUPPORT_CAMERA_DEVICES.add(new CameraDevice(0x9422, 0X05A3));
        }

        private static final class CameraDevice {
            int vendorId;
            int productId;

            public CameraDevice(int pid, int vid) {
                this.productId = pid;
                this.vendorId = vid;
            }
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Handles both attach and detach; all three pairs are distinct, so each broadcast
            // refreshes at most once.
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            for (CameraDevice dev : SUPPORT_CAMERA_DEVICES) {
                if (dev.productId == device.getProductId() && dev.vendorId == device.getVendorId()) {
                    Media.nativeRefreshVidDev();
                }
            }
        }
    }

    private USBReceiver usbReceiver;


    /**
     * Only event ids 10 and 11 are cached.
     */
    private boolean isCacheEventID(int id) {
        if (id == 10 || id == 11) return true;


        return false;
    }
}
