package com.valrovex.business.base.tool.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.normal.EventBusBase
import com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate
import com.valrovex.appbase.bean.normal.EventBusNotifaction
import com.valrovex.appbase.bean.normal.EventBusUpdatePhoneList
import com.valrovex.appbase.bean.normal.JpushAbnormalHeartRate
import com.valrovex.appbase.bean.normal.JpushAlwaysBodyMoveBean
import com.valrovex.appbase.bean.normal.JpushBloodPressureNotMeasureBean
import com.valrovex.appbase.bean.normal.JpushBreathRemind
import com.valrovex.appbase.bean.normal.JpushDeviceNotWear
import com.valrovex.appbase.bean.normal.JpushDoorRemind
import com.valrovex.appbase.bean.normal.JpushHeartRateNormalBean
import com.valrovex.appbase.bean.normal.JpushNotMoveForALongTime
import com.valrovex.appbase.bean.normal.JpushNotToToilet
import com.valrovex.appbase.bean.normal.JpushNotVitalMovement
import com.valrovex.appbase.bean.normal.JpushWatchFinishedCharging
import com.valrovex.appbase.bean.normal.JpushWhiteList
import com.valrovex.appbase.bean.reqbean.JpushAlarmBean
import com.valrovex.appbase.bean.reqbean.JpushDeviceModeChangeBean
import com.valrovex.appbase.bean.reqbean.NotifacationDataBean
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.appbase.tools.util.NotificationUtil
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.TagAliasOperatorUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.R
import com.valrovex.business.base.bean.eventbusbean.EventBusJpushBean
import com.valrovex.business.base.bean.eventbusbean.EventBusMediaPaly
import com.valrovex.business.base.bean.eventbusbean.EventBusPayCenterGuard
import com.valrovex.business.base.tool.manager.AlarmManager
import com.valrovex.business.module.jpush.jpushbean.JpushAlarmDeal
import com.valrovex.business.module.jpush.jpushbean.JpushAlarmDisposeBean
import com.valrovex.business.module.jpush.jpushbean.JpushBean
import com.valrovex.business.module.jpush.jpushbean.JpushDeviceBeenUpdate
import com.valrovex.business.module.jpush.jpushbean.JpushDeviceTiedUpBean
import com.valrovex.business.module.jpush.jpushbean.JpushDeviceUnTiedBean
import com.valrovex.business.module.jpush.jpushbean.JpushDeviceVipCenterBean
import com.valrovex.business.module.jpush.jpushbean.JpushElderMessageChanged
import com.valrovex.business.module.jpush.jpushbean.JpushFindDeviceBean
import com.valrovex.business.module.jpush.jpushbean.JpushLeaveAndBackTogetherBean
import com.valrovex.business.module.jpush.jpushbean.JpushLifeNewBean
import com.valrovex.business.module.jpush.jpushbean.JpushLocationUpdateBean
import com.valrovex.business.module.jpush.jpushbean.JpushNewFollowPeopleBean
import com.valrovex.business.module.jpush.jpushbean.JpushRevocationBean
import com.valrovex.business.module.jpush.jpushbean.JpushTrackInteractiveBean
import com.valrovex.business.module.websocket.WsManager
import com.valrovex.business.ui.mainbusiness.activity.MainActivity
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV

import java.util.Random

import org.greenrobot.eventbus.EventBus

/**
 * 极光消息分发
 */
class DispatchMessageUtil private constructor() {
    companion object {
        @Volatile
        var dispatchMessageUtil: DispatchMessageUtil? = null
            get() {
                if (field == null) {
                    synchronized(DispatchMessageUtil::class.java) {
                        if (field == null) {
                            field = DispatchMessageUtil()
                        }
                    }
                }
                return field
            }
            /**
             * The private setter keeps outside code from replacing or clearing the shared
             * instance.
             */
            private set
    }

    /**
     * Every payload goes through both dispatchers, notification handling first and custom handling
     * second. The two switch on disjoint msgType sets, so each type is acted on by at most one of
     * them, and a type listed in neither is only logged. A return inside dispatchMessNotification
     * ends only that method, and dispatchMessCustome still runs afterwards on the same string.
     */
    fun disPatchMess(stringExtra: String?, context: Context) {
        Logger.d("开始分发消息")
        //1.系统消息

        dispatchMessNotification(stringExtra, context)

        //2.自定义消息
        dispatchMessCustome(stringExtra)
    }

    /**
     * 自定义消息分发
     */
    fun dispatchMessCustome(stringExtra: String?) {
        // The payload is parsed again here, independently of the notification dispatcher.
        val jpushBean = GsonUtil().fromJsonWithDefaultValue(stringExtra, JpushBean::class.java)
        val msgType = jpushBean.msgType
        Logger.d("dispatChMessCustome: 进入自定义消息方法：$msgType")
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString("cn.jpush.android.EXTRA", stringExtra)
        intent.putExtra("bundle", bundle)
        when (msgType) {
            "60" -> {
                Logger.d("dispatChMessCustome: 长者数据发生变化")
                val accountId = GsonUtil().fromJsonWithDefaultValue(
                    jpushBean.data,
                    JpushElderMessageChanged::class.java
                ).component2()
                // An empty id or the user's own account id is skipped, so changes this user made
                // do not trigger a refresh of elder data.
                if (!TextUtils.isEmpty(accountId) && accountId != UserUtils.getUserAccountId()) {
                    Logger.d("dispatChMessCustome: 不是自己触发的： ${UserUtils.getUserAccountId()}")
                    EventBusUtil.elderMessageMaybeChanged()
                }
            }
            "8" -> {
                Logger.d("dispatChMessCustome: 收到GPS位置精准推送" + jpushBean.careObjectId)
                Logger.d("dispatChMessCustome: 收到GPS位置精准推送" + jpushBean.data)
                val jpushLocationUpdateBean = GsonUtil().fromJsonWithDefaultValue(
                    jpushBean.data,
                    JpushLocationUpdateBean::class.java
                )
                // The raw payload travels inside the intent's bundle under the same key the "2"
                // and "5" branches use.
                EventBus.getDefault().postSticky(EventBusJpushBean(10010, intent))


                EventBus.getDefault()
                    .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))

                try {
                    // This uses id 9999, the same id as the alarm notification in the "2" branch.
                    // Exceptions are swallowed so the alarm dialog below is still updated.
                    websocketSendNotification(
                        BaseApplication.context.getString(R.string.app_name_format),
                        "${
                            MMKV.mmkvWithID("alarm").getString(
                                jpushLocationUpdateBean?.alarmId ?: "",
                                "长者 sos报警"
                            )
                        }\n位置：${jpushLocationUpdateBean.positionDesc}",
                        9999
                    )
                } catch (e: Exception) {

                }

                updataJpushDialog(jpushLocationUpdateBean)


                Logger.d("-=--收到位置更新推送:${Gson().toJson(jpushLocationUpdateBean)}")
            }
            "50", "54" -> {

                EventBusUtil.elderMessageMaybeChanged()

                val jpushDeviceUnTiedBean = GsonUtil().fromJsonWithDefaultValue(
                    jpushBean.data,
                    JpushDeviceUnTiedBean::class.java
                )
                // careObjectId comes from the parsed data, not from the envelope as in most
                // branches.
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushDeviceUnTiedBean.careObjectId, 8))
            }

            "1" -> run {
                // A TypeToken is needed because a class literal cannot carry the List element
                // type.
                val typeToken = object : TypeToken<List<JpushLifeNewBean>>() {}.type
                val beans: List<JpushLifeNewBean>? =
                    GsonUtil().fromJsonWithDefaultValue(jpushBean.data, typeToken)

                // A null or empty list posts nothing. Only the first bean's careObjectId is
                // refreshed, using a plain, non-sticky post.
                if (beans != null && beans.isNotEmpty()) {
                    EventBus.getDefault().postSticky(EventBusJpushBean(1))
                    EventBus.getDefault()
                            .post(
                                    EventBusDataNeedUpdate(
                                            beans[0].careObjectId,
                                            8
                                    )
                            )
                }
            }
            "12" -> {
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))

                // The sticky refresh is posted before the dialog event, with isSelf choosing the
                // wording.
                val sendDialogMes = sendDialogMes(
                        jpushBean,
                        msgType,
                        OldManUtils.isSelf(jpushBean.careObjectId)
                )
                // The dialog event is a plain post and reaches only subscribers registered now.
                EventBus.getDefault().post(sendDialogMes)
            }
            "51", "52" -> {
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
            }
            "62" -> {
                val deviceModeChange =
                        GsonUtil().fromJsonWithDefaultValue(
                                jpushBean.data,
                                JpushDeviceModeChangeBean::class.java
                        ).component3()
                // Only changes made by another account produce the dialog and elder refresh. The
                // dialog is always flagged as not self.
                if (!TextUtils.isEmpty(deviceModeChange) && deviceModeChange != UserUtils.getUserAccountId()) {
                    val sendDialogMes = sendDialogMes(
                        jpushBean,
                        msgType,
                        false
                    )
                    // The dialog is posted sticky here, so a screen registering later still
                    // receives the latest one.
                    EventBus.getDefault().postSticky(sendDialogMes)
                    EventBusUtil.elderMessageMaybeChanged()
                }

            }
            "58", "59" -> {
                val jpushDeviceVipCenterBean = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushDeviceVipCenterBean::class.java
                )
                // recordId is taken from the envelope and copied onto the parsed data bean before
                // it is posted.
                jpushDeviceVipCenterBean.recordId = jpushBean.recordId
                EventBus.getDefault().post(jpushDeviceVipCenterBean)
                EventBus.getDefault()
                        .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
            }
            "67" -> {
                val jpushFindDeviceBean =
                        GsonUtil().fromJsonWithDefaultValue(
                                jpushBean.data,
                                JpushFindDeviceBean::class.java
                        )
                // Conversion runs only when both lat and lng are present. Otherwise the track is
                // forwarded with its original values.
                if (jpushFindDeviceBean.deviceTrack?.lat != null && jpushFindDeviceBean.deviceTrack!!.lng != null) {
                    val gpsCoordinateUtils = GpsCoordinateUtils

                    val transportGps = gpsCoordinateUtils.transportGps(

                            jpushFindDeviceBean.deviceTrack!!.coordsys,
                            jpushFindDeviceBean.deviceTrack!!.lat!!.toDouble(),
                            jpushFindDeviceBean.deviceTrack!!.lng!!.toDouble()
                    )

                    // transportGps returns [lat, lng]. The converted values replace the originals
                    // as strings.
                    jpushFindDeviceBean.deviceTrack!!.lat = transportGps[0].toString()
                    jpushFindDeviceBean.deviceTrack!!.lng = transportGps[1].toString()
                }


                EventBusUtil.findDeviceDataChanged(jpushFindDeviceBean)
            }
            "29" -> {
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
            }
            "35" -> {
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
            }
            "22", "76", "77", "78", "79", "80" -> {
                EventBus.getDefault()
                        .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
            }
            "25" -> {
                EventBus.getDefault().post(EventBusBase(24, ""))
            }
        }


    }

    private fun updataJpushDialog(jpushLocationUpdateBean: JpushLocationUpdateBean) {
         // The !! throws if AlarmManager has no instance at this point.
         AlarmManager.getInstance()!!.updataAlarmDialog(jpushLocationUpdateBean)

    }


    /**
     * 通知消息分发
     */

    fun dispatchMessNotification(stringExtra: String?, mContext: Context) {
        val jpushBean = GsonUtil().fromJsonWithDefaultValue(stringExtra, JpushBean::class.java)
        Logger.d("收到通知消息类型:${jpushBean.msgType}")
        // The type is matched as a string template, so a non-String msgType still matches its
        // digits, and a null msgType becomes "null", which matches no branch.
        when ("${jpushBean.msgType}") {
            "2" -> {
                // This branch parses with plain Gson rather than GsonUtil's default-value parsing,
                // unlike the other branches.
                val jpushAlarmBean = Gson().fromJson(jpushBean.data, JpushAlarmBean::class.java)
                websocketSendNotification(
                    BaseApplication.context.getString(R.string.app_name_format),
                    "${jpushAlarmBean.careObjectName?.toNameShort()}长者 ${jpushAlarmBean.alarmDesc}\n位置：${jpushAlarmBean.positionDesc}",
                    9999
                )
                try {
                    // This stores the alarm text under alarmId in the "alarm" store. A later
                    // msgType "8" location push for the same alarm reads it back as its
                    // notification body, so this write has to keep its key and wording in step
                    // with that lookup. Failures are swallowed so the rest of the alarm flow still
                    // runs.
                    MMKV.mmkvWithID("alarm").putString(
                        jpushAlarmBean.alarmId,
                        "${jpushAlarmBean.careObjectName?.toNameShort()}长者 ${jpushAlarmBean.alarmDesc}"
                    )
                } catch (e: Exception) {

                }
                // For an alarm whose device status is not normal, only position, badge and data
                // refresh happen, and the method returns. No activity is brought forward and no
                // EventBusJpushBean(2) is posted.
                if (!jpushAlarmBean.deviceWorkStatueIsNormal) {
                    OldManUtils.caculatePositionByCareObjectId(jpushAlarmBean.careObjectId)
                    if (jpushBean.needCaculateBadge()) {
                        CalculatedUnread.updateUnreadByCareobjectId(
                                mContext,
                                jpushAlarmBean.careObjectId ?: "",
                                -1,
                                9
                        )
                    }
                    EventBus.getDefault()
                            .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                    return
                }
                // The main screen is raised only while the app is in the foreground, a different
                // activity is showing, the device-update activity is not running and login has
                // succeeded. In the background or on the main screen the alarm is delivered
                // through the sticky event alone.
                if (BaseApplication.ISFORGROUND && !BaseApplication.MAINACTIVITYISFORGROUND
                        && !BaseApplication.DEVICE_UPTEACTIVITY_RUNING
                        && UserUtils.getKeyStatue("LOGIN_SUCCESS")
                ) {
                    // 没有关注的长者时直接确认报警
                    if (OldManUtils.getOldManSize() < 1) {
                        // With no followed elders there is nothing to show, so the alarm is
                        // confirmed over the websocket and the event below is never posted.
                        WsManager.getInstance().confirmAlarm(jpushBean.recordId)
                        return
                    }
                    val intent = Intent(mContext, MainActivity::class.java)
                    // NEW_TASK is needed because mContext may not be an Activity. CLEAR_TOP
                    // together with SINGLE_TOP reuses an existing MainActivity instead of stacking
                    // a new one.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    mContext.startActivity(intent)
                }
                if (jpushAlarmBean != null) {
                    // Both coordinates must be non-blank before conversion. transportGps returns
                    // [lat, lng], which is written back as strings in place of the originals.
                    if (!jpushAlarmBean.lat.isNullOrBlank() && !jpushAlarmBean.lgt.isNullOrBlank()) {
                        val transportGps = GpsCoordinateUtils.transportGps(
                                jpushAlarmBean.coordsys,
                                jpushAlarmBean.lat!!.toDouble(),
                                jpushAlarmBean.lgt!!.toDouble()
                        )
                        jpushAlarmBean.lat = transportGps[0].toString()
                        jpushAlarmBean.lgt = transportGps[1].toString()
                    }
                }
                if (jpushAlarmBean?.lastTrackLat != null) {
                    // The last-track position goes through the same conversion, using the alarm's
                    // coordsys.
                    if (!jpushAlarmBean.lastTrackLat.isNullOrBlank() && !jpushAlarmBean.lastTrackLng.isNullOrBlank()) {
                        val transportGps = GpsCoordinateUtils.transportGps(
                                jpushAlarmBean.coordsys,
                                jpushAlarmBean.lastTrackLat!!.toDouble(),
                                jpushAlarmBean.lastTrackLng!!.toDouble()
                        )
                        jpushAlarmBean.lastTrackLat = transportGps[0].toString()
                        jpushAlarmBean.lastTrackLng = transportGps[1].toString()
                    }
                }
                // The converted coordinates are written back into the envelope, and the
                // re-serialised envelope is what goes into the bundle. Subscribers therefore see
                // converted lat/lgt and lastTrack values, not the raw payload in stringExtra.
                jpushBean.data = Gson().toJson(jpushAlarmBean)
                val intent = Intent()
                val bundle = Bundle()
                bundle.putString("cn.jpush.android.EXTRA", Gson().toJson(jpushBean))
                intent.putExtra("bundle", bundle)
                EventBus.getDefault().postSticky(EventBusJpushBean(2, intent))
                // Position and badge are updated only after the alarm event has been posted.
                OldManUtils.caculatePositionByCareObjectId(jpushAlarmBean.careObjectId)
                if (jpushBean.needCaculateBadge()) {
                    CalculatedUnread.updateUnreadByCareobjectId(
                            mContext,
                            jpushAlarmBean.careObjectId ?: "",
                            -1,
                            9
                    )
                }
            }
            "7", "6", "53" -> {
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
            }
            "20" -> {

                val sendDialogMes = sendDialogMes(
                        jpushBean,
                        "${jpushBean.msgType}",
                        OldManUtils.isSelf(jpushBean.careObjectId)
                )
                sendDialogMes.apply {
                    admin = OldManUtils.getIsAdmin(jpushBean.careObjectId)
                    careObjectName = OldManUtils.getOldManName(jpushBean.careObjectId)
                }
                EventBus.getDefault().post(sendDialogMes)

                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                EventBus.getDefault().post(EventBusUpdatePhoneList())
                // The dialog, data refresh and phone-list refresh above always go out. The system
                // notification that follows is shown only when needCaculateBadge() is true. The
                // same "empty if / else return" pattern gates the notification in the other
                // branches.
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }
                try {

                    val whiteList =
                            GsonUtil().fromJsonWithDefaultValue(
                                    jpushBean.data,
                                    JpushWhiteList::class.java
                            )
                    // A non-zero deviceType names the position and device. A deviceType of 0 names
                    // the elder's device instead.
                    val content = if (whiteList.deviceType != 0) {
                        "守护人 ${whiteList.name}已能正常拨打 ${whiteList.positionDesc + whiteList.deviceDesc}，请知晓！"
                    } else {
                        "守护人 ${whiteList.name}已能正常拨打 ${whiteList.careObjectName}的${whiteList.deviceDesc}，请知晓！"
                    }
                    websocketSendNotification(
                        "白名单生效提醒",
                        content
                    )
                } catch (e: Exception) {

                }

            }
            "96" -> {
                val sendDialogMes = sendDialogMes(
                        jpushBean,
                        "${jpushBean.msgType}",
                        OldManUtils.isSelf(jpushBean.careObjectId)
                )
                EventBus.getDefault().post(sendDialogMes)
                if (jpushBean.needCaculateBadge()) {
                    CalculatedUnread.updateUnreadByCareobjectId(
                            mContext,
                            jpushBean.careObjectId,
                            -1,
                            9
                    )
                }
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }
                try {
                    val jpushHeartRateNormalBean = GsonUtil().fromJsonWithDefaultValue(
                            jpushBean.data,
                            JpushHeartRateNormalBean::class.java
                    )
                    // heartRateNormalTime!! sits inside the try, so a missing time silently drops
                    // the notification. The badge and data events above have already been sent.
                    var deviceName =
                            "姓名：${jpushHeartRateNormalBean.careObjectName}\n时间：${
                                com.valrovex.appbase.tools.util.DayUtil.getTimeForWeek(
                                        jpushHeartRateNormalBean.heartRateNormalTime!!, false
                                )
                            }\n心率：${jpushHeartRateNormalBean.heartRate}次/分钟.."
                    websocketSendNotification(
                        "${jpushHeartRateNormalBean.heartRateTypeDesc}提醒",
                        deviceName
                    )

                } catch (e: Exception) {

                }
            }
            "9" -> {
                val sendDialogMes = sendDialogMes(
                        jpushBean,
                        "${jpushBean.msgType}",
                        OldManUtils.isSelf(jpushBean.careObjectId)
                )
                EventBus.getDefault().post(sendDialogMes)
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }
                try {
                    val jpushDeviceNotWear = GsonUtil().fromJsonWithDefaultValue(
                            jpushBean.data,
                            JpushDeviceNotWear::class.java
                    )
                    val deviceDisplayNameBy = DeviceNewEnum.getDisplayDeviceName(
                            jpushDeviceNotWear.deviceType,
                            jpushDeviceNotWear.deviceIterationNumber
                    )
                    websocketSendNotification(
                        "${deviceDisplayNameBy}未佩戴提醒",
                        "${
                            when (OldManUtils.isSelf(jpushDeviceNotWear.careObjectId)) {
                                true -> {
                                    "您超过${jpushDeviceNotWear.duration}未佩戴${deviceDisplayNameBy}了，请您及时佩戴"
                                }
                                else -> {
                                    "${jpushDeviceNotWear.careObjectName}长者 超过${jpushDeviceNotWear.duration}未佩戴${deviceDisplayNameBy}了，请通知长者佩戴"
                                }
                            }
                        }"
                    )
                } catch (e: Exception) {

                }

            }
            "10" -> {
                val sendDialogMes = sendDialogMes(
                        jpushBean,
                        "${jpushBean.msgType}",
                        OldManUtils.isSelf(jpushBean.careObjectId)
                )
                EventBus.getDefault().post(sendDialogMes)
                if (jpushBean.needCaculateBadge()) {
                    CalculatedUnread.updateUnreadByCareobjectId(
                            mContext,
                            jpushBean.careObjectId,
                            -1,
                            9
                    )
                }
                EventBus.getDefault()
                        .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }
                try {
                    val jpushAbnormalHeartRate = GsonUtil().fromJsonWithDefaultValue(
                            jpushBean.data,
                            JpushAbnormalHeartRate::class.java
                    )
                    // A missing heartRateAbnormalTime throws inside the try and drops only the
                    // notification.
                    var deviceName =
                            "姓名：${jpushAbnormalHeartRate.careObjectName}\n时间：${
                                com.valrovex.appbase.tools.util.DayUtil.getTimeForWeek(
                                        jpushAbnormalHeartRate.heartRateAbnormalTime!!, false
                                )
                            }\n心率：${jpushAbnormalHeartRate.heartRate}次/分钟.."
                    websocketSendNotification(
                        "${jpushAbnormalHeartRate.heartRateTypeDesc}提醒",
                        deviceName
                    )

                } catch (e: Exception) {

                }

            }
            "11" -> {
                if (jpushBean.needCaculateBadge()) {
                    CalculatedUnread.updateUnreadByCareobjectId(
                            mContext,
                            jpushBean.careObjectId,
                            -1,
                            9
                    )
                }
                EventBus.getDefault()
                        .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
            }
            "15" -> {
                if (jpushBean.needCaculateBadge()) {
                    CalculatedUnread.updateUnreadByCareobjectId(
                            mContext,
                            jpushBean.careObjectId,
                            -1,
                            8
                    )
                }
                EventBus.getDefault()
                        .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
            }
            "5" -> {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putString("cn.jpush.android.EXTRA", stringExtra)
                intent.putExtra("bundle", bundle)
                // IS_ALARM_OVER marks this intent as the end of an alarm for EventBusJpushBean(2)
                // subscribers.
                intent.putExtra("IS_ALARM_OVER", true)
                val jpushAlarmDisposeBean =
                        GsonUtil().fromJsonWithDefaultValue(
                                jpushBean.data,
                                JpushAlarmDisposeBean::class.java
                        )
                // An empty accountId means the disposer is unknown, and the message is dropped
                // entirely.
                if (TextUtils.isEmpty(jpushAlarmDisposeBean.accountId)) return
                // When this account handled the alarm itself, only the sticky alarm event, marked
                // IS_ALARM_OVER, is posted. No notification, badge or data refresh is sent.
                if (jpushAlarmDisposeBean.accountId == UserUtils.getUserAccountId()) {
                    EventBus.getDefault().postSticky((EventBusJpushBean(2, intent)))
                } else {
                    com.valrovex.appbase.tools.util.NotificationUtil.sendNotificationJpush(
                            3,
                            jpushAlarmDisposeBean.title,
                            jpushAlarmDisposeBean.disposeContent,
                            BaseApplication.context,
                            MainActivity::class.java
                    )
                    if (jpushBean.needCaculateBadge()) {
                        CalculatedUnread.updateUnreadByCareobjectId(
                                mContext,
                                jpushAlarmDisposeBean.careObjectId,
                                -1,
                                9
                        )
                    }
                    val eventBusJpushBean = EventBusJpushBean(2, intent)
                    // alarmDeal = 1 marks the event as handled by another account. It is set only
                    // on this path.
                    eventBusJpushBean.alarmDeal = 1
                    EventBus.getDefault().postSticky(eventBusJpushBean)
                    EventBus.getDefault()
                            .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                }
            }

            "56" -> {
                val sendDialogMes = sendDialogMes(
                    jpushBean,
                    "${jpushBean.msgType}",
                    false
                )
                EventBus.getDefault().post(sendDialogMes)
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }
                val notifacationDataBean = GsonUtil().fromJsonWithDefaultValue(
                    jpushBean.data,
                    NotifacationDataBean::class.java
                )
                websocketSendNotification(notifacationDataBean.title, notifacationDataBean.content)
            }
            //长时间不动
            "13" -> {
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                val sendDialogMes = sendDialogMes(
                        jpushBean,
                        "${jpushBean.msgType}",
                        OldManUtils.isSelf(jpushBean.careObjectId)
                )
                EventBus.getDefault().post(sendDialogMes)
                if (jpushBean.needCaculateBadge()) {
                    CalculatedUnread.updateUnreadByCareobjectId(
                            mContext,
                            jpushBean.careObjectId,
                            -1,
                            9
                    )
                } else {
                    return
                }

                // sendDialogMes.data is the envelope's data string, parsed here again for the
                // notification text.
                val jpushNotMoveForALongTime = GsonUtil().fromJsonWithDefaultValue(
                        sendDialogMes.data,
                        JpushNotMoveForALongTime::class.java
                )
                websocketSendNotification(
                    "长时间不动提醒",
                    if (sendDialogMes.self) {
                        "您已长时间未动，若身体不适，请联系子女"
                    } else {
                        jpushNotMoveForALongTime.careObjectName + "长者已长时间未动，请守护人多多关注"
                    }
                )
            }
            "14" -> {
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                val sendDialogMes = sendDialogMes(
                        jpushBean,
                        "${jpushBean.msgType}",
                        OldManUtils.isSelf(jpushBean.careObjectId)
                )
                EventBus.getDefault().post(sendDialogMes)
                if (jpushBean.needCaculateBadge()) {
                    CalculatedUnread.updateUnreadByCareobjectId(
                            mContext,
                            jpushBean.careObjectId,
                            -1,
                            9
                    )
                } else {

                    return
                }

                val jpushNotVitalMovement = GsonUtil().fromJsonWithDefaultValue(
                        sendDialogMes.data,
                        JpushNotVitalMovement::class.java
                )
                websocketSendNotification(
                    jpushNotVitalMovement.title,
                    "${jpushNotVitalMovement.deviceDesc}${
                        if (sendDialogMes.self) {
                            "长时间未监测到 您本人 在居所内活动，若身体不适，请联系子女！"
                        } else {
                            "长时间未监测到 ${jpushNotVitalMovement.careObjectName}长者 在居所内活动，请多关注！"
                        }
                    }"
                )
            }
            "66" -> {
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                val sendDialogMes = sendDialogMes(
                        jpushBean,
                        "${jpushBean.msgType}",
                        OldManUtils.isSelf(jpushBean.careObjectId)
                )
                EventBus.getDefault().post(sendDialogMes)
                if (jpushBean.needCaculateBadge()) {
                    CalculatedUnread.updateUnreadByCareobjectId(
                            mContext,
                            jpushBean.careObjectId,
                            -1,
                            9
                    )
                } else {

                    return
                }


                val jpushBloodPressureNotMeasureBean = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushBloodPressureNotMeasureBean::class.java
                )
                websocketSendNotification(
                    "血压未测量 温馨提醒",
                    jpushBloodPressureNotMeasureBean.content
                )
            }
            "19" -> {
                val sendDialogMes = sendDialogMes(
                        jpushBean,
                        "${jpushBean.msgType}",
                        OldManUtils.isSelf(jpushBean.careObjectId)
                )
                EventBus.getDefault().post(sendDialogMes)
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }
                try {
                    val jpushBreathRemind = GsonUtil().fromJsonWithDefaultValue(
                            jpushBean.data,
                            JpushBreathRemind::class.java
                    )
                    // The guardian wording is the default and is replaced when the elder is the
                    // current user. Only the self wording has a fallback for a null abnormalDesc.
                    var deviceName =
                            "${jpushBreathRemind.careObjectName}长者 呼吸${jpushBreathRemind.breathe}次/分钟，当前${jpushBreathRemind.abnormalDesc}，请守护人多多关注"
                    if (OldManUtils.isSelf(jpushBean.careObjectId)) {
                        deviceName =
                                "您的呼吸${jpushBreathRemind.breathe}次/分钟，当前${jpushBreathRemind.abnormalDesc
                                    ?: "呼吸过快"}，请您多多关注"
                    }
                    websocketSendNotification(
                        jpushBreathRemind.title,
                        deviceName
                    )
                } catch (e: Exception) {

                }
            }
            //不上厕所提醒
            "18" -> {
                val sendDialogMes = sendDialogMes(
                        jpushBean,
                        "${jpushBean.msgType}",
                        OldManUtils.isSelf(jpushBean.careObjectId)
                )
                EventBus.getDefault().post(sendDialogMes)
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }
                try {
                    val jpushNotToToilet =
                            GsonUtil().fromJsonWithDefaultValue(
                                    jpushBean.data,
                                    JpushNotToToilet::class.java
                            )

                    var content =
                            "跌倒报警器长时间未监测到 ${jpushNotToToilet.careObjectName}长者入厕，请多关注!"
                    if (OldManUtils.isSelf(jpushBean.careObjectId)) {
                        content = "跌倒报警器长时间未监测到 您本人入厕，若身体不适，请联系子女!"
                    }

                    websocketSendNotification(
                        jpushNotToToilet.title,
                        content
                    )

                } catch (e: Exception) {

                }
            }
            "69" -> {
                val jpushAlarmBean =
                        GsonUtil().fromJsonWithDefaultValue(
                                jpushBean.data,
                                JpushAlarmBean::class.java
                        )
                OldManUtils.caculatePositionByCareObjectId(jpushAlarmBean.careObjectId)

                if (jpushBean.needCaculateBadge()) {

                    CalculatedUnread.updateUnreadByCareobjectId(
                            mContext,
                            jpushAlarmBean.careObjectId ?: "",
                            -1,
                            8
                    )
                    Logger.d(jpushAlarmBean.careObjectId)
                }
                EventBus.getDefault()
                        .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
            }
            "39" -> {
                val jpushTrackInteractiveBean = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushTrackInteractiveBean::class.java
                )
                // Other-account records raise a notification with a random id from 0 to 9999, so
                // earlier ones are not replaced, though two can share an id. Here the own id comes
                // from SputilForNyrc, while "55" compares against UserUtils.
                if (!TextUtils.isEmpty(jpushTrackInteractiveBean.accountId) && jpushTrackInteractiveBean.accountId != SputilForNyrc.getUser().getBody()
                        .getUserInfo().accountId
                ) {
                    com.valrovex.appbase.tools.util.NotificationUtil.sendNotificationJpush(
                            Random().nextInt(10000),
                            jpushTrackInteractiveBean.title,
                            jpushTrackInteractiveBean.recordContent,
                            BaseApplication.context,
                            MainActivity::class.java
                    )
                    if (jpushBean.needCaculateBadge()) {
                        CalculatedUnread.updateUnreadByCareobjectId(
                                mContext,
                                jpushBean.careObjectId,
                                -1,
                                9
                        )
                    }
                    EventBus.getDefault()
                            .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                }
            }
            "55" -> {
                val jpushTrackInteractiveBean = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushTrackInteractiveBean::class.java
                )
                if (!TextUtils.isEmpty(jpushTrackInteractiveBean.accountId) && jpushTrackInteractiveBean.accountId != UserUtils.getUserAccountId()) {
                    com.valrovex.appbase.tools.util.NotificationUtil.sendNotificationJpush(
                            Random().nextInt(10000),
                            jpushTrackInteractiveBean.title,
                            jpushTrackInteractiveBean.recordContent,
                            BaseApplication.context,
                            MainActivity::class.java
                    )
                    if (jpushBean.needCaculateBadge()) {
                        CalculatedUnread.updateUnreadByCareobjectId(
                                mContext,
                                jpushBean.careObjectId,
                                -1,
                                8
                        )
                    }
                    EventBus.getDefault()
                            .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
                }
            }
            "34" -> {
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }
                try {
                    val jpushSoftUpdate =
                            GsonUtil().fromJsonWithDefaultValue(
                                    jpushBean.data,
                                    NotifacationDataBean::class.java
                            )
                    websocketSendNotification(jpushSoftUpdate.title, jpushSoftUpdate.content)
                } catch (e: Exception) {

                }
            }
            "63" -> {
                Logger.d("[--------")
                val jpushRevocationBean = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushRevocationBean::class.java
                )
                if (!TextUtils.isEmpty(jpushRevocationBean.revocationAccountId) && jpushRevocationBean.revocationAccountId != SputilForNyrc.getUser().getBody()
                        .getUserInfo().accountId
                ) {
                    com.valrovex.appbase.tools.util.NotificationUtil.sendNotificationJpush(
                            Random().nextInt(10000),
                            jpushRevocationBean.pushTitle,
                            jpushRevocationBean.pushContent,
                            BaseApplication.context,
                            MainActivity::class.java
                    )
                    EventBus.getDefault()
                            .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
                }
            }
            "42", "49" -> {
                val jpushRevocationBean = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushRevocationBean::class.java
                )
                // The media event is posted for every revocation, before the account check.
                EventBus.getDefault().postSticky(EventBusMediaPaly(23, jpushRevocationBean.revocationRecordId))
                if (!TextUtils.isEmpty(jpushRevocationBean.revocationAccountId) && jpushRevocationBean.revocationAccountId != SputilForNyrc.getUser().getBody()
                        .getUserInfo().accountId
                ) {
                    com.valrovex.appbase.tools.util.NotificationUtil.sendNotificationJpush(
                            Random().nextInt(10000),
                            jpushRevocationBean.pushTitle,
                            jpushRevocationBean.pushContent,
                            BaseApplication.context,
                            MainActivity::class.java
                    )
                    EventBus.getDefault()
                            .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                }
            }
            "41" -> {
                val jpushNewFollowPeopleBean = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushNewFollowPeopleBean::class.java
                )
                // Tags are updated with code 5 for every such message, even when this account
                // caused it. The "43" branch uses code 3.
                TagAliasOperatorUtil.getInstance()?.updateTags(
                        setOf(jpushNewFollowPeopleBean.careObjectId),
                        5
                )
                val updateType = 8
                if (!TextUtils.isEmpty(jpushNewFollowPeopleBean.accountId) && jpushNewFollowPeopleBean.accountId != UserUtils.getUserAccountId()) {
                    com.valrovex.appbase.tools.util.NotificationUtil.sendNotificationJpush(
                            3,
                            jpushNewFollowPeopleBean.pushTitle,
                            jpushNewFollowPeopleBean.pushContent,
                            BaseApplication.context,
                            MainActivity::class.java
                    )
                    if (jpushBean.needCaculateBadge()) {
                        CalculatedUnread.updateUnreadByCareobjectId(
                                mContext,
                                jpushBean.careObjectId,
                                -1,
                                updateType
                        )
                    }

                    EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, updateType))

                }
            }

            "43" -> {
                val jpushNewFollowPeopleBean = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushNewFollowPeopleBean::class.java
                )
                TagAliasOperatorUtil.getInstance()?.updateTags(
                        setOf(jpushNewFollowPeopleBean.careObjectId),
                        3
                )
                val updateType = 8
                if (!TextUtils.isEmpty(jpushNewFollowPeopleBean.accountId) && jpushNewFollowPeopleBean.accountId != UserUtils.getUserAccountId()) {
                    com.valrovex.appbase.tools.util.NotificationUtil.sendNotificationJpush(
                            3,
                            jpushNewFollowPeopleBean.pushTitle,
                            jpushNewFollowPeopleBean.pushContent,
                            BaseApplication.context,
                            MainActivity::class.java
                    )
                    if (jpushBean.needCaculateBadge()) {
                        CalculatedUnread.updateUnreadByCareobjectId(
                                mContext,
                                jpushBean.careObjectId,
                                -1,
                                updateType
                        )
                    }

                    EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, updateType))
                }
            }
            "44" -> {
                val jpushDeviceTiedUpBean = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushDeviceTiedUpBean::class.java
                )
                // An empty deviceType falls back to the sticky data update. Types "6" and "10"
                // instead trigger an elder-data refresh. The phone list is refreshed in every
                // case.
                if (TextUtils.isEmpty(jpushDeviceTiedUpBean.deviceType)) {
                    EventBus.getDefault()
                            .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
                } else {
                    when (jpushDeviceTiedUpBean.deviceType) {
                        "6", "10" -> {
                            EventBusUtil.elderMessageMaybeChanged()
                        }
                        else -> {
                            EventBus.getDefault()
                                    .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
                        }
                    }
                }

                EventBus.getDefault().post(EventBusUpdatePhoneList())
            }
            "45" -> {
                Logger.d("收到了全局的记录通知:${Gson().toJson(jpushBean)}")
                val content = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        NotifacationDataBean::class.java
                )
                // A null recordId is stored as the text "null" because of the string template.
                SpUtils.preferencesEdit.putString("recentPublishId", "${content.recordId}")
                // Unlike sendDialogMes, this event leaves self and recordId unset.
                val sendDialogMes = saveNotifactionInfomationForApp(
                        jpushBean,
                        "${jpushBean.msgType}"

                )
                EventBus.getDefault().post(sendDialogMes)
            }
            "57" -> {
                val accountId = (GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushAlarmDeal::class.java
                )).component7()
                // As with the other account checks, a refresh happens only when another, non-empty
                // account caused the change. The sticky data update below is posted either way.
                if (!TextUtils.isEmpty(accountId) && accountId != UserUtils.getUserAccountId()) {
                    EventBusUtil.elderMessageMaybeChanged()
                }
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
            }
            "61" -> {
                val component3 = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data, EventBusPayCenterGuard::class.java
                ).component3()
                // The refresh happens only when the third field names another account. The sticky
                // update is posted regardless.
                if (!TextUtils.isEmpty(component3) && component3 != UserUtils.getUserAccountId()) {
                    EventBusUtil.elderMessageMaybeChanged()
                }
                EventBus.getDefault()
                        .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
            }
            "64" -> {
                // 设备工作模式变更提醒
                EventBusUtil.elderMessageMaybeChanged()
                // Elder data is refreshed for every mode change. The notification is shown only
                // when needCaculateBadge() is true, with default text when content is null.
                if (!jpushBean.needCaculateBadge()) return
                val content = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushDeviceModeChangeBean::class.java
                ).content
                websocketSendNotification(
                        null,
                        content ?: "设备模式切换成功"
                )
            }
            "38" -> {
                val jpushWatchFinishedCharging = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushWatchFinishedCharging::class.java
                )
                val deviceType = jpushWatchFinishedCharging.component4()
                // Values 0, 1 and 3 raise the in-app dialog, and 15 raises a fixed notification
                // with id 2. Any other value only refreshes data.
                when (deviceType) {
                    0, 1, 3 -> {
                        val sendDialogMes = sendDialogMes(
                                jpushBean,
                                "${jpushBean.msgType}",
                                OldManUtils.isSelf(jpushBean.careObjectId)
                        )
                        EventBus.getDefault().post(sendDialogMes)
                    }
                    15 -> {
                        NotificationUtil.sendNotificationJpush(
                            2,
                            "接警器满电提醒",
                            "接警器充电完成",
                            BaseApplication.context,
                            MainActivity::class.java
                        )
                    }
                }
                EventBus.getDefault()
                        .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
            }

            "28", "68" -> {
                val sendDialogMes = sendDialogMes(
                        jpushBean,
                        "${jpushBean.msgType}",
                        OldManUtils.isSelf(jpushBean.careObjectId)
                )
                EventBus.getDefault().post(sendDialogMes)
                // This update uses a plain post, so only currently registered subscribers receive
                // it, unlike the sticky posts elsewhere.
                EventBus.getDefault().post(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }
                try {
                    val jpushDoorRemind =
                            GsonUtil().fromJsonWithDefaultValue(
                                    jpushBean.data,
                                    JpushDoorRemind::class.java
                            )
                    // A null parse result ends the method without a notification. The dialog and
                    // refresh were already posted.
                    if (jpushDoorRemind == null) {
                        return
                    }
                    // msgType 28 in the payload means the door is closed and stays closed. Any
                    // other value produces the "opened and not closed" text.
                    val content = if (jpushDoorRemind.msgType == 28) {
                        "${jpushDoorRemind.careObjectName}长者 ${jpushDoorRemind.openCloseTime}关门，已持续${jpushDoorRemind.durationTime}未开门，请守护人多多关注"
                    } else {
                        "${jpushDoorRemind.careObjectName}长者 ${jpushDoorRemind.openCloseTime}开门，已持续${jpushDoorRemind.durationTime}未关门，请守护人多多关注"
                    }
                    websocketSendNotification(jpushDoorRemind.title, content)
                } catch (e: Exception) {

                }
            }
            "30" -> {
                EventBus.getDefault()
                        .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }
                val jpushLeaveAndBackTogetherBean = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushLeaveAndBackTogetherBean::class.java
                )
                websocketSendNotification(
                    null,
                    "${jpushLeaveAndBackTogetherBean.careObjectName}长者离家了"
                )
            }
            "31" -> {
                //长者回家了
                EventBus.getDefault()
                        .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }
                val jpushLeaveAndBackTogetherBean = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushLeaveAndBackTogetherBean::class.java
                )
                websocketSendNotification(
                    null,
                    "${jpushLeaveAndBackTogetherBean.careObjectName}长者回家了"
                )
            }
            "36" -> {
                EventBus.getDefault()
                        .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }
                val jpushLeaveAndBackTogetherBean = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushLeaveAndBackTogetherBean::class.java
                )
                websocketSendNotification(
                    null,
                    "${jpushLeaveAndBackTogetherBean.careObjectName}长者离园了"
                )
            }
            "37" -> {
                // Unlike "30", "31" and "36", the payload is parsed before the badge check. A
                // parse failure therefore happens before the sticky update is posted.
                val jpushLeaveAndBackTogetherBean = GsonUtil().fromJsonWithDefaultValue(
                        jpushBean.data,
                        JpushLeaveAndBackTogetherBean::class.java
                )
                EventBus.getDefault()
                        .postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }

                websocketSendNotification(
                    null,
                    "${jpushLeaveAndBackTogetherBean.careObjectName}长者回园了"
                )
            }
            //频繁体动
            "23" -> {
                //频繁体动报警
                val sendDialogMes = sendDialogMes(
                        jpushBean,
                        "${jpushBean.msgType}",
                        OldManUtils.isSelf(jpushBean.careObjectId)
                )
                EventBus.getDefault().post(sendDialogMes)
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }
                try {
                    val jpushAlwaysBodyMoveBean = GsonUtil().fromJsonWithDefaultValue(
                            jpushBean.data,
                            JpushAlwaysBodyMoveBean::class.java
                    )
                    // A null result returns quietly after the dialog and data events.
                    if (jpushAlwaysBodyMoveBean == null) return
                    var deviceName =
                            "${jpushAlwaysBodyMoveBean.activityTime}\n${jpushAlwaysBodyMoveBean.deviceDesc}检测到${jpushAlwaysBodyMoveBean.careObjectName}长者在床频繁体动，请守护人多多关注!"
                    // Self detection here uses the payload's careObjectId, not the envelope's.
                    if (OldManUtils.isSelf(jpushAlwaysBodyMoveBean.careObjectId)) {
                        deviceName =
                                "${jpushAlwaysBodyMoveBean.activityTime}\n${jpushAlwaysBodyMoveBean.deviceDesc}检测到您在床频繁体动，请您多多关注!"
                    }
                    websocketSendNotification(
                        "频繁体动提醒",
                        deviceName
                    )

                } catch (e: Exception) {

                }
            }
            //升级设备
            "40" -> {
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
                if (jpushBean.needCaculateBadge()) {

                } else {
                    return
                }
                try {
                    val jpushDeviceBeenUpdate =
                            GsonUtil().fromJsonWithDefaultValue(
                                    jpushBean.data,
                                    JpushDeviceBeenUpdate::class.java
                            )

                    websocketSendNotification(
                        null,
                        "${
                            DeviceNewEnum.getDeviceNameByHard(
                                "${jpushDeviceBeenUpdate.deviceType}",
                                jpushDeviceBeenUpdate.deviceIterationNumber ?: "0"
                            )
                        }已更新到新软件"
                    )
                } catch (e: Exception) {

                }
            }
            "65", "84" -> {
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
                if (jpushBean.needCaculateBadge()) {
                    CalculatedUnread.updateUnreadByCareobjectId(
                            mContext,
                            jpushBean.careObjectId,
                            -1,
                            9
                    )
                }
            }
            "90", "95" -> {
                // This is a plain post rather than postSticky, so it reaches only subscribers
                // registered at this moment.
                EventBus.getDefault().post(EventBusDataNeedUpdate(jpushBean.careObjectId, 8))
            }
            "93" -> {
                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(jpushBean.careObjectId, 9))
            }
        }

    }


    private fun sendDialogMes(
            jpushBean: JpushBean,
            msgType: String,
            self: Boolean
    ): EventBusNotifaction {
        // The event carries the raw data string, msgType and careObjectId. self decides
        // first-person versus guardian wording, and recordId comes from the envelope.
        val sendDialogMes =
                EventBusNotifaction(jpushBean.data, msgType, jpushBean.careObjectId)
        sendDialogMes.self = self
        sendDialogMes.recordId = jpushBean.recordId
        return sendDialogMes
    }

    private fun saveNotifactionInfomationForApp(
            jpushBean: JpushBean,
            msgType: String

    ): EventBusNotifaction {
        return EventBusNotifaction(jpushBean.data, msgType, jpushBean.careObjectId)
    }

    /**
     * 非Lonbon应用或测试版时发送系统通知
     */
    fun websocketSendNotification(title: String?, content: String, id: Int? = null) {
        // System notifications are sent only for non-Valrovex builds or beta builds. In all other
        // builds this method does nothing.
        if (!BaseApplication.IS_VALROVEX_APP || BaseApplication.IS_BETA) {
            // The notification setup call runs before every send.
            com.valrovex.appbase.tools.util.NotificationUtil.initJpushNotification()
            // A null id becomes a random id from 0 to 9999. Callers that pass a fixed id, such as
            // 9999, replace the previous notification with that id.
            com.valrovex.appbase.tools.util.NotificationUtil.sendNotificationJpush(
                id ?: Random().nextInt(10000),
                title,
                content,
                BaseApplication.context,
                MainActivity::class.java
            )
        }
    }
}
