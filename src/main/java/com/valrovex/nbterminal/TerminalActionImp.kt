/*
 * Acts as the terminal's handler for SIP events: registration results, incoming calls, outgoing
 * call ids, first start and network restart. init must run first, because every Intent and
 * startService or startActivity call goes through mContext with a safe call, so they do nothing
 * while it is null. start launches HService, and firstStart hands the SIP account JSON to
 * SipRegisterSingleFactory. The registration callbacks update the shared BaseApplication flags for
 * the primary account only. Incoming calls are routed by call id: the standard-talk account opens
 * CallActivity through answer, and the monitor-meeting account opens MeetingActivity.
 */
package com.valrovex.nbterminal

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.basemvp.TerminalActionInterface
import com.valrovex.appbase.bean.EventBusMediaPaly
import com.valrovex.appbase.greendao.GreenDaoInit
import com.valrovex.appbase.greendao.db.OldManSipBeanDao
import com.valrovex.appbase.greendao.model.OldManSipBean
import com.valrovex.appbase.tools.factory.ThreadPoolProxyFactory
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.LogUtil
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.base.bean.DeviceInfo
import com.valrovex.intercom.Info
import com.valrovex.intercom.ValrovexIntercom
import com.valrovex.intercom.Media
import com.valrovex.nbterminal.call.CallActivity
import com.valrovex.nbterminal.info.SipTalkInfo
import com.valrovex.nbterminal.meet.MeetingActivity
import com.valrovex.nbterminal.service.HService
import com.valrovex.nbterminal.util.NetUtil
import com.valrovex.nbterminal.util.ShareUtil
import com.valrovex.business.ui.mainbusiness.service.SipRegisterSingleFactory
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.EventBus

class TerminalActionImp : TerminalActionInterface {
    /**
     * Assigned only by init and read by every method that builds or starts an Intent.
     */
    var mContext: Context? = null

    override fun start(): Intent{
        val sipStartIntent = Intent(mContext, HService::class.java)
        // startService runs on a pooled thread, but SERVICE_IS_RUNING is set synchronously without
        // waiting for it. The same Intent is returned to the caller.
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute { mContext?.startService(sipStartIntent) }
        BaseApplication.SERVICE_IS_RUNING = true
        return sipStartIntent
    }

    /**
     * Only a match on SIP_ACCOUNT changes state: registration is cleared while the service stays
     * flagged as running. A SIP2_ACCOUNT failure is only logged, and any other account gets just
     * initRender.
     */
    override fun whenRegisterFail(sipAccount: String) {
        SipTalkInfo.getInstance().initRender()
        if (sipAccount == ShareUtil.getShareString("SIP_ACCOUNT")) {
            BaseApplication.SIP_IS_REGISTER = false
            BaseApplication.SIPSERVICE_IS_RUNING = true
            BaseApplication.setSipserviceIsRuning(true)
            LogUtil.Debug("sip1注册失败", "账号1注册失败")
        }
        if (sipAccount == ShareUtil.getShareString("SIP2_ACCOUNT")) {
            LogUtil.Debug("sip2注册失败", "账号2注册失败")
        }
    }

    override fun whenRegisterSuccess(sipAccount: String) {
        Logger.d("注册成功了$sipAccount" == ShareUtil.getShareString("SIP_ACCOUNT"))
        SipTalkInfo.getInstance().initRender()
        if (sipAccount == ShareUtil.getShareString("SIP_ACCOUNT")) {
            BaseApplication.SIP_IS_REGISTER = true
            BaseApplication.SIPSERVICE_IS_RUNING = true
            BaseApplication.setSipserviceIsRuning(true)
            LogUtil.Debug("sip注册成功", "账号1注册成功")
            // Pushes the "coderate" bitrate (default 512000) to native media only while
            // NATIVE_ADJUST_BITRATELEVEL reads false. The flag is written true afterwards even if
            // the native call threw.
            if (!SpUtils.preferences.getBoolean(
                    "NATIVE_ADJUST_BITRATELEVEL",
                    false
                )
            ) {
                Logger.d("设置码率----------  开始调用nativeAdjustBitrateLevel方法")
                try {
                    Logger.d("" + SpUtils.preferences.getInt("coderate", 512000))
                    run { Media.nativeAdjustBitrate(SpUtils.preferences.getInt("coderate",512000)) }
                    Logger.d("设置码率AdjustBitrateLevel  img_pay_success")
                } catch (e: Exception) {
                    Logger.d("设置码率AdjustBitrateLevel  异常")
                    e.printStackTrace()
                }
                Logger.d("设置码率----------  nativeAdjustBitrateLevel调用结束")
                SpUtils.preferencesEdit.putBoolean("NATIVE_ADJUST_BITRATELEVEL", true)
            }
        }
    }

    override fun beCalled(callId: Int, sipAccount: String) {
        // Stores callId first so that compareAccoundId can match it against the standard-talk or
        // monitor-meeting slot.
        SipTalkInfo.getInstance().initId(callId)
        if (SipTalkInfo.getInstance().compareAccoundId("SIP_STANDARD_TALK", callId)) {
            LogUtil.Debug("SIPSIPSSIP", "第一个账号收到来电")
            // A further call on the standard account while IS_CALLING is true is dropped without
            // being answered.
            if (BaseApplication.IS_CALLING) {
                Logger.e("阿斯打算大撒旦  正在通话中")
                return
            }
            Logger.d(
                "收到来电获取的id  " + callId + "-" + Info.nativeGetCallVidRenderWinIndexs(
                    callId
                ) + "-"
            )
            // The call counts as video when the native layer reports at least one render window
            // index. A null or empty array means audio only.
            val whethervideo = if ((Info.nativeGetCallVidRenderWinIndexs(callId) ==
                        null) || (Info.nativeGetCallVidRenderWinIndexs(callId).size <= 0)
                ) {
                false
            } else {
                true
            }
            Logger.e("阿斯打算大撒旦  meiyou")
            // Set before answering, so later beCalled invocations on this account return early at
            // the IS_CALLING check.
            BaseApplication.IS_CALLING = true
            BaseApplication.SIP_ACCOUNT_ID = sipAccount
            Logger.e("阿斯打算大撒旦  $sipAccount")
            answer(sipAccount, whethervideo)
        } else if (SipTalkInfo.getInstance().compareAccoundId("SIP_MONITOR_MEETING", callId)) {
            LogUtil.Debug("SIPSIPSSIP", "第二个账号收到来电")
            startMeetingActivity(mContext, sipAccount, "invited")
        } else {
            Logger.e("阿斯打算大撒旦  未知")
        }
    }

    override fun toCall(callId: Int) {
        // Only records the id; nothing is launched for an outgoing call here.
        SipTalkInfo.getInstance().setSip_talk1_callid(callId)
    }

    /**
     * 接受来电
     *
     * @param receiveSip
     */
    fun answer(receiveSip: String?, isVideo: Boolean) {
        // Posts media event 18, wakes and unlocks the device, and makes sure GreenDao is
        // initialised before the query below uses daoSession.
        EventBus.getDefault().post(EventBusMediaPaly(18))
        DeviceUtils.wakeUpAndUnlock()
        GreenDaoInit.getSingleton().initGreenDao()
        val oldManList: List<OldManSipBean>? = GreenDaoInit.getSingleton().daoSession
            .oldManSipBeanDao.queryBuilder()
            .where(OldManSipBeanDao.Properties.SipAccount.eq(receiveSip)).build()
            .list()
        val mIntent = Intent(mContext, CallActivity::class.java)
        // The first row matching the SIP account supplies the name and image. A null or empty
        // result falls back to "未知" with an empty image.
        if (oldManList != null) {
            if (oldManList.size != 0) {
                mIntent.putExtra("oldmanname", oldManList[0].getOldManName())
                mIntent.putExtra("oldmanimage", oldManList[0].getOldManImage())
            } else {
                mIntent.putExtra("oldmanname", "未知")
                mIntent.putExtra("oldmanimage", "")
            }
        } else {
            mIntent.putExtra("oldmanname", "未知")
            mIntent.putExtra("oldmanimage", "")

        }
        mIntent.putExtra("flag", 0)
        mIntent.putExtra("deviceName", receiveSip)
        mIntent.putExtra("action", "answer")
        mIntent.putExtra("isVideo", isVideo)
        // NEW_TASK is needed because mContext may not be an Activity. Together with CLEAR_TASK, it
        // clears any existing task for the activity before CallActivity starts.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        mContext?.startActivity(mIntent)
    }

    override fun firstStart() {
        var sipAccountJson = SpUtils.preferences.getString("sipAccountBean", "{}")
        // For example, on a device with no stored bean, getString returns the default "{}", so the
        // user's sip section from SputilForNyrc is serialised with Gson instead.
        if (sipAccountJson == "{}" || sipAccountJson.isNullOrBlank()) {
            sipAccountJson = Gson().toJson(SputilForNyrc.getUser().body.sip)
        }
        Logger.d("first sip start$sipAccountJson")
        SipRegisterSingleFactory().setSipMessage(sipAccountJson)
    }

    fun startMeetingActivity(context: Context?, room: String, action: String) {
        val intent = Intent(context, MeetingActivity::class.java)
        intent.putExtra("room", room)
        intent.putExtra("action", action)
        // Unlike answer, this does not clear an existing task. In beCalled, room carries the SIP
        // account and action is "invited".
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context?.startActivity(intent)
    }

    override fun restart() {
        // Restarts the intercom network only when both running flags are true and DeviceInfo is
        // available. Any exception from restartNetwork is only logged.
        if (BaseApplication.isSipserviceIsRuning() && BaseApplication.SERVICE_IS_RUNING) {
            val info = DeviceInfo.GetDeviceInfo(BaseApplication.context)
            Logger.d("重启sip服务" + NetUtil.getIp2())
            if (info != null) {
                try {
                    ValrovexIntercom.GetInstance().restartNetwork(
                        NetUtil.getIp2(), info.mac,
                        NetUtil.getMask2(), NetUtil.getGateway2()
                    )
                } catch (e: Exception) {
                    Logger.e(e.message.toString())
                }
            }
        }
    }

    override fun init(context: Context) {
        // Must run before start, beCalled or answer, which all depend on this context.
        mContext=context
    }
}
