/*
 * Shows the devices bound for one suit type, read from the launch intent, and drives binding,
 * editing and unbinding from this screen. onCreate checks two app flags, sets the title, then
 * starts two loads side by side: elder data and the family device list. Elder cards are built only
 * when isElderDevice accepts the suit type, and family cards otherwise, while both loads recompute
 * a shared "haveDevice" flag in MMKV that enables the enjoy button. Card clicks reach
 * ElderTabClickListen, DeviceNormalClickListen or fallDeviceViewBackListener, which open a bind
 * screen or lead through the unbind dialogs to confirmUnBind. Installed counts kept on the
 * listeners are filled by loadAllDevice and gate further adds, and onActivityResult reloads lists
 * or continues flows after child screens return.
 */
package com.valrovex.business.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.ConfirmDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.view.toDp
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.bean.normal.UnBindDeviceSeqData
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean
import com.valrovex.business.base.tools.util.BlueToothUtils
import com.valrovex.business.databinding.ActivityDeviceMessageBinding
import com.valrovex.business.ui.activity.binddevice.BindImeiDeviceActivity
import com.valrovex.business.ui.activity.binddevice.BindMattressActivity
import com.valrovex.business.ui.install.assist.BindDeviceAssist
import com.valrovex.business.ui.install.assist.DeviceInstallCheckBean
import com.valrovex.business.ui.install.view.DeviceCardClickListen
import com.valrovex.business.ui.install.view.ElderDeviceCardTab
import com.valrovex.business.ui.install.view.FallDeviceView
import com.valrovex.business.ui.mainbusiness.activity.MainActivity
import com.valrovex.business.ui.mainbusiness.activity.PhoneDeviceSettingActivity
import com.valrovex.business.viewmodel.BindWatchViewModel
import com.valrovex.business.viewmodel.DeviceVersionViewModel
import com.valrovex.business.viewmodel.DeviceViewModel
import com.valrovex.business.viewmodel.FamilyViewModel
import com.valrovex.scancode.config.DefaultScanViewConfig
import com.valrovex.scancode.config.ScanConfig
import com.valrovex.scancode.util.ScancodeManage
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 设备信息界面 （家庭设备绑定后的信息展示 以及 增加或者删除都是在这上面操作的）
 **/
class DeviceMessageActivity : BaseActivity() {

    /**
     * View binding inflated in onCreate; every UI update in this class goes through it, so it must
     * not be touched before onCreate runs.
     */
    lateinit var activityDeviceMessageBinding: ActivityDeviceMessageBinding

    /**
     * Supplies elder data (loadFamilyMessage) and the emptiness check for the family device list;
     * it is also handed to bindWatchViewModel in chooseWatch.
     */
    private val familyViewModel by viewModels<FamilyViewModel>()

    /**
     * Only passed on to bindWatchViewModel.init in chooseWatch.
     */
    private val deviceVersionModel by viewModels<DeviceVersionViewModel>()

    /**
     * Loads the family device list and decides, through isElderDevice, whether the current suit
     * type uses the elder panel or the family device panel.
     */
    val deviceViewModel by viewModels<DeviceViewModel>()

    /**
     * Read only in onActivityResult for request 432, where its toiletBean gets the returned
     * toiletId; when it is null, that result is dropped.
     */
    var fallDeviceView: FallDeviceView? = null

    /**
     * 是否有长者设备
     */
    var haveElderDevice: Boolean = false

    /**
     * 是否有家庭设备
     */
    var haveFamilyDevice: Boolean = false


    companion object {
        /**
         * Single entry point in this file; the suit type is stored under the "suitType" extra,
         * which getSuitType reads back with -1 as its default.
         */
        fun actionStart(context: Context, suitType: Int) {
            val intent = Intent(context, DeviceMessageActivity::class.java)
            intent.putExtra("suitType", suitType)
            context.startActivity(intent)
        }

    }


    override fun initActivity() {

    }

    /**
     * Unregisters this activity from the default EventBus before the base class tears down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate and only attached with setContentView
        // after the status bar colour is set.
        activityDeviceMessageBinding = ActivityDeviceMessageBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(context, R.color.bottomblue)
        )
        setContentView(activityDeviceMessageBinding.root)
        // The screen only works when either BaseApplication flag is set; otherwise it shows a
        // short "not supported" toast and closes without loading anything.
        if (BaseApplication.IS_VALROVEX_APP || BaseApplication.HAVE_DEVICE_BINDING) {
            init()
            // Both loads run at the same time and each recomputes haveDevice from both flags, so
            // whichever finishes last sets the final button state.
            loadElderData()
            loadAllDevice()
        } else {
            ToastUtil.shortShow("暂不支持")
            finish()
        }
    }

    /**
     * Fetches the family's care objects. On success it works out haveElderDevice, refreshes the
     * enjoy button and the MMKV flag, and, for elder suit types only, rebuilds the elder cards in
     * llElderMessage. Status 402 sends the user to login, 203 is ignored, and any other status
     * toasts the server message.
     */
    fun loadElderData() {
        familyViewModel.loadFamilyMessage().observe(this) {
            when (it?.status) {
                NetWorkConfig.CODE_200 -> {

                    // Reset before each scan so an elder who lost all devices since the last load
                    // no longer counts.
                    haveElderDevice = false
                    it?.body?.careObjectList?.apply {
                        forEach { elderItem ->
                            if (elderItem.band != null
                                || elderItem.positioner != null
                                || elderItem.sphygmomanometer != null
                                || elderItem.receiveAlarmDevice != null
                                || elderItem.bloodGlucoseMeter != null
                                || elderItem.bracelet != null
                                || elderItem.mattress != null
                                || elderItem.crutch != null
                            ) {
                                haveElderDevice = true
                                // return@forEach only skips to the next elder, like continue, so
                                // the loop still visits the rest. The flag stays true either way;
                                // it is reset to false before the loop on each successful load.
                                return@forEach
                            }
                        }
                        // Uses the family flag from the latest loadAllDevice result; if that load
                        // has not finished yet, haveFamilyDevice still holds its previous value
                        // (false at first) and the later load corrects the button.
                        val haveDevice = haveElderDevice || haveFamilyDevice
                        // Stored so onResume can restore the button state before any network
                        // result arrives.
                        MMKV.defaultMMKV().putBoolean("haveDevice", haveDevice)
                        // This block sits inside careObjectList?.apply, so a success response
                        // without a care object list leaves the button and the MMKV flag
                        // unchanged.
                        if (haveDevice) {
                            activityDeviceMessageBinding.tvEnjoy.setBackgroundResource(R.drawable.btn_enable)
                            activityDeviceMessageBinding.tvEnjoy.setClickable(true)
                        } else {
                            activityDeviceMessageBinding.tvEnjoy.setClickable(false)
                            activityDeviceMessageBinding.tvEnjoy.setBackgroundResource(R.drawable.button_orange_shape_unenable)
                        }
                    }

                    // Family-device suit types stop here; their cards are drawn by loadAllDevice
                    // instead.
                    if (!deviceViewModel.isElderDevice(getSuitType())) {
                        return@observe
                    }
                    it?.body?.careObjectList?.apply {
                        val suitType = getSuitType()
                        // The existing elder cards are cleared first and then rebuilt from the
                        // fresh list, so repeated loads do not stack cards.
                        BindDeviceAssist.restElderMessage(
                            activityDeviceMessageBinding.llElderMessage,
                            suitType,
                            elderTabClickListen,
                            this@DeviceMessageActivity
                        )
                        BindDeviceAssist.setElderMessage(
                            this,
                            activityDeviceMessageBinding.llElderMessage,
                            getSuitType(),
                            elderTabClickListen,
                            this@DeviceMessageActivity
                        )
                    }
                }

                // Status 203 is deliberately left without UI feedback.
                NetWorkConfig.CODE_203 -> {

                }

                NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                }

                else -> {
                    ToastUtil.shortShow(it?.msg)
                }

            }

        }
    }

    /**
     * Shows a loading dialog, then observes the family device list. Any non-null response cancels
     * the dialog. On success it updates haveFamilyDevice and the enjoy button, and for non-elder
     * suit types it rebuilds the device cards and refreshes the installed counts that the click
     * listeners use to limit adding devices.
     */
    fun loadAllDevice() {
        lifecycleScope.launch {
            // The try covers showing the dialog and registering the observer; the observer body
            // runs later, when the data arrives.
            try {
                DialogLoadingUtils.showLoading(this@DeviceMessageActivity, "请稍后")
                deviceViewModel.loadFamilyDevice().observe(this@DeviceMessageActivity) {
                    DialogLoadingUtils.cancel()
                    // A null emission only cancels the loading dialog and changes nothing else.
                    if (it == null) return@observe
                    when (it?.status) {
                        NetWorkConfig.CODE_402 -> {
                            ToLogin.toLogin()
                        }
                        NetWorkConfig.CODE_203 -> {

                        }
                        NetWorkConfig.CODE_200 -> {

                            it?.body?.apply {
                                // If the body is null, haveFamilyDevice keeps its previous value.
                                haveFamilyDevice = !familyViewModel.familyDeviceIsEmpty(this)
                            }
                            val haveDevice = haveElderDevice || haveFamilyDevice
                            MMKV.defaultMMKV().putBoolean("haveDevice", haveDevice)
                            if (haveDevice) {
                                activityDeviceMessageBinding.tvEnjoy.setBackgroundResource(R.drawable.btn_enable)
                                activityDeviceMessageBinding.tvEnjoy.setClickable(true)
                            } else {
                                activityDeviceMessageBinding.tvEnjoy.setClickable(false)
                                activityDeviceMessageBinding.tvEnjoy.setBackgroundResource(R.drawable.button_orange_shape_unenable)
                            }

                            if (!deviceViewModel.isElderDevice(getSuitType())) {
                                //设备类，设置设备信息  and 相关绑定数量
                                it?.body?.apply {
                                    // Clears the old family cards before setFamilyDeviceMessage
                                    // draws the new ones; without it, each reload would add a
                                    // second set of cards.
                                    resetFamilyDevice()

                                    BindDeviceAssist.setFamilyDeviceMessage(
                                        this,
                                        activityDeviceMessageBinding.llMainRoad,
                                        deviceNormalClickListen,
                                        fallDeviceViewBackListener,
                                        this@DeviceMessageActivity,
                                        activityDeviceMessageBinding.scrollView,
                                        getSuitType()
                                    )

                                    // Counts are filled only for these two groups of suit types;
                                    // for any other family suit type the listener counts keep
                                    // whatever they held before (0 on first load).
                                    when (getSuitType()) {
                                        2, //活动探测求救器绑定
                                        299,//活动探测对讲器
                                        55,//无线对讲分机
                                        41,//长者卧室设备-求救按钮绑定
                                        -> {
                                            // Iteration numbers "6" and "7" mark the intercom
                                            // variant of deviceType "2". For example, beacons of
                                            // type "2" with iterations "1", "6" and "7" give
                                            // haveLifeDeviceNumber 1 and haveLifeDevicePhoneNumber
                                            // 2.
                                            deviceNormalClickListen.haveLifeDeviceNumber =
                                                this?.beaconList?.count {
                                                    it.deviceType == "2" && it.deviceIterationNumber != "6" && it.deviceIterationNumber != "7"
                                                }
                                                    ?: 0 // 活动探测求救器
                                            deviceNormalClickListen.haveLifeDevicePhoneNumber =
                                                this?.beaconList?.count {
                                                    it.deviceType == "2" && (it.deviceIterationNumber== "6" || it.deviceIterationNumber=="7")
                                                } ?: 0 // 活动探测对讲器
                                            // Type "41" buttons and type "55" extensions are both
                                            // counted from alarmButtonList, not beaconList.
                                            deviceNormalClickListen.haveButtonDeviceNumber =
                                                this.alarmButtonList?.count {
                                                    it.deviceType == "41"
                                                }
                                                    ?: 0
                                            deviceNormalClickListen.fenjiDeviceNumber =
                                                this.alarmButtonList?.count {
                                                    it.deviceType == "55"
                                                }
                                                    ?: 0
                                        }
                                        40, // 洗手间设备-求救按钮绑定
                                        5, //洗手间设备-跌倒报警器
                                        999, //跌倒报警器
                                        56//无线对讲分机
                                        -> {
                                            // For the washroom group, each count is written to
                                            // both listeners, because
                                            // fallDeviceViewBackListener.deviceSure checks its own
                                            // copies rather than those of deviceNormalClickListen.
                                            deviceNormalClickListen.haveButtonDeviceNumber =
                                                this.alarmButtonList?.count {
                                                    it.deviceType == "40"
                                                }
                                                    ?: 0
                                            fallDeviceViewBackListener.haveButtonDeviceNumber =
                                                this.alarmButtonList?.count {
                                                    it.deviceType == "40"
                                                }
                                                    ?: 0
                                            deviceNormalClickListen.haveFallDeviceNumber =
                                                this.alarmButtonList?.count {
                                                    it.deviceType == "5"
                                                }
                                                    ?: 0
                                            fallDeviceViewBackListener.haveFallDeviceNumber =
                                                this.alarmButtonList?.count {
                                                    it.deviceType == "5"
                                                }
                                                    ?: 0
                                            // Extensions are counted as type "56" in this group,
                                            // while the bedroom group above counts type "55".
                                            deviceNormalClickListen.fenjiDeviceNumber =
                                                this.alarmButtonList?.count {
                                                    it.deviceType == "56"
                                                }
                                                    ?: 0
                                            fallDeviceViewBackListener.fenjiDeviceNumber =
                                                this.alarmButtonList?.count {
                                                    it.deviceType == "56"
                                                }
                                                    ?: 0
                                        }

                                    }

                                }
                            }
                        }


                        else -> {
                            // Covers every status not handled above by toasting the server
                            // message, which may be null.
                            ToastUtil.shortShow(it?.msg)

                        }
                    }

                }


            } catch (t: Exception) {
                // Reports the exception through OnError and also cancels the loading dialog, so a
                // failure while setting up does not leave it on screen.
                OnError(t).showOnErrorR()
                DialogLoadingUtils.cancel()
            }

        }

    }

    /**
     * 重新设置家庭设备  (只用于设备类)
     */
    private fun resetFamilyDevice() {
        // Elder suit types never use llMainRoad, so this returns without touching it.
        if (deviceViewModel.isElderDevice(getSuitType())) return
        BindDeviceAssist.restFamilyDevice(
            activityDeviceMessageBinding.llMainRoad,
            deviceNormalClickListen,
            fallDeviceViewBackListener,
            this@DeviceMessageActivity,
            activityDeviceMessageBinding.scrollView,
            getSuitType()
        )
    }

    /**
     * Sets up the title and the buttons once, before the first data load.
     */
    private fun init() {
        initTitle()
        initClick()
    }

    /**
     * Maps the suit type to a fixed Chinese screen title. Several types share a title (for example
     * 5 and 999, or 4 and 8), and an unlisted type gives an empty title.
     */
    private fun initTitle() {
        val title = when (getSuitType()) {
            5, 999 -> {
                "洗手间设备-跌倒报警器绑定"
            }
            62 -> {
                "其他设备-求救按钮绑定"
            }
            41 -> {
                "长者卧室设备-求救按钮绑定"
            }
            44 -> {
                "客厅设备-求救按钮绑定"
            }
            40 -> {
                "洗手间设备-求救按钮绑定"
            }
            7 -> {
                "客厅设备-智能门磁绑定"
            }
            23 -> {
                "客厅设备-定位信标绑定"
            }
            4, 8 -> {
                "客厅设备-水浸探测器绑定"
            }

            61 -> {
                "客厅设备-活动探测器绑定"
            }
            299 -> {
                "长者卧室设备-活动探测对讲器绑定"
            }
            2 -> {
                "长者卧室设备-活动探测求救器绑定"
            }
            90 -> {
                "客厅设备-烟雾探测器绑定"
            }

            91 -> {
                "客厅设备-燃气探测器绑定"
            }

            55 -> {
                "卧室设备-无线对讲分机绑定"
            }
            56 -> {
                "洗手间设备-无线对讲分机绑定"
            }
            57 -> {
                "其他设备-无线对讲分机绑定"
            }

            -11, -6, -5, -4, -3, -2, -1 -> {
                "长者穿戴设备绑定"
            }
            9, -12, -8, -7 -> {
                "血压血糖设备绑定"
            }
            20, 21 -> {
                "长者卧室设备-心率呼吸监护垫绑定"
            }
            -10 -> {
                "长者智能拐杖绑定"
            }
            63 -> {
                "其他设备-定位信标绑定"
            }
            64 -> {
                "长者卧室设备-心率呼吸监护带绑定"
            }
            else -> {
                ""
            }
        }
        // A launch without the extra reads as -1, which falls into the wearable-device title.
        activityDeviceMessageBinding.tvCenterTitle.text = title
    }

    private fun initClick() {

        // 返回
        activityDeviceMessageBinding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // 去享受服务
        activityDeviceMessageBinding.tvEnjoy.clickWithTrigger {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        }

        // 去安装其他设备
        activityDeviceMessageBinding.tvInstallOthersDevice.clickWithTrigger {
            // This screen closes before the chooser opens, so going back from the chooser does not
            // return here.
            finish()
            ChooseDeviceBindActivity.startActivity(this@DeviceMessageActivity)
        }
    }


    /**
     * 获取传进来的套餐类型
     */
    fun getSuitType(): Int {
        // Returns -1 when the extra is missing; every branch that depends on the suit type
        // therefore sees -1, which is also a real wearable suit type.
        return intent.getIntExtra("suitType", -1)
    }


    /**
     * Restores the enjoy button from the cached MMKV flag each time the screen returns to the
     * foreground; the loads may overwrite it again later.
     */
    override fun onResume() {
        super.onResume()
        // The flag defaults to false, so on a fresh install the button starts disabled and not
        // clickable.
        val haveDevice = MMKV.defaultMMKV().getBoolean("haveDevice", false)
        if (haveDevice) {
            activityDeviceMessageBinding.tvEnjoy.setBackgroundResource(R.drawable.btn_enable)
            activityDeviceMessageBinding.tvEnjoy.setClickable(true)
        } else {
            activityDeviceMessageBinding.tvEnjoy.setClickable(false)
            activityDeviceMessageBinding.tvEnjoy.setBackgroundResource(R.drawable.button_orange_shape_unenable)
        }
    }


    /**
     * 点击删除后执行方法
     */
    private fun startUnBindDevice(
        contentOne: String,
        unBindType: String,
        deviceBean:DeviceBean?,
        deviceSign: String,
        isThereOmronSphyg: Boolean,
        carId:String?=null
    ) {
        // First step of an elder unbind. It shows a warning with contentOne, and on confirm it
        // either shows a second prompt about the linked blood-pressure meter or goes straight to
        // showConfirmDialog. carId travels through to the final call as the care object id.
        BaseDialog.Builder(this)
            .setTitle("警告")
            .setTitleColor(R.color.red)
            .setContentOne(contentOne)
            .setContentOneColor(R.color.black_one)
            .setTextOneShowCenter(true)
            .setPositiveButton("确定解绑") { dialog, _ ->
                dialog.dismiss()
                // The extra prompt appears only when the meter flag is set and the unbind type is
                // not MATTRESS. The ElderTabClickListen caller only sets the flag for wearable
                // types -1 to -6.
                if (isThereOmronSphyg && unBindType != UnBindDeviceSeqData.DeviceType.MATTRESS.ordinal.toString()) {
                    //第一个文本内容
                    val text1 = "${deviceBean?.localSuitTypeName}与欧姆龙血压计已建立链接，"
                    // The builder holds text1 followed by the warning sentence.
                    val builder = SpannableStringBuilder()
                    //设置后部分文字样式  即红色
                    val colorSpan = ForegroundColorSpan(Color.RED)
                    //解绑时会同时解绑欧姆龙血压计，是否确认解绑？
                    builder.append("${text1}解绑时会同时解绑欧姆龙血压计，是否确认解绑？")
                    // Colours the 15 characters right after text1 red, which covers the warning
                    // clause up to and including its comma; if that sentence is edited, this
                    // length must change with it.
                    builder.setSpan(colorSpan, text1.length, text1.length + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    BaseDialog.Builder(this)
                        .setTitle("提示")
                        .setSpannableBuilder(builder)
                        .setPositiveButton("确定"){dialog2,_->
                            dialog2.dismiss()
                            // Reached only after both dialogs are confirmed; cancelling either one
                            // stops the unbind.
                            showConfirmDialog(unBindType,deviceSign, carObjectId = carId)
                        }
                        .setNegativeButton("取消"){dialog2->
                            dialog2.dismiss()
                        }
                        .create()
                        .show()
                } else {
                    showConfirmDialog(unBindType, deviceSign, carObjectId = carId)
                }

            }
            .setNegativeButton("取消") { dialog ->
                dialog.dismiss()
            }
            .create()
            .show()

    }

    /**
     * 点击删除后展示文透
     */
    fun unBindTip(
        content: String,
        unBindType: String,
        deviceBean: DeviceBean? = null,
        useImei: Boolean = false
    ) {
        // Warning step for family device unbinds. On confirm it picks the device identifier and
        // moves on to showConfirmDialog without a care object id.
        BaseDialog.Builder(this)
            .setTitle("警告")
            .setTitleColor(R.color.red)
            .setContentOne(content)
            .setContentOneColor(R.color.black_one)
            .setNegativeButton("取消") { dialog ->
                dialog.dismiss()
            }
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                // useImei comes from the isFall flag set in DeviceNormalClickListen.unBindDevice
                // (door sensor, type 8, smoke and gas), so those devices are unbound by IMEI and
                // all others by MAC; a missing bean gives an empty identifier.
                val deviceSign = if (useImei) {
                    deviceBean?.imei ?: ""
                } else {
                    deviceBean?.mac ?: ""
                }
                showConfirmDialog(unBindType, deviceSign)
            }
            .create()
            .show()
    }

    /**
     * 决定删除后展示dialog
     */
    private fun showConfirmDialog(
        unBindType: String,
        deviceSign: String,
        carObjectId: String? = null
    ) {
        // Last confirmation for both unbind paths. Only confirm acts; cancel is a no-op.
        ConfirmDialog(this@DeviceMessageActivity, object : ConfirmDialog.OnClick {
            override fun confirm() {
                // The loading dialog is shown before launching, and the coroutine runs in
                // lifecycleScope, so it is cancelled if the activity is destroyed.
                DialogLoadingUtils.showLoading(this@DeviceMessageActivity, "请稍后")
                lifecycleScope.launch {
                    confirmUnBind(
                        unBindType,
                        deviceSign,
                        careObjectId = carObjectId
                    )
                }
            }

            override fun cancle() {
            }

        }, null, null, null).show()
    }


    /**
     * Handles actions on elder device cards built by BindDeviceAssist.setElderMessage: unbinding,
     * and starting a bind flow through scanDevice. deviceUpdate does nothing.
     */
    inner class ElderTabClickListen : ElderDeviceCardTab.ElderDeviceCardClickListen {

        override fun unbindClick(
            suitType: Int,
            deviceBean: DeviceBean?,
            elderBean: FamilyMessageReqBean.CareObjectListBean?,
            isThereAnOmronSphyg: Boolean
        ) {
            // Defaults are the card bean's MAC and a generic warning, and each branch overrides
            // what differs. For example, suitType 9 takes the glucose meter's MAC and type SUGAR,
            // while -12, -8 and -7 keep the card's MAC with a blood-pressure message.
            var deviceSign = deviceBean?.mac
            var contentOne = "解绑后将不能实现自动报警求救！ 确定解绑吗？"
            // The result is the ordinal of an UnBindDeviceSeqData.DeviceType value, so reordering
            // that enum changes the value sent.
            val unBindType = when (suitType) {
                // 血糖设备
                9 -> {
                    deviceSign = elderBean?.bloodGlucoseMeter?.mac
                    contentOne = "解绑后将无法监测长者血糖数据！确定解绑吗？"
                    UnBindDeviceSeqData.DeviceType.SUGAR.ordinal
                }

                // 64 and 20/21 share the MATTRESS type and the mattress MAC and differ only in the
                // device name in the message.
                64 -> {
                    deviceSign = elderBean?.mattress?.mac
                    contentOne = "解绑后心率呼吸监护带将无法监测长者心率、呼吸、睡眠数据，确定解绑吗？"
                    UnBindDeviceSeqData.DeviceType.MATTRESS.ordinal
                }

                20, 21 -> {
                    deviceSign = elderBean?.mattress?.mac
                    contentOne = "解绑后心率呼吸监护垫将无法监测长者心率、呼吸、睡眠数据，确定解绑吗？"
                    UnBindDeviceSeqData.DeviceType.MATTRESS.ordinal
                }

                // 血压设备
                -12, -8, -7 -> {
                    contentOne = "解绑后将无法收到长者每天测量的血压数据！确定解绑吗？"
                    UnBindDeviceSeqData.DeviceType.SPHYGMOMANOMETER.ordinal
                }

                // 求救定位器
                -11, -6, -5, -4 -> {
                    deviceSign = deviceBean?.imei
                    UnBindDeviceSeqData.DeviceType.HELPLOCATOR.ordinal
                }

                // 智能拐杖
                -10 -> {
                    deviceSign = elderBean?.crutch?.crutchId
                    contentOne = "解绑后智能拐杖将不能报警求救！确定解绑吗？"
                    UnBindDeviceSeqData.DeviceType.CRUTCHES.ordinal
                }

                -9 -> {
                    deviceSign = deviceBean?.imei
                    contentOne = "解绑后将无法接收长者的报警！确定解绑吗？"
                    UnBindDeviceSeqData.DeviceType.RECEIVALARM.ordinal
                }

                // 监护手表
                -3, -1 -> {
                    deviceSign = deviceBean?.imei
                    UnBindDeviceSeqData.DeviceType.WATCH.ordinal
                }

                // 定位手环
                -2 -> {
                    deviceSign = deviceBean?.imei
                    UnBindDeviceSeqData.DeviceType.WRISTBAND.ordinal
                }

                else -> {
                    UnBindDeviceSeqData.DeviceType.WATCH.ordinal
                }
            }
            // A null identifier is passed on as an empty string. The meter prompt is requested
            // only for wearable types -1 to -6 when the card reports a linked meter; -9, -10 and
            // the sensor types never get it.
            startUnBindDevice(
                contentOne,
                unBindType.toString(),
                deviceBean,
                deviceSign ?: "",
                (suitType == -1 || suitType == -4 || suitType == -3 || suitType == -5 || suitType == -6 || suitType == -2) && isThereAnOmronSphyg,
                carId = elderBean?.careObjectId
            )

        }

        override fun deviceUpdate(deviceType: String, deviceIterationNumber: String) {

        }

        /**
         * Stores the chosen elder, the wearable type and MAC, and the meter flag in activity
         * fields, because gotoScanDevice, chooseWatch and the Bluetooth result in onActivityResult
         * read them later. Nothing starts unless the elder has a non-empty careObjectId.
         */
        override fun scanDevice(
            suitType: Int,
            wearDeviceType: Int, wearDeviceMac: String?,
            elderBean: FamilyMessageReqBean.CareObjectListBean?,
            isThereOmronSphyg: Boolean
        ) {
            mDeviceSuitType = suitType
            mElderBean = elderBean
            mWearDeviceMac = wearDeviceMac
            mWearDeviceType = wearDeviceType
            mIsThereOmronSphyg = isThereOmronSphyg
            if (TextUtils.isEmpty(mElderBean?.careObjectId)) {
                ToastUtil.shortShow("未查询到长者信息，请返回上一页重新查询")
            } else {
                gotoScanDevice()
            }
        }
    }


    /**
     * Handles actions on family device cards. Its counts are written by loadAllDevice and feed
     * DeviceInstallCheckBean to decide whether another device of a kind may be added.
     */
    inner class DeviceNormalClickListen : DeviceCardClickListen {

        /**
         * 活动探测求救器数量
         */
        var haveLifeDeviceNumber = 0
        var haveLifeDevicePhoneNumber = 0
        var haveButtonDeviceNumber = 0
        var haveFallDeviceNumber = 0
        var fenjiDeviceNumber = 0


        /**
         * Maps the card's locationType to an unbind type string and a warning text, then hands
         * both to unBindTip. Types not listed keep an empty unbind type and get a generic warning.
         */
        override fun unBindDevice(deviceType: Int, locationType: Int, deviceBean: DeviceBean?) {

            var unbindTypeStr = ""
            var isFall = false
            val contentOne: String = when (locationType) {

                68 -> {
                    unbindTypeStr = UnBindDeviceSeqData.DeviceType.TEPANDHUM.ordinal.toString()
                    "解绑后App将不能显示室内温度和湿度，确定解绑吗？"
                }

                // 活动探测求救器 / 活动探测对讲器
                2, 299 -> {
                    unbindTypeStr = UnBindDeviceSeqData.DeviceType.PROBE.ordinal.toString()
                    // Iteration "6" or "7" marks the intercom variant of this device; only the
                    // warning text differs, and the unbind type stays PROBE.
                    if (deviceBean?.deviceIterationNumber=="6" || deviceBean?.deviceIterationNumber=="7"){
                        "解绑后活动探测对讲器将不能报警求救！确定解绑吗？"
                    }else{
                        "解绑后活动探测求救器将不能报警求救！确定解绑吗？"
                    }
                }

                23 -> {
                    unbindTypeStr = UnBindDeviceSeqData.DeviceType.IBEACON.ordinal.toString()
                    "解绑后将不能及时获知长者离家、 回家动态！确定解绑吗？"
                }

                // 智能门磁
                7 -> {
                    unbindTypeStr = UnBindDeviceSeqData.DeviceType.GATE.ordinal.toString()
                    // isFall reaches unBindTip as useImei, so this device is identified by IMEI
                    // rather than MAC.
                    isFall = true
                    "解绑后将不能实现门磁报警功能！确定解绑吗？"
                }

                // Type 8 is unbound by IMEI, while type 4 right below uses the same message and
                // type but goes by MAC.
                8 -> {
                    unbindTypeStr = UnBindDeviceSeqData.DeviceType.IBEACON.ordinal.toString()
                    isFall = true
                    "解绑后将不能实现浸水自动报警！ 确定解绑吗？"
                }

                4 -> {
                    unbindTypeStr = UnBindDeviceSeqData.DeviceType.IBEACON.ordinal.toString()
                    "解绑后将不能实现浸水自动报警！ 确定解绑吗？"
                }

                // 求救按钮
                40, 41, 44, 62 -> {
                    unbindTypeStr = UnBindDeviceSeqData.DeviceType.BUTTON.ordinal.toString()
                    "解绑后将不能实现报警功能！ 确定解绑吗？"
                }

                // 跌倒报警器
                5 -> {
                    unbindTypeStr = UnBindDeviceSeqData.DeviceType.BUTTON.ordinal.toString()
                    "解绑后跌倒报警器将不能实现跌倒报警，确定解绑吗？"
                }

                // 无线对讲分机
                55, 56, 57 -> {
                    unbindTypeStr = UnBindDeviceSeqData.DeviceType.BUTTON.ordinal.toString()
                    "解绑后将不能实现语音通话和报警求救！确定解绑吗？"
                }

                61 -> {
                    unbindTypeStr = UnBindDeviceSeqData.DeviceType.PROBE.ordinal.toString()
                    "解绑后将不能实现自动报警求救！ 确定解绑吗？"
                }

                63 -> {
                    unbindTypeStr = UnBindDeviceSeqData.DeviceType.IBEACON.ordinal.toString()
                    "解绑后将不能提供长者精确定位！确定解绑吗？"
                }

                // 烟雾探测器
                90 -> {
                    unbindTypeStr = UnBindDeviceSeqData.DeviceType.SMOKE.ordinal.toString()
                    isFall = true
                    "解绑后将不能实现报警功能！ 确定解绑吗？"
                }
                // 燃气探测器
                91 -> {
                    unbindTypeStr = UnBindDeviceSeqData.DeviceType.GAS.ordinal.toString()
                    isFall = true
                    "解绑后将不能实现报警功能！ 确定解绑吗？"
                }

                // 智能拐杖
                110 -> {
                    unbindTypeStr = UnBindDeviceSeqData.DeviceType.CRUTCHES.ordinal.toString()
                    "解绑后智能拐杖将不能报警求救！ 确定解绑吗？"
                }

                else -> {
                    "解绑后将不能实现报警功能！ 确定解绑吗？"
                }
            }

            unBindTip(contentOne, unbindTypeStr, deviceBean, isFall)
        }


        /**
         * 编辑
         */
        override fun enterDevice(
            deviceType: Int,
            locationType: Int,
            deviceIterationNumber: String?,
            positionDesc: String,
            deviceMessage: DeviceBean?
        ) {
            // The map keys are Chinese device names paired with the counts from the last
            // loadAllDevice, so stale counts can allow or block an add until the list reloads.
            val familyDeviceCheckBean = DeviceInstallCheckBean(
                locationType, mapOf(
                    Pair("跌倒报警器", haveFallDeviceNumber),
                    Pair("求救按钮", haveButtonDeviceNumber),
                    Pair("活动探测求救器", haveLifeDeviceNumber),
                    Pair("活动探测对讲器", haveLifeDevicePhoneNumber),
                    Pair("无线对讲分机", fenjiDeviceNumber),
                )
            )

            if (deviceMessage != null || familyDeviceCheckBean.canAdd) {

                // Routing: types 7, 8, 90 and 91 go to the IMEI bind screen, the button types go
                // to the button screen, and everything else goes to the generic BindDeviceActivity
                // with MAC and IMEI.
                when(locationType){
                    7,
                    8,
                    90,
                    91,
                    -> {
                        BindImeiDeviceActivity.actionStart(
                            this@DeviceMessageActivity,
                            locationType,
                            deviceMessage?.imei,
                            deviceMessage?.positionDesc
                        )
                    }
                    40,
                    41,
                    44,
                    62 -> {
                        // Started for a result with request code 10; onActivityResult uses the
                        // result code to show the call-list dialog and reload. A null device is
                        // serialised by Gson as the text "null".
                        startActivityForResult(BindButtonDeviceActivity.startActivity(this@DeviceMessageActivity,locationType,Gson().toJson(deviceMessage)),10)
                    }
                    else ->{
                        BindDeviceActivity.actionStart(
                            this@DeviceMessageActivity,
                            locationType,
                            deviceType,
                            deviceMessage,
                            positionDesc,
                            null,
                            null,
                            null,
                            null,
                            false,
                            deviceIterationNumber,
                            null,
                            deviceMessage?.mac,
                            deviceMessage?.imei
                        )
                    }
                }

            }
        }

        /**
         * Adds one empty device card to llMainRoad. This happens only when
         * BindDeviceAssist.isBindOver reports the current cards as finished and the count check
         * allows another; otherwise the tap does nothing and shows no message.
         */
        override fun addDevice(locationType: Int, deviceIterationNumber: String?) {
            val familyDeviceCheckBean = DeviceInstallCheckBean(
                locationType, mapOf(
                    Pair("跌倒报警器", haveFallDeviceNumber),
                    Pair("求救按钮", haveButtonDeviceNumber),
                    Pair("活动探测求救器", haveLifeDeviceNumber),
                    Pair("活动探测对讲器", haveLifeDevicePhoneNumber),
                    Pair("无线对讲分机", fenjiDeviceNumber),
                )
            )
            val llMainRoad = activityDeviceMessageBinding.llMainRoad
            if (BindDeviceAssist.isBindOver(llMainRoad)) {
                if (familyDeviceCheckBean.canAdd) {
                    BindDeviceAssist.createDeviceNormalView(
                        this@DeviceMessageActivity,
                        deviceNormalClickListen,
                        llMainRoad,
                        activityDeviceMessageBinding.scrollView,
                        false,
                        locationType
                    )
                }

            }
        }

        /**
         * 设备升级
         */
        override fun deviceUpgrade(deviceUpdateType: String, iterationNumber: String?) {

        }
    }

    /**
     * Shared by the family cards, by loadAllDevice, which writes its counts, and by
     * fallDeviceViewBackListener.deviceBack, which creates new cards with it.
     */
    private var deviceNormalClickListen = DeviceNormalClickListen()

    /**
     * 跌倒会用到的类型
     */
    private var fallDeviceViewBackListener = object : FallDeviceViewBackListener(this@DeviceMessageActivity) {

        // Has an empty body, so nothing happens here when a device is cancelled.
        fun deviceCancel(deviceBean: DeviceBean?) {

        }

        // Adds a fresh empty card for the current suit type; deviceSure also calls it when no
        // further device may be added.
        fun deviceBack() {
            BindDeviceAssist.createDeviceNormalView(
                this@DeviceMessageActivity,
                deviceNormalClickListen,
                activityDeviceMessageBinding.llMainRoad,
                activityDeviceMessageBinding.scrollView,
                locationType = getSuitType()
            )
        }

        // Confirms a device picked in the fall device view. It goes to BindDeviceActivity when the
        // check allows another device of this type, and otherwise falls back to deviceBack.
        fun deviceSure(deviceType: Int, deviceBean: DeviceBean?) {


            // Only a bean whose scanState is 2 may continue; a null bean skips this check and
            // carries on as a new device.
            if (deviceBean != null && deviceBean?.scanState != 2) {
                ToastUtil.show("该设备未安装,请前去安装")
                return
            }

            // Unlike the card listener, this check passes only the fall, button and extension
            // counts, which loadAllDevice mirrors into this object.
            val familyDeviceCheckBean = DeviceInstallCheckBean(
                deviceType, mapOf(
                    Pair("跌倒报警器", haveFallDeviceNumber),
                    Pair("求救按钮", haveButtonDeviceNumber),
                    Pair("无线对讲分机", fenjiDeviceNumber),
                )
            )

            if (familyDeviceCheckBean.canAdd) {

                BindDeviceActivity.actionStart(
                    this@DeviceMessageActivity,
                    deviceType = deviceType,
                    positionDesc = deviceBean?.positionDesc ?: "",
                    deviceMessage = deviceBean,
                    cardNumber = deviceBean?.deviceIterationNumber
                    )
                return
            }

            deviceBack()
        }
    }

    /**
     * Passed to BindDeviceAssist for every elder card built in loadElderData.
     */
    private val elderTabClickListen = ElderTabClickListen()

    /**
     * Drives the watch bind flow after a QR scan in chooseWatch.
     */
    val bindWatchViewModel by viewModels<BindWatchViewModel>()

    /**
     * 长者当前添加的设备类型
     */
    var mDeviceSuitType = -1

    /**
     * 长者当前使用的穿戴设备类型
     */
    var mWearDeviceType = -1

    /**
     * 长者当前穿戴设备mac
     */
    var mWearDeviceMac: String? = ""

    /**
     * Elder whose card started the current bind flow; its careObjectId and name are passed to
     * every bind screen.
     */
    var mElderBean: FamilyMessageReqBean.CareObjectListBean? = null

    /**
     * 是否有欧姆龙血压计
     */
    var mIsThereOmronSphyg = false
    /**
     * Opens the bind screen that matches mDeviceSuitType, passing the stored elder and wearable
     * values; the fixed numeric arguments are handed over exactly as written. Suit types without a
     * branch, such as -9, do nothing.
     */
    private fun gotoScanDevice() {
        when (mDeviceSuitType) {
            // 血糖设备
            9 -> {
                BindSugarDeviceActivity.actionStart(
                    this@DeviceMessageActivity, mElderBean?.careObjectId ?: "", mElderBean?.name ?: ""
                )
            }

            // 心率呼吸监护
            64, 20, 21 -> {
                val careObjectId = mElderBean?.careObjectId ?: ""
                BindMattressActivity.startActivity(this, careObjectId, getSuitType())
            }

            // 血压设备
            -12 -> {
                BindDeviceActivity.actionStart(
                    this@DeviceMessageActivity,
                    14,
                    9995,
                    null,
                    null,
                    mElderBean?.careObjectId,
                    null,
                    null,
                    null,
                    false,
                    null
                )
            }

            // 长者穿戴设备
            -11 -> {
                // The IMEI is pre-filled only when the elder's positioner has iteration "100";
                // otherwise the bind screen starts empty.
                val imei = if (mElderBean?.positioner?.deviceIterationNumber == "100") {
                    mElderBean?.positioner?.imei
                } else {
                    ""
                }
                BindImeiDeviceActivity.actionStart(
                    this@DeviceMessageActivity,
                    -11,
                    imei,
                    "",
                    mElderBean?.careObjectId ?: ""
                )
            }

            // 长者智能拐杖绑定
            -10 -> {
                BindDeviceActivity.actionStart(
                    this@DeviceMessageActivity,
                    110,
                    9996,
                    null,
                    null,
                    mElderBean?.careObjectId,
                    mElderBean?.name,
                    null,
                    null,
                    false,
                    null
                )
            }

            -8 -> {
                // Needs the wearable's MAC; a null MAC only shows a toast asking the user to bind
                // the wearable first.
                mWearDeviceMac?.let {
                    ConnectDeviceActivity.actionStart(
                        this@DeviceMessageActivity,
                        mWearDeviceType,
                        it,
                        mElderBean
                    )
                } ?: ToastUtil.shortShow("请先绑定长者穿戴设备,然进行血压计绑定")
            }

            // 血压设备
            -7 -> {
                BindDeviceActivity.actionStart(
                    this@DeviceMessageActivity,
                    14,
                    101010,
                    null,
                    null,
                    mElderBean?.careObjectId,
                    null,
                    null,
                    null,
                    false,
                    null
                )
            }

            // 求救定位器
            -6, -5 -> {
                // -6 and -5 pass "2" as the last argument and -4 passes "0"; the other arguments
                // are the same except the first, which is 1 here and -1 for -4.
                BindDeviceActivity.actionStart(
                    this@DeviceMessageActivity,
                    1,
                    176,
                    null,
                    null,
                    mElderBean?.careObjectId,
                    mElderBean?.name,
                    getWearDeviceName(mWearDeviceType),
                    null,
                    mIsThereOmronSphyg,
                    "2"
                )
            }

            // 求救定位器
            -4 -> {
                BindDeviceActivity.actionStart(
                    this@DeviceMessageActivity,
                    -1,
                    176,
                    null,
                    null,
                    mElderBean?.careObjectId,
                    mElderBean?.name,
                    getWearDeviceName(mWearDeviceType),
                    null,
                    mIsThereOmronSphyg,
                    "0"
                )
            }

            // 监护手表
            -3, -1 -> {
                // The order is: permissions, then Bluetooth support, then Bluetooth on. If
                // Bluetooth is off, the open request uses code 102, and onActivityResult resumes
                // with chooseWatch once it is on.
                AcpUtil.requestBlueToothAndCameraAuth(this@DeviceMessageActivity) {
                    if (BlueToothUtils.getInstance().isBluetoothValid(this@DeviceMessageActivity)) {
                        if (BlueToothUtils.getInstance().isBluetoothEnable(this@DeviceMessageActivity)) {
                            chooseWatch()
                        } else {
                            //开启蓝牙
                            BlueToothUtils.getInstance().openBle(
                                this@DeviceMessageActivity,
                                102
                            )
                        }
                    } else {
                        ToastUtil.show("您的设备不支持蓝牙")
                    }
                }
            }

            // 定位手环
            -2 -> {
                BindDeviceActivity.actionStart(
                    this@DeviceMessageActivity,
                    3,
                    2,
                    null,
                    null,
                    mElderBean?.careObjectId,
                    mElderBean?.name,
                    getWearDeviceName(mWearDeviceType),
                    null,
                    mIsThereOmronSphyg,
                    null
                )
            }
        }
    }

    /**
     * 选择手表
     */
    private fun chooseWatch() {
        // Starts the watch bind flow. It starts a Bluetooth scan if Bluetooth is on, registers a
        // completion callback on bindWatchViewModel, then opens the QR scanner, whose result is
        // passed to bindWatchViewModel.start.
        if (BlueToothUtils.getInstance().isBluetoothEnable(this)) {
            //扫蓝牙
            BlueToothUtils.getInstance().scan(0, 0, "")
        }
        // After binding, the callback shows the call-list dialog when a phone number came back,
        // then reloads both lists so the cards and the enjoy button reflect the new device.
        bindWatchViewModel.init(
            deviceVersionModel,
            deviceViewModel,
            familyViewModel,
            mElderBean,
            getWearDeviceName(mWearDeviceType),
            mIsThereOmronSphyg
        ) { t, t1, s, positon, careId ->
            whiteDialogDeal(t, t1, s, positon ?: "", careId)
            loadElderData()
            loadAllDevice()
        }

        ScancodeManage.startScanActivity(
            this,
            "设备安装、绑定、人员信息录入.."
        ) { activity, s ->
            if (s.isNotBlank()) {
                // 绑定手表或者血压表
                bindWatchViewModel.start(activity as ComponentActivity, s)
            }
        }

        ScancodeManage.setConfig(
            ScanConfig(
                coverViewConfig = DefaultScanViewConfig(
                    false,
                    true,
                    "点按监护手表SOS按键至二维码界面，对准扫描"
                )
            )
        )
    }


    /**
     * Continues flows started from this screen. 102 resumes the watch flow once Bluetooth is on,
     * 23 with 231 reloads elder data, and 10 handles results from the button bind screen. 432 with
     * 912 copies the returned toiletId into fallDeviceView's toilet bean.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            102 -> {//开启蓝牙
                // Bluetooth state is checked again instead of trusting resultCode, so the flow
                // continues only if Bluetooth is actually on.
                if (BlueToothUtils.getInstance().isBluetoothEnable(this)) {
                    chooseWatch()
                } else {
                    ToastUtil.show("蓝牙未开启")
                }
            }

            23 -> {
                if (resultCode == 231) {
                    loadElderData()
                }
            }

            // Result 10 means a device was bound: show the call-list dialog, then reload both
            // lists. 11 reloads only elder data and 12 only the family devices.
            10-> when(resultCode){
                10->{
                    val cardNumber = data?.getStringExtra("deviceCard")
                    // A missing extra or a null intent gives location type 0, which
                    // whiteDialogDeal resolves through DeviceNewEnum.
                    val locationType = data?.getIntExtra("deviceLocationType", 0) ?: 0
                    val positionDesc = data?.getStringExtra("positionDesc") ?: ""
                    whiteDialogDeal(
                        locationType,
                        data?.getStringExtra("deviceIterationNumber"),
                        cardNumber,
                        positionDesc,
                        data?.getStringExtra("careObjectId")
                    )
                    loadElderData()
                    loadAllDevice()
                }
                11->{
                    loadElderData()
                }
                12->{
                    loadAllDevice()
                }
            }

            432 -> {
                if (resultCode == 912) {// 更新跌倒设备的 toiletId

                    val falldeviceBean = fallDeviceView?.toiletBean
                    // Only the bean's field is changed; no view is redrawn and nothing is reloaded
                    // here.
                    falldeviceBean?.toiletId = data?.getStringExtra("toiletId")
                }
            }


        }

    }


    /**
     * 通话名单设置提示
     */

    private fun whiteDialogDeal(
        type: Int,
        eldetInfoNum: String?,
        phone: String?,
        positon: String,
        careId:String?
    ) {
        val typeName = when(type){
            299 -> "活动探测对讲器"
            999 -> "跌倒报警器"
            else -> DeviceNewEnum.getDisplayDeviceName(type,eldetInfoNum)
        }

        if (!phone.isNullOrEmpty()) {
            BaseDialog.Builder(this)
                .setTitle("提示")
                .setContentOne("$typeName“通话名单”设置！")
                .setContentOneColor(Color.parseColor("#000000"))
                .setContentOneGravity(Gravity.START)
                .setContentTwo("提示：\n1.您的手机号码已自动添加至通话名单中，若要设置其他守护人，可点击“现在去设置”。\n2.若暂不设置，后续也可在“通讯录-拨打长者 $positon$typeName-通话名单设置”中设置或调整。")
                .setContentTwoGravity(Gravity.START)
                .setTextOneMarginLeft(20.toDp().toInt())
                .setTextOneMarginRight(20.toDp().toInt())
                .setTextTwoMarginLeft(20.toDp().toInt())
                .setTextTwoMarginRight(20.toDp().toInt())
                .setNegativeButton("暂不设置") { dialog ->
                    dialog.dismiss()

                }
                .setPositiveButton("现在去设置") { dialog, _ ->
                    dialog.dismiss()
                    // The type passed on is remapped: 299 becomes 2 and 999 becomes 5, and every
                    // other type is passed unchanged; the position text and care id are forwarded
                    // as received.
                    PhoneDeviceSettingActivity.startActivity(
                        this,
                        phone,
                        when(type){
                            299 -> 2
                            999 -> 5
                            else -> type
                        },
                        positon,
                        careId
                    )
                }
                .create()
                .show()
        }
    }

    /**
     * Display names for the wearable suit types: -6/-5/-4, -3/-1 and -2 each map to a name, and
     * any other value, including the default -1 of mWearDeviceType, gives "未知设备" except that -1
     * maps to the watch.
     */
    private fun getWearDeviceName(xlType: Int): String {
        return when (xlType) {
            -6, -5, -4 -> {
                "求救定位器"
            }
            -3, -1 -> {
                "监护手表"
            }
            -2 -> {
                "定位手环"
            }
            else -> "未知设备"
        }
    }


}
