/*
 * Runs the intercom service's start-up in a fixed order: the openEthernet hook, then
 * initValrovexIntercom, then the camera rotation choice, and finally a BC_STARTUP broadcast
 * carrying the root-enable and float-mode flags. initValrovexIntercom creates mainHandler, which
 * later carries the four-step screen restart that restartScreen begins. It also wires the
 * singleton to the address-box callback, the factory restore, the USB receiver, the report manager
 * and the subclass managers. createFloatView, its listeners and the remove, show and hide methods
 * share the floating button's window manager, layout params and touch coordinates as fields.
 * openEthernet runs again on each network disconnect.
 */
package com.valrovex.intercom.app;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valrovex.base.preference.ValrovexSharedPreference;
import com.valrovex.base.service.BaseService;
import com.valrovex.base.util.LBConfigUtil;
import com.valrovex.camera.CameraInfo;
import com.valrovex.camera.CameraInstance;
import com.valrovex.intercom.Gpio;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.intercom.Setting;
import com.valrovex.intercom.manager.BaseBroadcastManager;
import com.valrovex.intercom.manager.BaseDeviceManager;
import com.valrovex.intercom.manager.BaseGatewayTalkManager;
import com.valrovex.intercom.manager.BaseInfoManager;
import com.valrovex.intercom.manager.BaseMultiTalkManager;
import com.valrovex.intercom.manager.BaseSipManager;
import com.valrovex.intercom.manager.BaseStateManager;
import com.valrovex.intercom.manager.BaseTalkManager;
import com.valrovex.intercom.report.ReportManager;
import com.valrovex.intercom.report.TTSPlayer;

/**
 * Base service for the intercom device. It brings up Ethernet, wires the ValrovexIntercom singleton
 * to its managers, runs the screen restart sequence and owns an optional draggable floating
 * button. Subclasses supply the device-specific managers and the startup step.
 */
public abstract class BaseValrovexService extends BaseService {

    /**
     * KEY_SLAVE_NUMBER is the key read from CONFIG_FILE_PATH in isRestoreFactory, and
     * KEY_ROOT_ENABLE and KEY_FLOAT_MODE name the extras of the BC_STARTUP broadcast.
     */
    public static final String KEY_SLAVE_NUMBER  = "SLAVE_NUMBER";
    public static final String KEY_MASTER_NUMBER = "MASTER_NUMBER";
    public static final String KEY_ROOT_ENABLE   = "root_enable";
    public static final String KEY_REBOOT_DELAY  = "reboot_delay";
    public static final String KEY_FLOAT_MODE    = "float_mode";
    public static final String KEY_VIEW_VISIBLE  = "view_visible";
    public static final String BC_ROOT_CONTROL   = "com.valrovex.intent.action.root_control";
    public static final String BC_SUSP_CONTROL   = "com.valrovex.intent.action.susp_control";
    public static final String BC_REBOOT         = "com.valrovex.intent.action.reboot";
    public static final String BC_FLOAT_MODE     = "com.valrovex.intent.action.float_mode";
    public static final String BC_STARTUP        = "com.valrovex.intent.action.app_start";

    /**
     * 配置文件路径
     */
    public static final String CONFIG_FILE_PATH = "/valrovex/data/local/config/LB_CONFIG";
    /**
     * Message codes for mainHandler. restartScreen posts KWhatBackLightOff and each step posts the
     * next, so they run in the order 3, 1, 0, 2.
     */
    protected static final int KWhatScreenOn = 0;
    protected static final int KWhatScreenOff = 1;
    protected static final int KWhatBackLightOn = 2;
    protected static final int KWhatBackLightOff = 3;

    private Handler mainHandler;

    private static final String TAG = "BaseValrovexService";
    protected ValrovexIntercom mIntercom;
    /**
     * Cached from mIntercom.isRestoreFactory() during initValrovexIntercom and combined with the
     * config read in isRestoreFactory().
     */
    private boolean isRestoreFactory; // 是否恢复出厂设置

    // 悬浮窗布局
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams wmParams;
    private RelativeLayout mFloatLayout;
    private Button mFloatView;
    // 触屏监听用
    private float mSartRawX = 0, mSartRawY = 0;
    private float mEndRawX = 0, mEndRawY = 0;

    public void onCreate() {
        super.onCreate();
        Log.d("STEIN", "ValrovexService onCreate start");
        openEthernet();
        initValrovexIntercom();
        // needDefalutCameraRotate is overridden below to also check the first camera's type.
        CameraInstance.SetMainCameraRotate(needDefalutCameraRotate());
        sendThirdPartyBroadCast();
    }

    private void sendThirdPartyBroadCast(){
        // send boot broadcast
        Intent intent = new Intent(BC_STARTUP);
        // The receiver gets two booleans: whether Setting reports root enabled, and whether float
        // mode is on in the shared preferences.
        intent.putExtra(KEY_ROOT_ENABLE, Setting.isRootEnable());
        intent.putExtra(KEY_FLOAT_MODE, ValrovexSharedPreference.getInstance(getApplicationContext()).isFloatMode());
        sendBroadcast(intent);
    }


    /**
     * Must run before restartScreen, which posts to the mainHandler created here. The managers are
     * set only after startValrovexIntercom, so they are not attached while it runs. A failure in
     * startValrovexIntercom is only logged, and the rest of the setup still runs.
     */
    protected void initValrovexIntercom() {
        mainHandler = new Handler(handlerCallback);
        mIntercom = ValrovexIntercom.GetInstance();
        // The callback branches only on the reason code. Code 62 logs and calls
        // Setting.getAddressServerMode, codes 299 and 300 share a log-only branch, and any other
        // code is ignored.
        mIntercom.setAddressBoxRegisterCallback(new ValrovexIntercom.AddressBoxRegisterCallback() {
            @Override
            public void onRegisterCallback(int reason) {
                switch (reason){
                    case 62:
                        Log.i(TAG, "onEvent: 地址盒的注册成功");
                        Setting.getAddressServerMode();
                        break;

                    case 299:
                    case 300:
                        Log.i(TAG, "onEvent: 地址盒的注册超时或者失败");
                        break;

                    default:
                        break;
                }
            }
        });
        initRenderManager();
        try {
            startValrovexIntercom(mIntercom);
        } catch (Exception e) {
            Log.e(TAG, "initValrovexIntercom: ", e);
        }
        // Read after startValrovexIntercom, even if that threw. restoreFactorySetting runs before
        // the USB receiver, the report manager and the managers are set up.
        isRestoreFactory = mIntercom.isRestoreFactory();
        if (isRestoreFactory) {
            restoreFactorySetting();
        }
        registerUSBPlugReceiver();
        ReportManager manager = ReportManager.GetInstance();
        // The application context, not the service itself, is passed to the report manager and the
        // TTS player.
        manager.init(getApplicationContext());
        manager.setVoicePlayer(new TTSPlayer(getApplicationContext()));
        manager.loadRingFile();
        mIntercom.setReportManager(manager);
        // -------- manager --------
        mIntercom.setDeviceManager(initDeviceManager());
        mIntercom.setTalkManager(initTalkManager());
        mIntercom.setInfoManager(initInfoManager());
        mIntercom.setStateManager(initStateManager());
        mIntercom.setBroadcastManager(initBroadcastManager());
        mIntercom.setSipManager(initSipManager());
        mIntercom.setMultiTalkManager(initMultiTalkManager());
        mIntercom.setGatewayTalkManager(initGatewayTalkManager());
    }

    protected abstract BaseDeviceManager initDeviceManager();

    protected abstract BaseTalkManager initTalkManager();

    protected BaseInfoManager initInfoManager() {
        return null;
    }

    protected BaseStateManager initStateManager() {
        return null;
    }

    protected BaseBroadcastManager initBroadcastManager() {
        return null;
    }

    protected BaseSipManager initSipManager() {
        return null;
    }

    protected BaseMultiTalkManager initMultiTalkManager() {
        return null;
    }

    protected BaseGatewayTalkManager initGatewayTalkManager() {
        return null;
    }

    protected abstract void startValrovexIntercom(ValrovexIntercom valrovexIntercom) throws Exception;

    protected abstract void initRenderManager();

    /**
     * True if the intercom reported a factory restore during initValrovexIntercom, or if the config
     * read returns 0. If the read throws, the local value stays 1 and only the cached flag
     * decides.
     */
    @Override
    public boolean isRestoreFactory() {
        int slaveNumber = 1;
        try {
            slaveNumber = LBConfigUtil.nativeGetConfigInt(CONFIG_FILE_PATH, KEY_SLAVE_NUMBER, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRestoreFactory || slaveNumber == 0;
    }

    protected abstract void restoreFactorySetting();

    public void onDestroy() {
        super.onDestroy();
        // mIntercom is assigned only in initValrovexIntercom, hence the null check.
        if (mIntercom != null)
            mIntercom.unregisterReceiver();
    }

    @Override
    protected final void onNetDisconnected() {
        super.onNetDisconnected();
        openEthernet();
    }

    /**
     * Empty here. onCreate and onNetDisconnected both call it, so an override runs once at
     * creation and again on every disconnect.
     */
    protected void openEthernet() {
    }

    @Override
    protected abstract void startMainActivity();

    @Override
    protected boolean needDefalutCameraRotate() {
        // When cameras are listed, the base answer is kept only if the first camera's type is 1.
        // With a null or empty list, the base answer is returned unchanged.
        CameraInfo[] cameraInfos = CameraInstance.GetAllCameraInfo();
        if (cameraInfos != null && cameraInfos.length > 0) {
            return super.needDefalutCameraRotate() && (cameraInfos[0].type == 1);
        }
        return super.needDefalutCameraRotate();
    }

    @Override
    protected void restartScreen() {
        Log.i(TAG, "restartScreen: ");
        // The saved brightness travels through every message as arg1 so the last step can restore
        // it. The first step fires 1000 ms later, and the whole chain finishes after 1000 + 300 +
        // 2000 + 600 = 3900 ms.
        int screenBrightness = getScreenBrightness();
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(KWhatBackLightOff, screenBrightness, 0), 1000);

    }

    private void setBrightness(int brightness) {
        ContentResolver resolver = getContentResolver();
        // Writes the system-wide brightness setting, which requires permission to write system
        // settings.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    private int getScreenBrightness() {
        ContentResolver contentResolver = getContentResolver();
        int defVal = 0;
        try {
            defVal = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            Log.e(TAG, "getScreenBrightness: ", e);
        }
        // Never returns less than 80: a stored 50 or a failed read (defVal stays 0) both give 80,
        // while 120 is returned as is. The brightness restored at the end of the restart sequence
        // is therefore at least 80.
        return defVal < 80 ? 80 : defVal;
    }

    // 背光关 -> 屏幕关 -> 屏幕开 -> 背光开，依次延时执行
    private final Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Each step writes one GPIO value and, except the last, posts the next step with
                // the same arg1. BackLightOff sets 58 to 0, ScreenOff sets 59 to 0, ScreenOn
                // forces brightness 80 and sets 59 to 1, and BackLightOn sets 58 to 1 and restores
                // arg1 as the brightness.
                switch (msg.what) {
                    case KWhatScreenOn:
                        setBrightness(80);
                        Gpio.nativeSetValue(59, 1);
                        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(KWhatBackLightOn, msg.arg1, 0), 600);
                        break;
                    case KWhatScreenOff:
                        Gpio.nativeSetValue(59, 0);
                        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(KWhatScreenOn, msg.arg1, 0), 2000);
                        break;
                    case KWhatBackLightOn:
                        Gpio.nativeSetValue(58, 1);
                        setBrightness(msg.arg1);
                        break;
                    case KWhatBackLightOff:
                        Gpio.nativeSetValue(58, 0);
                        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(KWhatScreenOff, msg.arg1, 0), 300);
                        break;

                    default:
                        break;

                }
            } catch (Exception e) {
                // Every case posts its next message as its last action, so an exception in any
                // step is logged and the chain stops at that step.
                Log.e(TAG, "handleMessage: " + e);
            }
            return true;
        }
    };

    // 用于悬浮窗界面坐标显示变化的方法
    public void createFloatView(int x, int y, boolean gravityBottom, Drawable drawable) {
        // Each call replaces the shared fields with a new layout, button and params;
        // removeFloatView, showFloatView and hideFloatView act only on the latest ones.
        wmParams = new WindowManager.LayoutParams();
        Application application = getApplication();
        mWindowManager = (WindowManager) application.getSystemService(Application.WINDOW_SERVICE);
        Log.i(TAG, "mWindowManager--->" + mWindowManager);

        // A TYPE_PHONE window with FLAG_NOT_FOCUSABLE overlays other apps without taking key
        // focus, and it requires the system alert window permission.
        wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        wmParams.format = 1;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        LayoutInflater.from(getApplication());
        mFloatLayout = new RelativeLayout(this);
        mFloatLayout.setMotionEventSplittingEnabled(false);
        RelativeLayout.LayoutParams layoutParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mFloatLayout.setLayoutParams(layoutParms);

        mFloatView = new Button(this);
        mFloatView.setId(1);
        mFloatView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mFloatView.setBackground(drawable);
        mFloatLayout.addView(mFloatView);

        // Measuring with UNSPECIFIED specs gives the button its natural size before it is
        // attached. The bottom placement and the drag handler use that size to center it.
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,    View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;

        // Example with gravityBottom on an 800 by 480 display and a 100-pixel-wide button: x = 400
        // - 50 = 350 and y = 480 * 9 / 10 = 432, which centers the button near the bottom.
        // Otherwise the caller's x and y are used as the top-left offset.
        if (gravityBottom){
            wmParams.x = mWindowManager.getDefaultDisplay().getWidth() / 2  - mFloatView.getMeasuredWidth() /2;
            wmParams.y = mWindowManager.getDefaultDisplay().getHeight() * 9 / 10;
        }else {
            wmParams.x = x;
            wmParams.y = y;
        }
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mWindowManager.addView(mFloatLayout, wmParams);
        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mSartRawX = event.getRawX();
                    mSartRawY = event.getRawY();

                    Log.i("log", "action_down");
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.i("log", "action_up");
                    mEndRawX = event.getRawX();
                    mEndRawY = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Log.i("log", "action_move");
                    // While the finger moves, the window is repositioned so the button's center
                    // follows it. For a 100 by 60 button at raw point (300, 200), the new top-left
                    // is (250, 170).
                    wmParams.x = (int) event.getRawX() - mFloatView.getMeasuredWidth() / 2;
                    Log.i(TAG, "RawX" + event.getRawX());
                    Log.i(TAG, "X" + event.getX());
                    wmParams.y = (int) event.getRawY() - mFloatView.getMeasuredHeight() / 2;
                    mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                }
                // Returning false lets the button's own click and long-click handling still
                // receive every event.
                return false;
            }

        });
        mFloatView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The touch listener records ACTION_UP before the button's click handling runs. A
                // click therefore counts only if the finger moved less than 5 pixels on both axes,
                // and a drag that ends away from its start does nothing.
                if (Math.abs(mEndRawX - mSartRawX) < 5
                        && Math.abs(mEndRawY - mSartRawY) < 5) {
                    // onClickEvent and enterActivity are empty hooks here. onClickEvent receives
                    // the shared window objects so that an override can change the button.
                    onClickEvent(mWindowManager, mFloatLayout, wmParams, mFloatView);
                    enterActivity();
                }
            }
        });

        mFloatView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // onLongClickEvent returns true by default, which consumes the long press, so a
                // long press does not also trigger the click listener.
                return onLongClickEvent();
            }
        });

    }

    public void removeFloatView() {
        // A null layout means no button was created or it was already removed. Repeated calls then
        // do nothing, and so do showFloatView and hideFloatView.
        if (mFloatLayout != null) {
            mWindowManager.removeView(mFloatLayout);
            mFloatLayout = null;
        }
    }

    public void showFloatView() {
        if (mFloatLayout != null) {
            mFloatLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideFloatView() {
        if (mFloatLayout != null) {
            // GONE hides the button but keeps the window attached; showFloatView makes it visible
            // again.
            mFloatLayout.setVisibility(View.GONE);
        }

    }


    // 用于未自定义悬浮窗界面点击时的事件处理方法
    public void onClickEvent(WindowManager mWindowManager, RelativeLayout mFloatLayout, WindowManager.LayoutParams wmParams, Button mFloatView) {

    }

    public void enterActivity() {
    }

    // 用于未自定义悬浮窗界面长时间点击时的事件处理方法
    public boolean onLongClickEvent() {

        return true;
    }

}
