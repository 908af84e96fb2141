/*
 * Drives the main activity: it starts and stops the SIP and HService background services, reacts
 * to SIP and push events received via EventBus, and passes alarm pushes to AlarmManager. The
 * service intents are kept in fields so that onDestory can stop only the services that were
 * actually started. init starts SipServices, and HService is started only when a type 2 SIP event
 * arrives.
 */
package com.valrovex.business.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.greendao.GreenDaoInit;
import com.valrovex.appbase.tools.factory.ThreadPoolProxyFactory;
import com.valrovex.appbase.tools.util.DialogLoadingUtils;
import com.valrovex.appbase.tools.util.SpUtils;
import com.valrovex.appbase.tools.util.SputilForNyrc;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.eventbusbean.EventBusJpushBean;
import com.valrovex.business.base.bean.eventbusbean.EventBusSipService;
import com.valrovex.business.base.tool.manager.AlarmManager;
import com.valrovex.business.mvp.contract.MainActivityContract;
import com.valrovex.business.ui.mainbusiness.service.SipRegisterSingleFactory;
import com.valrovex.business.ui.mainbusiness.service.SipServices;
import com.valrovex.nbterminal.service.HService;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class MainActivityPresenter implements MainActivityContract.Presenter {
    private final MainActivityContract.View view;
    private Intent serviceIntent;
    private Intent hServiceIntent;
    private final FragmentActivity mContext;
    public MainActivityPresenter(FragmentActivity context, MainActivityContract.View view){
        this.view = view;
        mContext = context;
    }
    /**
     * Initializes the shared database through the GreenDaoInit singleton.
     */
    @Override
    public void initGreenDao() {
        //初始化数据库
        GreenDaoInit.getSingleton().initGreenDao();
    }

    @Override
    public void handEventBus(EventBusSipService eventBusSip) {
        //将注册语句放入此处
        switch (eventBusSip.sipEventType) {
            // Type 1 serializes the stored user's SIP settings to JSON and hands them to a new
            // SipRegisterSingleFactory.
            case 1:
                SipRegisterSingleFactory sipRegisterSingleFactory = new SipRegisterSingleFactory();
                String registerJson = new Gson().toJson(SputilForNyrc.getUser().getBody().getSip());
                sipRegisterSingleFactory.setSipMessage(registerJson);
                break;
            case 2:
                Logger.d("---要启动HService了---");
                hServiceIntent = new Intent(mContext, HService.class);
                // The service is started on a pool thread, and the global running flag is set at
                // once, without waiting for that start.
                ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(() -> mContext.startService(hServiceIntent));
                BaseApplication.SERVICE_IS_RUNING = true;
                break;
            case 3:
                // Type 3 sets the same preference that initDialog sets after its delay.
                SpUtils.INSTANCE.getPreferencesEdit().putBoolean("SIP_SERVICEIS_START", true);
                break;
            default:
                break;
        }
    }

    @Override
    public void handEventBus(EventBusJpushBean eventBusJpush, FragmentActivity activity) {
        switch (eventBusJpush.getType()) {
            case 2:
                // Type 2 handles the alarm, then removes any sticky push event so that it is not
                // delivered again to later subscribers.
                alramDialoginit(activity, eventBusJpush.getBundle());
                if (EventBus.getDefault().getStickyEvent(EventBusJpushBean.class) != null) {
                    EventBus.getDefault().removeStickyEvent(EventBus.getDefault().getStickyEvent(EventBusJpushBean.class));
                }
                // Unless the alarm was already dealt with (alarmDeal 1), the view is asked to jump
                // to index 3.
                if (eventBusJpush.getAlarmDeal() != 1) {
                    view.selectJump(3);
                }
                break;
            case 10:
                view.setLifeBadgeNumber(eventBusJpush.getLifeNumber(), eventBusJpush.getRealTimeNuber());
                break;
        }
    }

    @Override
    public void init() {
        Logger.d("启动SipServices");
        serviceIntent = new Intent(mContext, SipServices.class);

        //兼容各个版本启动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(serviceIntent);
        } else {
            mContext.startService(serviceIntent);
        }
    }

    @Override
    public void initDialog() {
        DialogLoadingUtils.INSTANCE.showLoadingWithTime(mContext, "配置中", 5);
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            SpUtils.INSTANCE.getPreferencesEdit().putBoolean("SIP_SERVICEIS_START", true);
        }, 5000);
    }

    /**
     * Reads the push payload from the intent's nested "bundle" extra and returns if it is missing;
     * otherwise it marks an existing alarm handled when the alarm-over flag is set, or adds a new
     * alarm.
     */
    @Override
    public void alramDialoginit(Context activity, Intent intent) {
        Bundle jpushBundle = intent.getBundleExtra("bundle");
        String argument = jpushBundle.getString("cn.jpush.android.EXTRA");
        if (argument == null) {
            return;
        }
        if(intent.getBooleanExtra(activity.getString(R.string.isalarmover),false)) {
            AlarmManager.getInstance().alarmBeenDisponse(argument);
        } else {
            AlarmManager.getInstance().addAlarm(mContext,argument);
        }
    }

    @Override
    public void onDestory() {
        Logger.d("取消服务关闭");
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(() -> {
            // Each service is stopped only if its intent was created, by init for SipServices or
            // by SIP event type 2 for HService.
            if(serviceIntent != null){
                mContext.stopService(serviceIntent);
            }
            if(hServiceIntent != null){
                mContext.stopService(hServiceIntent);
            }
        });
    }
}
