package com.valrovex.nbterminal.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valrovex.appbase.bean.SipEvent;
import com.valrovex.base.bean.DeviceInfo;
import com.valrovex.codec.RenderManager;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.nbterminal.manager.ReportManager;
import com.valrovex.nbterminal.manager.SipManager;
import com.valrovex.nbterminal.util.Const;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * The terminal's background service: MainActivityPresenter (on EventBusSipService(2)) and
 * TerminalActionImp.start() start it, MainActivityPresenter.onDestory() stops it. It is only
 * started and stopped, never bound. On creation it brings up the intercom as a phone (renders for
 * the call and meeting screens, the SIP and report managers) and tells SipServices that the SIP
 * service is ready (LB_INTERCOM_INIT_COMPLETE), which then registers the SIP account.
 */
public class HService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        ValrovexIntercom intercom = ValrovexIntercom.GetInstance();
        intercom.initPhone(this, DeviceInfo.GetDeviceInfo(this), 0, null);
        RenderManager.GetInstance().initRender(RenderManager.RENDER_TYPE_DISPLAY, 2);
        RenderManager.GetInstance().initRender(RenderManager.RENDER_TYPE_PREVIEW, 1);
        intercom.setReportManager(new ReportManager());
        intercom.setSipManager(new SipManager());
        try {
            intercom.start(true);
        } catch (Exception e) {
            Logger.e("HService  intercom start failed: " + e);
        }
        EventBus.getDefault().post(new SipEvent(Const.LB_INTERCOM_INIT_COMPLETE, 0, ""));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
