/*
 * Runs an Android service that goes foreground on API 26+, registers with EventBus and, for the
 * gated builds, posts EventBusSipService(2) when created. receiveSipEvent handles SIP event ids on
 * the main thread by updating shared static flags in BaseApplication, preferences and SipTalkInfo.
 * For an incoming call it matches the call id against the talk slot and the meeting slot. It then
 * starts CallActivity through answer or MeetingActivity through startMeetingActivity.
 * BaseApplication.IS_CALLING is set when a talk call is answered and cleared by an end event for
 * the same account, and while it is set a new talk call is dropped.
 */
package com.valrovex.business.ui.mainbusiness.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.greendao.GreenDaoInit;
import com.valrovex.appbase.greendao.db.OldManSipBeanDao;
import com.valrovex.appbase.greendao.model.OldManSipBean;
import com.valrovex.appbase.tools.util.DeviceUtils;
import com.valrovex.appbase.tools.util.LogUtil;
import com.valrovex.appbase.tools.util.NotificationUtil;
import com.valrovex.appbase.tools.util.SpUtils;
import com.valrovex.base.bean.DeviceInfo;
import com.valrovex.business.base.bean.eventbusbean.EventBusMediaPaly;
import com.valrovex.business.base.bean.eventbusbean.EventBusSipService;
import com.valrovex.business.ui.mainbusiness.activity.MainActivity;
import com.valrovex.intercom.Info;
import com.valrovex.intercom.Media;
import com.valrovex.nbterminal.call.CallActivity;
import com.valrovex.appbase.bean.SipEvent;
import com.valrovex.nbterminal.info.SipTalkInfo;
import com.valrovex.nbterminal.meet.MeetingActivity;
import com.valrovex.nbterminal.util.ShareUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SipServices extends Service {
    /**
     * Returning null means the service cannot be bound; it can only be started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private final String TAG = "TERMINAL_MAIN_ACTIVITY";
    protected static final String DEFAULT_DEVICE_MODEL = "NLV-PHONE";

    /**
     * Reapplies the debug device model on every start command, then returns Service's default
     * result.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DeviceInfo.SetDebugDeviceModel(this, DEFAULT_DEVICE_MODEL);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtil.INSTANCE.createNotificationChannel("backGroundService", "后台服务", NotificationManager.IMPORTANCE_LOW, "", false, null);
            startForeground(4, NotificationUtil.INSTANCE.getForegroundNotification("后台服务运行中", "温馨提醒", this,
                    MainActivity.class));
        }

        // The isRegistered check is needed because EventBus throws when the same subscriber
        // registers twice. Registering here also means a sticky SipEvent that was already posted
        // reaches receiveSipEvent at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Logger.d("---通知服务启动---");


        // Only the Valrovex app or the "nbsc" channel triggers SIP startup. receiveSipEvent uses the
        // same gate, so other builds ignore SIP events.
        if (BaseApplication.IS_VALROVEX_APP || BaseApplication.CHANNEL_NAME.equals("nbsc")) {

            EventBus.getDefault().post(new EventBusSipService(2));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        // Unregistering stops EventBus from calling a destroyed service, and stopForeground(true)
        // also removes the notification.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky and on the main thread, the last sticky SipEvent is
     * delivered as soon as the service registers, and every state change here runs on the UI
     * thread. Ids not listed in the switch only produce the log line.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveSipEvent(SipEvent event) {    //sip事件回调
        if (BaseApplication.IS_VALROVEX_APP || BaseApplication.CHANNEL_NAME.equals("nbsc")) {
            Logger.d("receiveSipEvent:" + event.getEventId());
            switch (event.getEventId()) {
                case 10000:
                    //sip服务初始化完成
                    Logger.e("SIPAPP  service初始化完成");
                    Logger.d("-----------  " + SpUtils.INSTANCE.getPreferences().getBoolean("SIP_SERVICEIS_START", false));
                    // When the preference is missing it reads as false, so event 1 is posted. Once
                    // the preference is true, the init event is ignored.
                    if (!SpUtils.INSTANCE.getPreferences().getBoolean("SIP_SERVICEIS_START", false)) {
                        EventBus.getDefault().post(new EventBusSipService(1));
                    }

                    break;
                case 146:
                    //对方忙
                    LogUtil.Debug("SIPAPP", "对方忙(TERMINAL_MAIN_ACTIVITY)");
                    break;

                case 148:
                    //被呼
                    Logger.e("SIPAPP  被呼(TERMINAL_MAIN_ACTIVITY)");
                    LogUtil.Debug("callid", event.getCallId() + "");
                    SipTalkInfo.getInstance().initId(event.getCallId());
                    String deviceNo = event.getSipAccount();

                    LogUtil.Debug("SIPAPP", "被呼叫时对方的sip账号 = " + deviceNo);

                    // The call id decides which slot is ringing. A match on the standard talk slot
                    // opens the call screen. Otherwise a match on the meeting slot opens the
                    // meeting screen, and any other id is only logged.
                    if (SipTalkInfo.getInstance().compareAccoundId("SIP_STANDARD_TALK", event.getCallId())) {
                        //说明第一个账号收到来电
                        LogUtil.Debug("SIPSIPSSIP", "第一个账号收到来电");


                        // While a call is marked active, a new call on the talk slot is dropped by
                        // returning, without the meeting slot being checked.
                        if (BaseApplication.IS_CALLING) {
                            Logger.e("阿斯打算大撒旦  正在通话中");
                            return;
                        }
                        Logger.d("收到来电获取的id  " + event.getCallId() + "-" + Info.nativeGetCallVidRenderWinIndexs(event.getCallId()) + "-");

                        boolean isVideo = false;
                        // The media type comes from the native render window indexes for this call
                        // id. A null or empty array means audio, and one or more entries means
                        // video.
                        if (Info.nativeGetCallVidRenderWinIndexs(event.getCallId()) == null || Info.nativeGetCallVidRenderWinIndexs(event.getCallId()).length <= 0) {
                            isVideo = false;
                        } else {
                            isVideo = true;
                        }


                        Logger.e("阿斯打算大撒旦  meiyou");
                        // Both values are set before answer, so a later end event (145 or 147)
                        // carrying the same account can clear IS_CALLING.
                        BaseApplication.IS_CALLING = true;
                        BaseApplication.SIP_ACCOUNT_ID = event.getSipAccount();
                        Logger.e("阿斯打算大撒旦  " + event.getSipAccount());
                        //来电，跳转
                        answer(deviceNo, isVideo);
                    } else {
                        if (SipTalkInfo.getInstance().compareAccoundId("SIP_MONITOR_MEETING", event.getCallId())) {
                            //说明第二个账号收到来电
                            LogUtil.Debug("SIPSIPSSIP", "第二个账号收到来电");
                            // The caller's account becomes the meeting room name. This path leaves
                            // IS_CALLING and SIP_ACCOUNT_ID as they were.
                            startMeetingActivity(this, deviceNo, "invited");
                        } else {
                            Logger.e("阿斯打算大撒旦  未知");
                        }
                    }
                    break;

                case 145:
                case 147:
                    //通话结束
                    Logger.d("阿斯打算大撒旦  " + BaseApplication.SIP_ACCOUNT_ID + "-" + event.getSipAccount());
                    // The trimmed account must equal the stored one or be it followed by "@", so a
                    // stored "801" does not match "8801".
                    String account = event.getSipAccount().trim();
                    if (account.equals(BaseApplication.SIP_ACCOUNT_ID) || account.startsWith(BaseApplication.SIP_ACCOUNT_ID + "@")) {
                        // Only IS_CALLING is cleared here; SIP_ACCOUNT_ID keeps its value until
                        // the next answered call sets it again.
                        BaseApplication.IS_CALLING = false;
                        Logger.d("" + BaseApplication.IS_CALLING);
                    }
                    break;
                case 149:
                    //注册失败
                    LogUtil.Erroe("SIPAPP", "sip注册失败(TERMINAL_MAIN_ACTIVITY)：" + event.getCallId());
                    Logger.d("sip注册失败");
                    // Render state is reset for every failure. Only a failure on the account
                    // stored under SIP_ACCOUNT clears SIP_IS_REGISTER, and even then the service
                    // flags are set to running. A failure on SIP2_ACCOUNT is only logged.
                    SipTalkInfo.getInstance().initRender();
                    if (event.getSipAccount().equals(ShareUtil.getShareString("SIP_ACCOUNT"))) {
                        BaseApplication.SIP_IS_REGISTER = false;
                        BaseApplication.SIPSERVICE_IS_RUNING = true;
                        BaseApplication.setSipserviceIsRuning(true);
                        LogUtil.Debug("sip1注册失败", "账号1注册失败");
                    }
                    if (event.getSipAccount().equals(ShareUtil.getShareString("SIP2_ACCOUNT"))) {
                        LogUtil.Debug("sip2注册失败", "账号2注册失败");
                    }
                    break;
                case 150:
                    //注册成功

                    Logger.e("SIPAPP  sip注册成功(TERMINAL_MAIN_ACTIVITY)" + event.getCallId());

                    SipTalkInfo.getInstance().initRender();


                    Logger.d("dasasdasdvcas  " + event.getSipAccount() + ":" + ShareUtil.getShareString("SIP_ACCOUNT"));
                    // Only a success on the first stored account marks the account registered and
                    // may adjust the bitrate. A success on any other account only resets the
                    // render state.
                    if (event.getSipAccount().equals(ShareUtil.getShareString("SIP_ACCOUNT"))) {
                        BaseApplication.SIP_IS_REGISTER = true;
                        BaseApplication.SIPSERVICE_IS_RUNING = true;
                        BaseApplication.setSipserviceIsRuning(true);
                        LogUtil.Debug("sip注册成功", "账号1注册成功");

                        // The bitrate is applied only while NATIVE_ADJUST_BITRATELEVEL reads
                        // false. The value comes from the "coderate" preference, or 512000 when
                        // that is absent. The flag is put as true after the attempt, whether or
                        // not the native call threw.
                        if (!SpUtils.INSTANCE.getPreferences().getBoolean("NATIVE_ADJUST_BITRATELEVEL", false)) {
                            Logger.d("设置码率----------  开始调用nativeAdjustBitrateLevel方法");
                            try {
                                Logger.d(SpUtils.INSTANCE.getPreferences().getInt("coderate", 512000) + "");
                                Media.nativeAdjustBitrate(SpUtils.INSTANCE.getPreferences().getInt("coderate", 512000));
                                Logger.d("设置码率AdjustBitrateLevel  img_pay_success");
                            } catch (Exception e) {
                                Logger.d("设置码率AdjustBitrateLevel  异常");
                                e.printStackTrace();
                            }
                            Logger.d("设置码率----------  nativeAdjustBitrateLevel调用结束");
                            SpUtils.INSTANCE.getPreferencesEdit().putBoolean("NATIVE_ADJUST_BITRATELEVEL", true);
                        }
                    }
                    break;
                case 151:
                    //注销成功
                    SpUtils.INSTANCE.getPreferencesEdit().putBoolean("SIP_IS_REGIST", false);
                    LogUtil.Debug("SIPAPP", "sip注销成功(TERMINAL_MAIN_ACTIVITY)");
                    break;

                case 142:
                    // Stores the call id in SipTalkInfo's first talk slot, with no other state
                    // change.
                    SipTalkInfo.getInstance().setSip_talk1_callid(event.getCallId());
                    break;
            }
        }
    }

    /**
     * Posts EventBusMediaPaly(18, ""), wakes and unlocks the device, and initializes GreenDao
     * before the query runs. The caller's account is looked up in OldManSipBean. The first match
     * supplies the name and image, and a null or empty result falls back to "未知" with an empty
     * image.
     */
    public void answer(String deviceName, boolean isVideo) {
        Logger.e("TERMINAL_MAIN_ACTIVITY  走到answer方法中了");
        EventBus.getDefault().post(new EventBusMediaPaly(18, ""));
        DeviceUtils.wakeUpAndUnlock();
        GreenDaoInit.getSingleton().initGreenDao();
        List<OldManSipBean> list = GreenDaoInit.getSingleton().getDaoSession().getOldManSipBeanDao().queryBuilder().where(OldManSipBeanDao.Properties.SipAccount.eq(deviceName)).build().list();
        Intent intent = new Intent(this, CallActivity.class);
        Logger.e("TERMINAL_MAIN_ACTIVITY  answer:------------------");
        if (list != null) {
            if (list.size() != 0) {
                intent.putExtra("oldmanname", list.get(0).getOldManName());
                intent.putExtra("oldmanimage", list.get(0).getOldManImage());
            } else {
                intent.putExtra("oldmanname", "未知");
                intent.putExtra("oldmanimage", "");
            }
        } else {
            intent.putExtra("oldmanname", "未知");
            intent.putExtra("oldmanimage", "");
        }

        Logger.e("TERMINAL_MAIN_ACTIVITY  answer:------------------");
        intent.putExtra("flag", 0);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("action", "answer");
        intent.putExtra("isVideo", isVideo);
        // NEW_TASK is needed to start an activity from a Service context. CLEAR_TASK clears any
        // existing task for CallActivity before it starts, and EXCLUDE_FROM_RECENTS keeps it out
        // of the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        Logger.e("TERMINAL_MAIN_ACTIVITY  startActivity:------------------");
        startActivity(intent);
        Logger.e("TERMINAL_MAIN_ACTIVITY  answer:------------------");
    }


    /**
     * Opens MeetingActivity with the room and action extras. NEW_TASK allows the given context to
     * be a Service, and unlike answer it clears no existing task.
     */
    public void startMeetingActivity(Context context, String name, String action) {
        Intent intent = new Intent(context, MeetingActivity.class);
        intent.putExtra("room", name);
        intent.putExtra("action", action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }
}
