/*
 * Provides the common base for the app's screens. onCreate inflates an optional layout, registers
 * the activity on the default EventBus, records it in BaseApplication.activityStack and in the
 * shared topClassName, runs the subclass's initActivity, and makes the status bar transparent.
 * Incoming EventBusNotifaction events are handled only by the activity whose class name matches
 * topClassName. Each message type is parsed from JSON into a bean and turned into a dialog; most
 * of these dialogs are handed to ElderNotificationManager, and every one posts
 * EventBusSureWebsocket with the record id when the user confirms or acts on it. Payment types
 * call PayMutiApi through RxJava, an EventBusBase of type 1 prompts for overlay permission, and
 * onDestroy undoes the registration, the stack entry and any pending requests.
 */
package com.valrovex.appbase.baseui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.api.PayMutiApi
import com.valrovex.appbase.api.SpUtilApp
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.basemvp.IBaseLoading
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.ElderNotificationManager
import com.valrovex.appbase.baseui.dialog.GlobalDialogWxWindowType0
import com.valrovex.appbase.baseui.dialog.GlobalNotificationDialogUtil
import com.valrovex.appbase.bean.EventBusSureWebsocket
import com.valrovex.appbase.bean.jpush.EventBusJpush
import com.valrovex.appbase.bean.normal.EventBusBase
import com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate
import com.valrovex.appbase.bean.normal.EventBusDialogPayMes
import com.valrovex.appbase.bean.normal.EventBusNotifaction
import com.valrovex.appbase.bean.normal.JpushAbnormalHeartRate
import com.valrovex.appbase.bean.normal.JpushAbnormalTemperatureBean
import com.valrovex.appbase.bean.normal.JpushAlwaysBodyMoveBean
import com.valrovex.appbase.bean.normal.JpushBloodPressureNotMeasureBean
import com.valrovex.appbase.bean.normal.JpushBreathRemind
import com.valrovex.appbase.bean.normal.JpushDeviceNotWear
import com.valrovex.appbase.bean.normal.JpushDoorRemind
import com.valrovex.appbase.bean.normal.JpushNotMoveForALongTime
import com.valrovex.appbase.bean.normal.JpushNotToToilet
import com.valrovex.appbase.bean.normal.JpushNotVitalMovement
import com.valrovex.appbase.bean.normal.JpushWatchFinishedCharging
import com.valrovex.appbase.bean.normal.JpushWhiteList
import com.valrovex.appbase.bean.normal.NotifacationDeviceUpdateBean
import com.valrovex.appbase.bean.reqbean.JpushDeviceModeChangeBean
import com.valrovex.appbase.bean.reqbean.NotifacationDataBean
import com.valrovex.appbase.bean.reqbean.PayForOtherMesBean
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.appbase.viewmodel.BaseViewModel
import com.valrovex.configuration.R
import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses must implement initActivity and may override getlayoutId. The IBaseLoading loading
 * methods are empty here, so a subclass that wants a loading indicator has to override them.
 */
abstract class BaseActivity : FragmentActivity(), IBaseLoading, LifecycleObserver {

    /**
     * The view model is created lazily on first access and is scoped to this activity. Only the
     * alias-deletion handler uses it.
     */
    private val baseJviewModel: BaseViewModel by viewModels()

    /**
     * Request code passed to startActivityForResult when opening the overlay-permission settings
     * screen. onActivityResult matches on the same value, so both must keep using this field.
     */
    private var OPEN_FLOATWINDOW: Int = 0

    /**
     * Pending requests whose results build dialogs on this activity; cleared on destroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Members here are static and shared by every BaseActivity subclass instance in the process.
     */
    companion object {
        private const val TAG = "BaseActivity"
        // Holds the class name of the activity that most recently ran onCreate or onResume. The
        // notification handlers compare against it so that only one screen reacts to a broadcast
        // event. Because it stores a class name rather than an instance, two live instances of the
        // same class would both pass the check.
        private var topClassName: String = ""

        // True on API 19 and above. Together with hasLollipop it selects which status-bar styling
        // onCreate applies.
        fun hasKitKat(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        }

        fun hasLollipop(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        }
    }

    /**
     * The order of steps matters. The layout is set before initActivity so subclasses can look up
     * views there, and the EventBus registration comes before initActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A return of 0 means the subclass supplies no layout resource here. In that case
        // setContentView is skipped and the subclass is expected to set its own content, for
        // example inside initActivity.
        val layoutid = getlayoutId()
        if (layoutid != 0){
            setContentView(layoutid)
        }


        topClassName = this.javaClass.name
        if (!EventBus.getDefault().isRegistered(this)) {
            Logger.d("---注册了------" + javaClass.name)
            // Registering delivers any pending sticky events at once on the main thread, so
            // topClassName is set just above and receiveEventBus compares against this
            // activity's name during this call. The isRegistered check is needed because EventBus
            // throws if the same subscriber registers twice.
            EventBus.getDefault().register(this)
        }

        // Runs the subclass setup after the layout and the EventBus registration are in place, but
        // before the font-scale override and the status-bar changes below.
        initActivity()

        //设置app字体不受手机设置字体大小影响
        val metrics = this.getResources().displayMetrics
        // Setting scaledDensity equal to density makes sp sizes resolve exactly like dp. For
        // example, with density 3.0 and a user font scale of 1.3, scaledDensity would be 3.9; it
        // becomes 3.0, so text ignores the user's font-size setting.
        metrics.scaledDensity = metrics.density

        Logger.d("base activity onCreate")
        // Paired with the remove call in onDestroy, so the stack holds only activities that have
        // not yet been destroyed.
        BaseApplication.activityStack.add(this)

        // Reasserted after initActivity and the stack push, so this activity is the one named when
        // onCreate returns, whatever ran in between.
        topClassName = this.javaClass.name

        // On API 19–20 only a translucent status bar is available. From API 21 the branch below
        // instead lays the content out behind a fully transparent status bar.
        if (hasKitKat() && !hasLollipop()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else if (hasLollipop()) {
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets the content draw under the status
            // bar without the layout jumping when system bars show or hide.
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.decorView.systemUiVisibility = option
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint the status bar
            // itself. Without it, the transparent statusBarColor on the next line has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.statusBarColor = Color.TRANSPARENT
        }
    }

    protected abstract fun initActivity()

    /**
     * Default of 0 tells onCreate not to call setContentView.
     */
    open fun getlayoutId(): Int {
        return 0
    }

    /**
     * Repeats the font-scale override from onCreate, so the fixed text size still holds when a
     * stopped activity comes back to the foreground.
     */
    override fun onRestart() {
        super.onRestart()
        val metrics = this.getResources().displayMetrics
        metrics.scaledDensity = metrics.density

    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message)
    }

    override fun showLoading(context: Context, message: String, isVertical: Boolean, canCleable: Boolean) {
    }

    override fun hideLoading() {
    }

    /**
     * Returns the activity itself as the IBaseLoading context.
     */
    override fun getContext(): Context {
        return this
    }

    /**
     * Claims topClassName whenever this screen comes to the front, so notification events that
     * arrive afterwards are routed to it rather than to a screen underneath.
     */
    override fun onResume() {
        super.onResume()
        topClassName = this.javaClass.name
        Logger.d("baseactivity onResume了-")
        // While a call is in progress, returning from the settings screen with overlay permission
        // granted closes the "permission missing" window that receive opened. On API levels below
        // 23 the check is skipped entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && BaseApplication.IS_CALLING) {
            if (Settings.canDrawOverlays(this)) {
                if (dialogFollowWindow != null) {
                    dialogFollowWindow?.dismiss()
                    dialogFollowWindow?.cancel()
                }
            }
        }
    }

    /**
     * Being sticky, this handler also receives the last posted EventBusJpush as soon as an
     * activity registers. The work runs in lifecycleScope, so the coroutine is cancelled when the
     * activity is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiveEventBusDeleteAlias(jpush: EventBusJpush) {
        lifecycleScope.launch {
            try {
                // The alias is deleted through the view model only in non-beta builds. Any
                // exception from that call is caught and its stack trace printed, so it does not
                // reach EventBus or crash the screen.
                if (!BaseApplication.IS_BETA) {
                    baseJviewModel.deleteAlias(jpush.alias)
                }
            } catch (exception: Exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Every registered BaseActivity receives this sticky event, but only the one named in
     * topClassName continues past the first check. The event is then removed from the sticky
     * cache, so a screen that registers later will not show the same notification again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiveEventBus(eventBusNotifaction: EventBusNotifaction?) {
        Logger.d("$topClassName--")
        // Activities that are not on top return without removing the sticky event. This leaves it
        // cached for the top activity, which will still receive it, including when it registers
        // later.
        if (topClassName != this.javaClass.name) {
            Logger.d("$topClassName-返回了")
            return
        }
        if (eventBusNotifaction == null) return
        EventBus.getDefault().removeStickyEvent(eventBusNotifaction)
        // self switches many branches to second-person wording addressed to the user, instead of
        // text about a cared-for person.
        val self = eventBusNotifaction.self
        when (eventBusNotifaction.msgType) {
            "28", "68" -> {
                val door = GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, JpushDoorRemind::class.java)
                val context = if (door.msgType == 28) {
                    "${door.careObjectName}长者 ${door.openCloseTime}关门，已持续${door.durationTime}未开门，请守护人多多关注"
                } else {
                    "${door.careObjectName}长者 ${door.openCloseTime}开门，已持续${door.durationTime}未关门，请守护人多多关注"
                }
                // Confirming removes the dialog from ElderNotificationManager using the same three
                // keys it was added with (recordId, careObjectId, msgType), then acknowledges the
                // record by posting EventBusSureWebsocket.
                val dialog = BaseDialog.Builder(this)
                    .setTitle(door.title)
                    .setContentOne(context)
                    .setPositiveButton("我知道了") { dialogInterface, i ->
                        ElderNotificationManager.getInstance()?.removeDialog(eventBusNotifaction.recordId, door.careObjectId, eventBusNotifaction.msgType)
                        EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                    }.create()
                // The dialog is only built here and not shown directly. It is handed to
                // ElderNotificationManager, which receives it together with its keys.
                ElderNotificationManager.getInstance()?.addDialogList(eventBusNotifaction.recordId, door.careObjectId, eventBusNotifaction.msgType, dialog)
            }
            "12" -> {
                val abnormalTemperatureBean =
                    GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, JpushAbnormalTemperatureBean::class.java)
                val title = DayUtil.getTimeForWeek(abnormalTemperatureBean.measureTime, false)
                val titleCareobectName = String.format("体温测量时间：%s", title)
                val nameList = abnormalTemperatureBean.careObjectName
                var contentOne = "${nameList}长者 体温"
                // The default wording addresses the guardian. When self is true, both contentOne
                // and targetName are replaced so the text speaks to the user directly.
                var targetName = "，当前存在${abnormalTemperatureBean.statusDesc}现象，请守护人多多关注"
                if (self) {
                    contentOne = "您的体温"
                    targetName = "，当前存在${abnormalTemperatureBean.statusDesc}现象，请您多多关注"
                }
                val spannableBuilder = SpannableStringBuilder()
                spannableBuilder.append(titleCareobectName + "\n")
                    .append(contentOne)
                    .append("${abnormalTemperatureBean.bodyTemperature}")
                    .append("${targetName}")
                // The red span covers exactly the bodyTemperature text. Its start skips the title,
                // the newline (hence the +1) and contentOne; its end stops where targetName
                // begins. For example, a 10-character title and the 4-character contentOne give a
                // start of 15, and a temperature "38.5" makes the end 19.
                spannableBuilder.setSpan(
                    ForegroundColorSpan(Color.RED), titleCareobectName.length + contentOne.length + 1,
                    spannableBuilder.length - targetName.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                val dialog =
                    BaseDialog.Builder(this)
                        .setTitle("身体${abnormalTemperatureBean.statusDesc}提醒")
                        .setSpannableBuilder(spannableBuilder)
                        .setPositiveButton("我知道了") { dialogInterface, i ->
                            ElderNotificationManager.getInstance()?.removeDialog(eventBusNotifaction.recordId, abnormalTemperatureBean.careObjectId, eventBusNotifaction.msgType)
                            EventBus.getDefault()
                                .post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                        }.create()
                ElderNotificationManager.getInstance()
                    ?.addDialogList(eventBusNotifaction.recordId, abnormalTemperatureBean.careObjectId, eventBusNotifaction.msgType, dialog)
            }
            "13" -> {
                val notMoveForALongTime =
                    GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, JpushNotMoveForALongTime::class.java)
                // The content is the fixedlyTime value on one line, followed by the wording for
                // either the user or the guardian.
                val contentTwo = if (self) {
                    "您已长时间未动，若身体不适，请联系子女"
                } else {
                    "${notMoveForALongTime.careObjectName}长者已长时间未动，请守护人多多关注"
                }
                val dialog = BaseDialog.Builder(this)
                    .setTitle(notMoveForALongTime.title)
                    .setContentOne("${notMoveForALongTime.fixedlyTime}\n${contentTwo}")
                    .setPositiveButton("我知道了") { dialogInterface, i ->
                        ElderNotificationManager.getInstance()?.removeDialog(eventBusNotifaction.recordId, notMoveForALongTime.careObjectId, eventBusNotifaction.msgType)
                        EventBus.getDefault()
                            .post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                    }.create()
                ElderNotificationManager.getInstance()?.addDialogList(eventBusNotifaction.recordId, notMoveForALongTime.careObjectId, eventBusNotifaction.msgType, dialog)
            }
            "14" -> {
                val notVitalMovement =
                    GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, JpushNotVitalMovement::class.java)
                val contentTwo = if (self) {
                    "长时间未监测到 您本人 在居所内活动，若身体不适，请联系子女！"
                } else {
                    "长时间未监测到 ${notVitalMovement.careObjectName}长者 在居所内活动，请多关注！"
                }
                val dialog =
                    BaseDialog.Builder(this).setTitle(notVitalMovement.title)
                        .setContentOne(String.format("%s${contentTwo}", notVitalMovement.deviceDesc))
                        .setPositiveButton("我知道了") { dialogInterface, i ->
                            ElderNotificationManager.getInstance()?.removeDialog(eventBusNotifaction.recordId, notVitalMovement.careObjectId, eventBusNotifaction.msgType)
                            EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                        }.create()
                ElderNotificationManager.getInstance()?.addDialogList(eventBusNotifaction.recordId, notVitalMovement.careObjectId, eventBusNotifaction.msgType, dialog)
            }

            "20" -> {
                val whiteLists =
                    GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, JpushWhiteList::class.java)
                val timeMes = "生效时间：" + DayUtil.timeStamp2Date(whiteLists.recordTime, "HH:mm") + "\n"
                // For deviceType 0 the message uses the event's careObjectName. For any other type
                // it uses the bean's positionDesc, so the device is named by where it is
                // installed.
                val content = if(whiteLists.deviceType != 0){
                    "${timeMes}守护人 ${whiteLists.name}已能正常拨打 ${whiteLists.positionDesc}${whiteLists.deviceDesc}，请知晓！"
                }else{
                    "${timeMes}守护人 ${whiteLists.name}已能正常拨打 ${eventBusNotifaction.careObjectName}的${whiteLists.deviceDesc}，请知晓！"
                }
                // The first matching case wins. deviceType 0 requires a non-blank msisdn and the
                // admin flag. deviceType 1, and then any type, require a non-blank msisdn and that
                // the current account id equals bindingId, with a null bindingId compared as "".
                // The elvis operator binds tighter than ==, so the comparison is against bindingId
                // ?: "". Only the last case lacks the clickable "go to settings" text.
                val tips =
                    if (whiteLists.deviceType == 0 && !whiteLists.msisdn.isNullOrBlank() && eventBusNotifaction.admin) {
                        "提示：若需将其他手机号码添加到通话名单中，请到“通讯录-拨打长者监护手表-白名单设置”中设置。\n现在去设置>>"
                    } else if (whiteLists.deviceType == 1 && !whiteLists.msisdn.isNullOrBlank() && UserUtils.getUserAccountId() == whiteLists.bindingId ?: "") {
                        "提示：若需将其他手机号码添加到通话名单中，请到“通讯录-拨打长者求救定位器-白名单设置”中设置。\n现在去设置>>"
                    } else if (!whiteLists.msisdn.isNullOrBlank() &&  UserUtils.getUserAccountId() == whiteLists.bindingId ?: "") {
                        "提示：若需将其他手机号码添加到通话名单中，请到“通讯录-拨打长者${whiteLists.positionDesc}${whiteLists.deviceDesc}-白名单设置”中设置。\n现在去设置>>"
                    }else{
                        "提示：若需将其他手机号码添加到通话名单中，请联系设备安装人添加。"
                    }
                // The clickable span must dismiss a dialog that is only created further down, so a
                // mutable holder is captured now and filled once create() has returned.
                val baseDialog = Ref.ObjectRef<BaseDialog>()
                val builderSpanable = SpannableStringBuilder(tips)
                if (tips.contains("现在去设置")) {
                    // "现在去设置>>" 可点击
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                            ElderNotificationManager.getInstance()?.removeDialog(eventBusNotifaction.recordId, whiteLists.careObjectId, eventBusNotifaction.msgType)
                            baseDialog.element?.dimiss(false)
                        }
                    }
                    // The span covers the trailing "现在去设置>>", which is 7 characters long: 5
                    // characters plus ">>". Only that link text becomes clickable. Clicking it
                    // acknowledges the record, unregisters the dialog and dismisses it, just like
                    // the button.
                    builderSpanable.setSpan(
                        clickableSpan, tips.length - 7, tips.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                val dialog = BaseDialog.Builder(this).setTitle("白名单设置生效提醒")
                    .setContentOne(content)
                    .setSpannableBuilder(builderSpanable)
                    .setPositiveButton("我知道了") { dialogInterface, i ->
                        ElderNotificationManager.getInstance()?.removeDialog(eventBusNotifaction.recordId, whiteLists.careObjectId, eventBusNotifaction.msgType)
                        EventBus.getDefault()
                            .post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                    }.create()
                baseDialog.element = dialog
                // Hands the holder's element rather than the local variable. Both refer to the
                // same dialog at this point, since the element was assigned on the line above.
                ElderNotificationManager.getInstance()?.addDialogList(eventBusNotifaction.recordId, whiteLists.careObjectId, eventBusNotifaction.msgType, baseDialog.element)
            }
            "18" -> {
                val notToilet =
                    GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, JpushNotToToilet::class.java)
                val context = "跌倒报警器长时间未监测到 ${notToilet.careObjectName}长者入厕，请多关注!"
                // In the guardian case the message is the context string built above, which is
                // computed even when self is true and then not used.
                val message = if (self) {
                    "跌倒报警器长时间未监测到 您本人入厕，若身体不适，请联系子女!"
                } else {
                    context
                }
                val dialog = BaseDialog.Builder(this)
                    .setTitle(notToilet.title)
                    .setContentOne(message)
                    .setPositiveButton("我知道了") { dialogInterface, i ->
                        ElderNotificationManager.getInstance()?.removeDialog(eventBusNotifaction.recordId, notToilet.careObjectId, eventBusNotifaction.msgType)
                        EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                    }.create()
                ElderNotificationManager.getInstance()?.addDialogList(eventBusNotifaction.recordId, notToilet.careObjectId, eventBusNotifaction.msgType, dialog)
            }
            "19" -> {
                val breathingBean = GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, JpushBreathRemind::class.java)
                val context = "${breathingBean.careObjectName}长者 呼吸${breathingBean.breathe}次/分钟，当前${breathingBean.abnormalDesc}，请守护人多多关注"
                val message = if (self) {
                    "您的呼吸${breathingBean.breathe}次/分钟，当前${breathingBean.abnormalDesc ?: "呼吸过快"}，请您多多关注"
                } else {
                    context
                }
                // The red span starts right after the first "吸" and ends at the first full-width
                // comma, so it covers the breathing rate. For "您的呼吸20次/分钟，当前…" the start is 3 + 1
                // = 4 and the end is 10, highlighting "20次/分钟". The loop looks for the full-width
                // '，', not an ASCII comma.
                val indexStart = message.indexOf("吸") + 1
                var indexEnd = -1
                for (i in message.indices) {
                    if (message[i] == '，') {
                        indexEnd = i
                        break
                    }
                }
                val spana = SpannableStringBuilder(message)
                spana.setSpan(
                    ForegroundColorSpan(Color.RED),
                    indexStart,
                    indexEnd,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // setContentOne("") leaves the plain content empty; the highlighted message is
                // passed through the spannable builder instead.
                val dlg = BaseDialog.Builder(this)
                    .setTitle(breathingBean.title)
                    .setContentOne("")
                    .setSpannableBuilder(spana)
                    .setPositiveButton("我知道了") { dialogInterface, i ->
                        ElderNotificationManager.getInstance()?.removeDialog(eventBusNotifaction.recordId, breathingBean.careObjectId, eventBusNotifaction.msgType)
                        EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                    }.create()
                ElderNotificationManager.getInstance()?.addDialogList(eventBusNotifaction.recordId, breathingBean.careObjectId, eventBusNotifaction.msgType, dlg)
            }
            "9" ->{
                //长者 手表/请求救助定位器 未佩戴提醒
                val watch = GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, JpushDeviceNotWear::class.java)
                val deviceType = watch.deviceType
                // Only device types 0, 1 and 3 produce a dialog. For any other type nothing is
                // shown, but the sticky event has already been removed above, so the notification
                // is dropped.
                if (deviceType == 0 || deviceType == 1 || deviceType == 3){
                    // The displayed device name comes from DeviceNewEnum using both the type and
                    // deviceIterationNumber. The same name is used in the title and in the body
                    // text.
                    val careObjectTitle = DeviceNewEnum.getDisplayDeviceName(deviceType,watch.deviceIterationNumber)
                    var title = careObjectTitle+"未佩戴提醒"
                    var content = String.format("%s长者 超过%s未佩戴%s了，请通知长者佩戴!",watch.careObjectName,watch.duration,careObjectTitle)
                    // For the user's own device the text drops the person's name and asks the user
                    // to wear the device.
                    if(self == true){
                        content = String.format("您超过%s未佩戴%s了，请您及时佩戴!",watch.duration,careObjectTitle)
                    }
                    val msgTime = "未佩戴时间：" + DayUtil.getTimeForWeek(watch.notWearTime,false)
                    val dialogNew = BaseDialog.Builder(this).setTitle(title).setContentOne("${msgTime}\n${content}").setPositiveButton("我知道了"){dlg, i ->
                        EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                        ElderNotificationManager.getInstance()?.removeDialog(eventBusNotifaction.recordId, watch.careObjectId, eventBusNotifaction.msgType)
                    }.create()
                    ElderNotificationManager.getInstance()?.addDialogList(eventBusNotifaction.recordId, watch.careObjectId, eventBusNotifaction.msgType, dialogNew)
                }
            }
            "38" ->{
                //长者 手表/请求救助定位器 充电完成提醒
                val watch = GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, JpushWatchFinishedCharging::class.java)
                val deviceType = watch.deviceType
                // The same device-type filter as the "9" branch: types 0, 1 and 3 only.
                if (deviceType == 0 || deviceType == 1 || deviceType == 3){
                    val careObjectTitle = DeviceNewEnum.getDisplayDeviceName(deviceType,watch.deviceIterationNumber)
                    var title = careObjectTitle+"满电提醒"
                    // When careObjectName is non-null, it is shortened by toNameShort before being
                    // formatted into the guardian text.
                    var content = String.format("%s长者 %s已充电完成，请通知长者及时佩戴!",watch.careObjectName?.let { toNameShort(it) },careObjectTitle)
                    if(self == true){
                        content = String.format("%s已充电完成，请您及时佩戴!",careObjectTitle)
                    }
                    val msgTime = "满电时间：" + DayUtil.getTimeForWeek(watch.recordTime,false)
                    val showContent = "${msgTime}\n${content}"
                    val dialog = BaseDialog.Builder(this).setTitle(title).setContentOne(showContent).setPositiveButton("我知道了"){dlg, i ->
                        EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                        ElderNotificationManager.getInstance()?.removeDialog(eventBusNotifaction.recordId, watch.careObjectId, eventBusNotifaction.msgType)
                    }.create()
                    ElderNotificationManager.getInstance()?.addDialogList(eventBusNotifaction.recordId, watch.careObjectId, eventBusNotifaction.msgType, dialog)
                }

            }
            "10" ->{
                //长者心率异常
                val heart = GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, JpushAbnormalHeartRate::class.java)
                // nameTime ends with the "心率：" label. Its length is therefore the offset where the
                // red heart-rate text begins in the combined spannable.
                val nameTime = "姓名：${heart.careObjectName}\n时间：${DayUtil.getTimeForWeek(heart.heartRateAbnormalTime!!,false) }"+
                        "\n心率："
                val overOrUnder = if(heart.highestHeartRate!!<heart.heartRate) "超出" else "低于"
                var heartRateContent = "${heart.heartRate}次/分钟"
                // The range sentence is appended only when highestHeartRate is above 0, with a
                // null value treated as 0. Otherwise only the rate and unit are shown. The
                // continuation lines start with spaces so they line up under the value.
                if ((heart.highestHeartRate ?: 0L) > 0L) {
                    heartRateContent = heartRateContent + "\n          心率${overOrUnder}设置范围(${heart.lowestHeartRate}-${heart.highestHeartRate}次/分钟)\n          若常出现心率异常，建议去医院检查"
                }
                val spanableString = SpannableStringBuilder(nameTime + heartRateContent)
                // The red span runs from the end of nameTime to the end of the string, so it
                // colours the rate and any appended range text, but not the name and time lines.
                spanableString.setSpan(
                    ForegroundColorSpan(Color.RED),
                    nameTime.length,
                    nameTime.length + heartRateContent.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                val dialog = BaseDialog.Builder(this)
                        .setTitle(heart.heartRateTypeDesc+"提醒")
                        .setContentOne("")
                        .setSpannableBuilderSize(15f)
                        .setSpannableBuilder(spanableString)
                        .setPositiveButton("我知道了"){dlg, i ->
                            EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                            ElderNotificationManager.getInstance()?.removeDialog(eventBusNotifaction.recordId, heart.careObjectId, eventBusNotifaction.msgType)
                        }.create()
                // Both heart-rate types, "10" and "96", are passed to removeDialogByType before
                // the new dialog is added, so the new dialog itself cannot be among those removed.
                ElderNotificationManager.getInstance()?.removeDialogByType(listOf("10", "96"))
                ElderNotificationManager.getInstance()?.addDialogList(eventBusNotifaction.recordId, heart.careObjectId, eventBusNotifaction.msgType, dialog)
            }
            "96" ->{
                //长者心率异常（不含设置范围）
                val heart = GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, JpushAbnormalHeartRate::class.java)
                // Unlike "10", this variant shows no range and applies no red span; the full text
                // is passed to the spannable builder uncoloured.
                val showContent = "姓名：${heart.careObjectName}\n时间：${DayUtil.getTimeForWeek(heart.heartRateAbnormalTime!!,false) }"+
                        "\n心率："+
                        "${heart.heartRate}次/分钟"
                val dialog = BaseDialog.Builder(this)
                        .setTitle(heart.heartRateTypeDesc+"提醒")
                        .setContentOne("")
                        .setSpannableBuilderSize(15f)
                        .setSpannableBuilder(SpannableStringBuilder("${showContent}"))
                        .setPositiveButton("我知道了"){dlg, i ->
                            EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                            ElderNotificationManager.getInstance()?.removeDialog(eventBusNotifaction.recordId, heart.careObjectId, eventBusNotifaction.msgType)
                        }.create()
                // The same clean-up as in "10", so dialogs of either heart-rate type are handled
                // together.
                ElderNotificationManager.getInstance()?.removeDialogByType(listOf("10", "96"))
                ElderNotificationManager.getInstance()?.addDialogList(eventBusNotifaction.recordId, heart.careObjectId, eventBusNotifaction.msgType, dialog)
            }
            "23" ->{
                //在床频繁体动提醒
                val notToilet = GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, JpushAlwaysBodyMoveBean::class.java)
                // Both texts are built in advance and self picks one of them. contentBase includes
                // the cared-for person's name; contentApply addresses the user.
                val contentBase = notToilet.activityTime+"\n"+  notToilet.deviceDesc +"检测到${notToilet.careObjectName}长者在床频繁体动，请守护人多多关注!"
                val contentApply = notToilet.activityTime+"\n${notToilet.deviceDesc}" +"检测到您在床频繁体动，请您多多关注!"
                val dialog = BaseDialog.Builder(this).setTitle(notToilet.title)
                        .setContentOne(if (self) contentApply else contentBase)
                        .setPositiveButton("我知道了") { dialogInterface, i ->
                            ElderNotificationManager.getInstance()?.removeDialog(eventBusNotifaction.recordId, notToilet.careObjectId, eventBusNotifaction.msgType)
                            EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                        }.create()
                ElderNotificationManager.getInstance()?.addDialogList(eventBusNotifaction.recordId, notToilet.careObjectId, eventBusNotifaction.msgType, dialog)
            }

            "62" ->{
                    // This dialog is not registered with ElderNotificationManager. It is built
                    // through GlobalNotificationDialogUtil and shown directly with prepareShow.
                    val jpushDeviceModeChangeBean = GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, JpushDeviceModeChangeBean::class.java)
                    val dialog = GlobalNotificationDialogUtil(this,"62".toInt(),"通知",jpushDeviceModeChangeBean.title
                            ,2,jpushDeviceModeChangeBean.content,2,0,null,null,"知道了",{
                            EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                            it.dimiss(false)
                    })
                    // The grey text size is set before setContentTwo and prepareShow, so it is in
                    // place before the dialog is displayed.
                    dialog.setGrayTextSize(13f)
                    val lookDetail = "${jpushDeviceModeChangeBean.content}\n查看详情>>"
                    val spanable = SpannableStringBuilder(lookDetail)
                    // "查看详情>>" 可点击
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                            dialog.dimiss(false)
                        }
                    }
                    // The link text "查看详情>>" is 6 characters long: 4 characters plus ">>". The
                    // clickable span covers exactly those last 6 characters. Clicking it
                    // acknowledges the record and dismisses the dialog, the same as the button.
                    spanable.setSpan(clickableSpan,lookDetail.length - 6, lookDetail.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    dialog.setContentTwo(spanable)
                    dialog.prepareShow()
            }

            "66" ->{
                //血压超过多久没测提醒
                val bloodDialog = GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, JpushBloodPressureNotMeasureBean::class.java)
                // This dialog is also shown directly without ElderNotificationManager. Its button
                // dismisses the dialog itself before posting the acknowledgement.
                val dialog = BaseDialog.Builder(this).setTitle(bloodDialog.title)
                        .setContentOne(bloodDialog.content)
                        .setPositiveButton("我知道了") { dialogInterface, i ->
                            dialogInterface.dismiss()
                            EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                        }.create()
                dialog.prepareShow()
            }

            "46" ->{
                //代付通知
                val payOther = GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, PayForOtherMesBean::class.java)
                // The service is created per event. When the builder returns null, no request is
                // made and only a toast from a string resource is shown.
                val payMutiApi = RetrofitServiceBuilder.Builder(PayMutiApi::class.java).create().createService<PayMutiApi>()
                if (payMutiApi != null) {
                    // The request is added to disposables so that onDestroy can drop it. A result
                    // that arrives after the activity is gone will then not try to build a dialog
                    // on it.
                    disposables.add(payMutiApi.getOrderStatus(payOther.payJpushRecordId)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                    // Any status other than "201" opens the payment prompt. When
                                    // the status is "201", nothing is shown, and the sticky event
                                    // has already been removed.
                                    if (it.status != "201") {
                                            Logger.d("订单没有支付")
                                            // The body is filled in the order name, orderType,
                                            // amount, so orderType appears where the month count
                                            // goes.
                                            val content = String.format("%s续费%s个月VIP会员\n请您代付款%s元",payOther.name,payOther.orderType,payOther.amount)
                                            GlobalNotificationDialogUtil(this, "46".toInt(),"通知",content,4
                                                ,"",4,R.mipmap.img_money_bag,"残忍拒绝",{
                                                // The refusal text starts with the name stored under
                                                // "userTureName" in SpUtilApp, defaulting to an
                                                // empty string. refusePay sends that text with the
                                                // order fields before the dialog is acknowledged and
                                                // closed.
                                                val message = "${SpUtilApp.getString(this, "userTureName", "")}拒绝为您支付"
                                                refusePay(BaseApplication.getContext(),payOther, message,eventBusNotifaction.careObjectId)
                                                EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                                                it.dimiss(false)
                                            },"果断支付",{
                                                EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                                                //去支付页面
                                                ARouter.getInstance()
                                                        .build("/nyhaadr/selectPayActivity")
                                                        .withString("amount",payOther.amount).withString("type",payOther.orderType)
                                                        .withString("name",payOther.name).withString("userAccount",payOther.accountId).withString("payJpushRecordId", payOther.payJpushRecordId)
                                                        .withBoolean("isGeneration",true).withBoolean("needRefresh",true).withString("careObjectId",eventBusNotifaction.careObjectId).navigation()
                                                // Posting sticky means a subscriber that registers
                                                // only later, such as a screen opened by the
                                                // navigation above, still receives the dialog and
                                                // the original event. Unlike the refuse path, this
                                                // button does not dismiss the dialog here.
                                                EventBus.getDefault().postSticky(EventBusDialogPayMes(it as DialogInterface,eventBusNotifaction))
                                            }).prepareShow()
                                    }
                            }, {
                                // Network or parse errors appear only as a toast of the
                                // throwable's message. No dialog is shown for the event.
                                ToastUtil.shortShow(it.message)
                            }))
                } else ToastUtil.shortShow(BaseApplication.context.getString(R.string.dangqianwangluobukeyong))


            }
            "47" ->{
                //代付通知
                val payOther = GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, PayForOtherMesBean::class.java)
                val content = String.format("%s替您支付了%s个月VIP会员%s元",payOther.name,payOther.orderType,payOther.amount)
                // Passes 45 as the type argument, the same value the "48" and "45" branches use.
                GlobalNotificationDialogUtil(this, "45".toInt(),"通知",content,4
                    ,"",4,0,null,null,"知道了",{
                    EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                    it.dimiss(false)
                }).prepareShow()
            }
            "48" ->{
                //代付通知
                val payOther = GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, PayForOtherMesBean::class.java)
                // The body is the server-provided message as-is, with no local formatting.
                GlobalNotificationDialogUtil(this, "45".toInt(),"通知",payOther.message,4
                        ,"",4,0,null,null,"知道了",{
                    EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                    it.dimiss(false)
                }).prepareShow()
            }
            "56" ->{
                val systemNoti = GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, NotifacationDataBean::class.java)
                // The content is set in black, and the second argument to setContentOne is true.
                // The button acknowledges the record and then dismisses the dialog.
                BaseDialog.Builder(this).setTitle(systemNoti.title).setContentOne(systemNoti.content,true).setContentOneColor(Color.parseColor("#000000")).setPositiveButton("我知道了"){
                    dialog,which ->
                    EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                    dialog.dismiss()
                }.create().prepareShow()
            }
            "45" ->{
                val normalNotification = GsonUtil().fromJsonWithDefaultValue(eventBusNotifaction.data, NotifacationDataBean::class.java)
                // 更新内容
                var content = ""
                // The dialog text depends on the parsed bean's msgType. For 45 the content is used
                // directly. For 34 the content is itself JSON and is parsed again to show
                // versionUpdate. Any other value leaves the text empty.
                if (normalNotification.msgType == 45) {
                    content = normalNotification.content
                } else if (normalNotification.msgType == 34) {
                    val notifacationDeviceUpdateBean = GsonUtil().fromJsonWithDefaultValue(normalNotification.content, NotifacationDeviceUpdateBean::class.java)
                    content = "更新内容：\n${notifacationDeviceUpdateBean.versionUpdate}"

                }
                GlobalNotificationDialogUtil(this,"45".toInt(),"通知",normalNotification.title+":",2
                        ,content,2,R.mipmap.img_horn,null,null,"知道了",{
                        EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction.recordId))
                        it.dimiss(false)
                }).prepareShow()
            }


        }

    }

    /**
     * Called only from the refuse button of the "46" dialog. On success it posts a sticky
     * EventBusDataNeedUpdate with the care object id and 8, so screens that register later can
     * still refresh. A failure only shows a toast.
     */
    private fun refusePay(context: Context, payOther:PayForOtherMesBean?, message: String,careObectId:String) {
        val payMutiApi = RetrofitServiceBuilder.Builder(PayMutiApi::class.java).create().createService<PayMutiApi>()
        if (payMutiApi != null && payOther != null) {
            // The same stored name that starts the refusal message is also sent as its own field.
            val patientName = SpUtilApp.getString(this, "userTureName", "")
            // Unlike the order-status call, this subscription is not added to disposables, so
            // clearing them in onDestroy does not affect it.
            payMutiApi.refusePay(payOther.accountId ,message,patientName,payOther.amount,payOther.orderType,payOther.payJpushRecordId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        EventBus.getDefault().postSticky(EventBusDataNeedUpdate(careObectId,8))
                    }, {
                        ToastUtil.shortShow(it.message)
                    })
        } else ToastUtil.shortShow(context.getString(R.string.dangqianwangluobukeyong))
    }

    /**
     * Undoes what onCreate and the handlers set up: the EventBus registration, the stack entry,
     * pending order-status requests and the overlay-permission window. topClassName is not reset
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        BaseApplication.activityStack.remove(this)
        // clear() disposes the tracked requests but leaves the container usable.
        disposables.clear()
        dialogFollowWindow?.dismiss()
    }


    /**
     * Holds the overlay-permission prompt so that a later prompt, onResume or onDestroy can close
     * it. Only receive assigns it.
     */
    private var dialogFollowWindow: GlobalDialogWxWindowType0? = null

    /**
     * Not sticky, so only events posted while the activity is registered arrive here. As with
     * notifications, only the top activity by class name acts on them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receive(event: EventBusBase) {
        if (topClassName != this.javaClass.name) return
        // Only type 1 is handled. On API 23 and above, if overlay permission is missing, any
        // earlier prompt is closed and a new one is shown, so two prompts never pile up.
        if (event.type == 1) {
            Logger.d("receive: 进来了" + javaClass.name)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    if (dialogFollowWindow != null) {
                        dialogFollowWindow?.dismiss()
                        dialogFollowWindow?.cancel()
                    }
                    dialogFollowWindow = GlobalDialogWxWindowType0(this, "浮窗权限未获取", "你的手机没有授权获取浮窗权限，音视频通话最小化不能正常使用"
                            , "开启", { dialog, i ->
                        //去开启权限
                        dialog.dismiss()
                        // Opens the system overlay-permission page for this package only. The
                        // result comes back to onActivityResult through the OPEN_FLOATWINDOW
                        // request code.
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + this.getPackageName()))
                        startActivityForResult(intent, OPEN_FLOATWINDOW)
                    })
                    dialogFollowWindow?.show()
                }
            }
        }

    }

    /**
     * The result code is ignored; the permission itself is checked again. After 500 ms, if overlay
     * drawing is allowed, EventBusBase(3) is posted after a further 1500 ms, about 2 seconds in
     * total. If the permission is still missing, nothing is posted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OPEN_FLOATWINDOW) {
            // Handler() without an argument is bound to the calling thread's looper, here the main
            // thread, so both delayed runnables and the EventBus post run on the main thread.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(BaseApplication.getContext())) {
                        Handler().postDelayed({
                            EventBus.getDefault().post(EventBusBase(3))
                        }, 1500)

                    }
                }
            }, 500)
        }
    }

}
