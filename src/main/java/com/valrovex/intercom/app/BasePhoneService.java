/*
 * Prepares the device's network identity and then the shared intercom object when the service is
 * created. onCreate first calls initMac, which opens Wi-Fi only when no MAC address can be read
 * and Wi-Fi is off. It then calls initValrovexIntercom, which fetches the ValrovexIntercom
 * singleton, lets the subclass set up rendering and start the intercom, and attaches the report
 * manager and each manager the subclass supplies. Subclasses must provide the startup step, the
 * device and talk managers and the render setup; the other managers are optional.
 */
package com.valrovex.intercom.app;

import android.app.Service;
import android.util.Log;
import android.widget.Toast;

import com.valrovex.base.util.ValrovexSystem;
import com.valrovex.base.util.NetUtils;
import com.valrovex.intercom.ValrovexIntercom;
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
 * 所有与具体设备相关的参数都必须从子类指定
 */
public abstract class BasePhoneService extends Service {

    /**
     * Unlike BaseValrovexService, this base has no handler, factory-restore check, USB receiver or
     * startup broadcast.
     */
    private static final String TAG = "BasePhoneService";
    protected ValrovexIntercom mIntercom;

    public void onCreate() {
        super.onCreate();
        Log.d("STEIN", "ValrovexService onCreate start");
        initMac();
        initValrovexIntercom();
    }

    private void initMac() {
        try {
            String macAddress = ValrovexSystem.getMacAddress();
            NetUtils netUtils = NetUtils.getInstance(this);
            // Both conditions must hold, so a readable MAC address or Wi-Fi that is already on
            // skips this block and Wi-Fi is not touched.
            if (macAddress == null && !netUtils.isWifiOpen()) {
                boolean b = netUtils.openWifi();
                if (!b) {
                    // When openWifi reports false, the user only sees a long toast and setup
                    // continues.
                    Toast.makeText(this, "初次使用必须开启wifi", Toast.LENGTH_LONG).show();
                } else {
                    // After a successful openWifi, the calling thread pauses 500 ms before
                    // initValrovexIntercom runs.
                    Thread.sleep(500);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so onCreate still goes on to
            // initValrovexIntercom.
            e.printStackTrace();
        }
    }

    /**
     * A failure in startValrovexIntercom is only logged. The report manager and the other managers
     * are attached afterwards regardless.
     */
    protected void initValrovexIntercom() {
        mIntercom = ValrovexIntercom.GetInstance();
        // Render setup runs before the intercom is started, and the report manager and the other
        // managers are attached only after startValrovexIntercom returns or throws, so none of
        // them is set while it runs.
        initRenderManager();
        try {
            startValrovexIntercom(mIntercom);
        } catch (Exception e) {
            Log.e(TAG, "initValrovexIntercom: ", e);
        }
        ReportManager manager = ReportManager.GetInstance();
        manager.init(this);
        manager.setVoicePlayer(new TTSPlayer(this));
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


    /**
     * Receives the same singleton that is stored in mIntercom; initValrovexIntercom catches and
     * logs any exception it throws.
     */
    protected abstract void startValrovexIntercom(ValrovexIntercom valrovexIntercom) throws Exception;

    protected abstract BaseDeviceManager initDeviceManager();

    protected abstract BaseTalkManager initTalkManager();

    protected abstract void initRenderManager();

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

    protected abstract void startMainActivity();


    public void onDestroy() {
        super.onDestroy();
    }

}
