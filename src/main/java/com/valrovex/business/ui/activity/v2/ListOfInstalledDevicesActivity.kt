/*
 * Shows every installed device for the signed-in family in one scrolling screen: the care-object
 * (elder) devices first, then the shared family devices and the terminal. Each load runs as a
 * chain. loadData calls loadElderData, which calls loadDeviceData only when the elder request
 * returns CODE_200 or CODE_203, so one loading dialog covers both requests. resetView keeps the
 * content, empty and network-error views apart, and each path through the chain turns one of them
 * back on. Unbinding goes through one or two warning dialogs, then a ConfirmDialog, then
 * deviceViewModel.unBindDevice, and a successful unbind reloads the whole screen.
 */
package com.valrovex.business.ui.activity.v2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.ConfirmDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.bean.normal.UnBindDeviceSeqData
import com.valrovex.business.base.bean.reqbean.FamilyDeviceReqBean
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean
import com.valrovex.business.databinding.ActivityListOfInstalledDevicesBinding
import com.valrovex.business.ui.install.assist.ListOfInstalledDeviceAssist
import com.valrovex.business.ui.install.view.DeviceCardClickListen
import com.valrovex.business.ui.install.view.ElderDeviceCardTab
import com.valrovex.business.viewmodel.DeviceViewModel
import com.valrovex.business.viewmodel.FamilyViewModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * 统一版的设备列表（含 老人设备 与 大家庭设备，包括终端设备）
 */

class ListOfInstalledDevicesActivity : BaseActivity() {

    companion object {
        /**
         * Passes no extras, because the activity reads nothing from its Intent and fetches all of
         * its data in onResume.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, ListOfInstalledDevicesActivity::class.java))
        }
    }

    private lateinit var activityListOfInstalledDevicesBinding: ActivityListOfInstalledDevicesBinding
    /**
     * Set by loadElderData before it starts loadDeviceData, then read in loadDeviceData's
     * empty-page check, so the two requests must keep this order.
     */
    private var elderDeviceIsEmpty = false
    /**
     * Result of familyViewModel.familyDeviceIsEmpty for the latest family response, combined with
     * elderDeviceIsEmpty to decide the empty page.
     */
    private var familyDeviceIsEmpty = false
    /**
     * Holds the terminal serial only after a family response with a non-empty terminalSn. It is
     * public so code outside this class can read it.
     */
    var terminalSn: String? = null

    private val familyViewModel: FamilyViewModel by viewModels()
    /**
     * Used both to load the family device list and to send unbind requests, so both flows share
     * one view model instance.
     */
    val deviceViewModel: DeviceViewModel by viewModels()

    /**
     * Handed to ListOfInstalledDeviceAssist with the family device containers, so the cards'
     * upgrade and unbind actions come back to this activity.
     */
    private var deviceNormalClickListen: DeviceNormalClickListen = DeviceNormalClickListen()

    /**
     * Handed to ListOfInstalledDeviceAssist.setElderMessage, so buttons on the elder device cards
     * call back into ElderTabClickListen.
     */
    private val elderTabClickListen = ElderTabClickListen()

    /**
     * These lazy lookups search the content view by id, so they are valid only after
     * setContentView in onCreate. initClick is the first place that touches one of them.
     */
    private val btnRefresh: Button by lazy { findViewById<Button>(R.id.btn_refresh) }

    private val llDataEmpty: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llDataEmptyView) }

    /**
     * Network-error container, shown only by showNetWorkError when a request yields a null result.
     */
    private val llNetWorkDisConnect by lazy { findViewById<LinearLayout>(R.id.ll_network_discont_parent) }

    /**
     * Left empty: this screen does its setup in init(), called at the end of onCreate.
     */
    override fun initActivity() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate, so the lateinit field is assigned before
        // anything reads it. setContentView must run before init(), because the lazy views look up
        // their ids in that content view.
        activityListOfInstalledDevicesBinding = ActivityListOfInstalledDevicesBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
        setContentView(activityListOfInstalledDevicesBinding.root)
        init()
    }

    /**
     * Every resume reloads both lists. onCreate fetches nothing, so this is also the first load,
     * and it refreshes the lists after returning from the upgrade or login screens.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun init() {
        initView()
        initClick()
        // Clears the device containers and hides the terminal block before any data arrives, so no
        // layout placeholders show during the first load.
        resetDeviceMes()
    }

    private fun initView() {
        activityListOfInstalledDevicesBinding.tvCenterTitle.text = "查看、升级、解绑已安装的设备"
    }

    private fun initClick() {
        activityListOfInstalledDevicesBinding.toolbar.setNavigationOnClickListener { finish() }
        // Runs the same elder-then-family load chain as onResume.
        btnRefresh.clickWithTrigger {
            loadData()
        }
    }

    /**
     * Hides the empty and error views, shows the scroll content, then starts the chain. It is
     * public and is also called after a successful unbind.
     */
    fun loadData() {
        resetView()
        activityListOfInstalledDevicesBinding.scroll.visibility = View.VISIBLE
        loadElderData()
    }

    /**
     * Second step of the load chain, reached only from loadElderData. Every observed result
     * cancels the loading dialog opened there. A null result shows the network-error view,
     * CODE_402 sends the user to login, and other statuses show a toast with the server message.
     */
    private fun loadDeviceData() {
        lifecycleScope.launch {
            try {
                val data = deviceViewModel.loadFamilyDevice()
                data.observe(this@ListOfInstalledDevicesActivity) {
                    DialogLoadingUtils.cancel()
                    it?.run {
                        if (status == NetWorkConfig.CODE_402) {
                            ToLogin.toLogin()
                        } else if (status == NetWorkConfig.CODE_200) {
                            body?.also { familyDeviceReqBean ->

                                resetDeviceMes()
                                // Fills the twelve location containers from the response and
                                // attaches deviceNormalClickListen to each card.
                                ListOfInstalledDeviceAssist.setFamilyDeviceMessage(
                                    familyDeviceReqBean,
                                    activityListOfInstalledDevicesBinding.llDoorway,
                                    activityListOfInstalledDevicesBinding.llMainRoad,
                                    activityListOfInstalledDevicesBinding.llToliets,
                                    activityListOfInstalledDevicesBinding.llBedside,
                                    activityListOfInstalledDevicesBinding.llFallDevice,
                                    activityListOfInstalledDevicesBinding.llOthersBeacon,
                                    activityListOfInstalledDevicesBinding.llOthersFlooddetector,
                                    activityListOfInstalledDevicesBinding.llOthersButton,
                                    activityListOfInstalledDevicesBinding.llTemperatureHumiditySensor,
                                    activityListOfInstalledDevicesBinding.llSmokeDetection,
                                    activityListOfInstalledDevicesBinding.llGas,
                                    activityListOfInstalledDevicesBinding.llGate,
                                    deviceNormalClickListen, this@ListOfInstalledDevicesActivity,
                                    activityListOfInstalledDevicesBinding.scroll
                                )

                                // Runs after resetDeviceMes has hidden the terminal block, so the
                                // block is visible only if this response carries a terminal
                                // serial.
                                setTerminalMessage(familyDeviceReqBean)

                                familyDeviceIsEmpty = familyViewModel.familyDeviceIsEmpty(familyDeviceReqBean)

                                //老人设备空，大家庭设备空，没有任何设备 ---> 显示空白页。
                                if (familyDeviceIsEmpty && elderDeviceIsEmpty) {
                                    // For example, a CODE_203 elder response sets
                                    // elderDeviceIsEmpty to true. If the family response is also
                                    // empty, the empty page replaces the scroll content and the
                                    // flag is stored as false.
                                    showDataEmpty()
                                    // Stored in the default MMKV instance under the key
                                    // "haveDevice", and rewritten on each successful family load.
                                    MMKV.defaultMMKV().putBoolean("haveDevice", false)
                                } else {
                                    MMKV.defaultMMKV().putBoolean("haveDevice", true)
                                }
                            }
                        } else {
                            // For any status other than CODE_200 or CODE_402, only the server
                            // message is shown. The views keep whatever loadData last set.
                            ToastUtil.shortShow(msg)
                        }
                    } ?: showNetWorkError()
                }
            } catch (e: Exception) {
                // If loadFamilyDevice throws, the observer is never attached, so the loading
                // dialog has to be closed here.
                OnError(e).showOnErrorR()
                DialogLoadingUtils.cancel()
            }
        }
    }

    /**
     * Does nothing when the response, its terminal, or the serial is null or empty. In that case
     * the block stays hidden as resetDeviceMes left it.
     */
    private fun setTerminalMessage(familyDeviceReqBean: FamilyDeviceReqBean?) {
        familyDeviceReqBean?.terminal?.also {
            if (!TextUtils.isEmpty(it.terminalSn)) {
                activityListOfInstalledDevicesBinding.ter.llTerParent.visibility = View.VISIBLE

                terminalSn = it.terminalSn

                activityListOfInstalledDevicesBinding.ter.tvUnbind.visibility = View.VISIBLE
                activityListOfInstalledDevicesBinding.ter.tvBindStatue.text = "已绑定"
                activityListOfInstalledDevicesBinding.ter.tvBindStatue.setTextColor(resources.getColor(R.color.install_mac_color))
            }
        }
    }

    /**
     * Empties every family device container and hides the terminal block. setTerminalMessage
     * brings the block back only when the latest data has a serial.
     */
    private fun resetDeviceMes() {

        activityListOfInstalledDevicesBinding.llDoorway.removeAllViews()
        activityListOfInstalledDevicesBinding.llMainRoad.removeAllViews()
        activityListOfInstalledDevicesBinding.llToliets.removeAllViews()
        activityListOfInstalledDevicesBinding.llBedside.removeAllViews()
        activityListOfInstalledDevicesBinding.llFallDevice.removeAllViews()
        activityListOfInstalledDevicesBinding.llOthersButton.removeAllViews()
        activityListOfInstalledDevicesBinding.llOthersBeacon.removeAllViews()
        activityListOfInstalledDevicesBinding.llOthersFlooddetector.removeAllViews()
        activityListOfInstalledDevicesBinding.llTemperatureHumiditySensor.removeAllViews()
        activityListOfInstalledDevicesBinding.llSmokeDetection.removeAllViews()
        activityListOfInstalledDevicesBinding.llGas.removeAllViews()
        activityListOfInstalledDevicesBinding.llGate.removeAllViews()

        activityListOfInstalledDevicesBinding.ter.llTerParent.visibility = View.GONE
    }

    private fun loadElderData() {
        // The dialog opened here is closed either in this observer (error branches) or in
        // loadDeviceData's observer (after CODE_200 or CODE_203).
        DialogLoadingUtils.showLoading(this, "请稍后")
        familyViewModel.loadFamilyMessage().observe(this) {
            it?.apply {
                if (status == NetWorkConfig.CODE_200) {
                    // The elder area is cleared before refilling, for the same repeated-load
                    // reason as resetDeviceMes.
                    ListOfInstalledDeviceAssist.restElderMessage(activityListOfInstalledDevicesBinding.llElderParent)
                    // When careObjectList is null, setElderMessage is skipped and the elder area
                    // stays empty.
                    body.careObjectList?.apply {
                        //设置老人列表
                        elderDeviceIsEmpty =
                            ListOfInstalledDeviceAssist.setElderMessage(
                                this, activityListOfInstalledDevicesBinding.llElderParent,
                                elderTabClickListen, this@ListOfInstalledDevicesActivity
                            )
                    }
                    loadDeviceData()
                } else if (status == NetWorkConfig.CODE_203) {
                    // CODE_203 counts as having no elders. The elder area is cleared, the flag is
                    // set, and the family devices are still loaded.
                    ListOfInstalledDeviceAssist.restElderMessage(activityListOfInstalledDevicesBinding.llElderParent)
                    elderDeviceIsEmpty = true
                    loadDeviceData()
                } else if (status == NetWorkConfig.CODE_402) {
                    // CODE_402 and other statuses end the chain here, so the dialog must be closed
                    // and the family devices are not requested.
                    DialogLoadingUtils.cancel()
                    ToLogin.toLogin()
                } else {
                    DialogLoadingUtils.cancel()
                    ToastUtil.shortShow(msg)
                }
            } ?: run {
                // A null response from the elder request ends the chain and shows the
                // network-error view.
                DialogLoadingUtils.cancel()
                showNetWorkError()
            }
        }
    }

    override fun getlayoutId() = R.layout.activity_list_of_installed_devices

    private fun showNetWorkError() {
        // resetView also hides the scroll content, so only the error view remains visible.
        resetView()
        llNetWorkDisConnect.visibility = View.VISIBLE
    }

    private fun showDataEmpty() {
        resetView()
        llDataEmpty.visibility = View.VISIBLE
    }

    /**
     * Hides all three state views. Each caller then turns exactly one of them back on.
     */
    private fun resetView() {
        llDataEmpty.visibility = View.GONE
        llNetWorkDisConnect.visibility = View.GONE
        activityListOfInstalledDevicesBinding.scroll.visibility = View.GONE
    }

    /**
     * Warning step for family device cards. It picks the device identifier, and after the user
     * accepts, it goes straight to showConfirmDialog with no careObjectId.
     */
    private fun unBindTip(content: String, unBindType: String, deviceBean: DeviceBean?) {
        // IMEI-based types send deviceBean.imei and the rest send deviceBean.mac. For example,
        // locationType 90 maps to SMOKE and sends the IMEI, while locationType 44 maps to BUTTON
        // and sends the MAC.
        val sign = if (unBindType == UnBindDeviceSeqData.DeviceType.WATCH.ordinal.toString()
            || unBindType == UnBindDeviceSeqData.DeviceType.SMOKE.ordinal.toString()
            || unBindType == UnBindDeviceSeqData.DeviceType.GAS.ordinal.toString()
            || unBindType == UnBindDeviceSeqData.DeviceType.HELPLOCATOR.ordinal.toString()
            || unBindType == UnBindDeviceSeqData.DeviceType.WRISTBAND.ordinal.toString()
            || unBindType == UnBindDeviceSeqData.DeviceType.GATE.ordinal.toString()
            || unBindType == UnBindDeviceSeqData.DeviceType.RECEIVALARM.ordinal.toString()
        ) {
            deviceBean?.imei
        } else {
            deviceBean?.mac
        }
        BaseDialog.Builder(this)
            .setTitle("警告")
            .setTitleColor(R.color.red)
            .setContentOne(content)
            .setContentOneColor(R.color.black_one)
            .setNegativeButton(
                "取消"
            ) { dialog -> dialog.dismiss() }
            .setPositiveButton(
                "确定"
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                // The careObjectId argument is left at its null default, because family devices
                // are not tied to one care object.
                showConfirmDialog(unBindType, sign)
            }.create().show()
    }

    /**
     *    普通设备解绑传递mac，解绑其他设备传递IMEI
     */
    private fun showConfirmDialog(unBindType: String, sign: String?, careObjectId: String? = null) {
        // Final confirmation shared by both unbind flows. The loading dialog and the request start
        // only when confirm() fires.
        ConfirmDialog(this@ListOfInstalledDevicesActivity, object : ConfirmDialog.OnClick {
            override fun confirm() {
                DialogLoadingUtils.showLoading(this@ListOfInstalledDevicesActivity, "请稍后")
                lifecycleScope.launch {
                    try {
                        // unBindType is the ordinal of an UnBindDeviceSeqData.DeviceType written
                        // as a string. sign is an IMEI, a MAC or a crutch id, depending on the
                        // caller.
                        val data = deviceViewModel.unBindDevice(unBindType, sign, careObjectId)
                        data.observe(this@ListOfInstalledDevicesActivity) {
                            DialogLoadingUtils.cancel()
                            it?.apply {
                                if (status == NetWorkConfig.CODE_402) {
                                    ToLogin.toLogin()
                                } else if (status == NetWorkConfig.CODE_200) {
                                    // On success, the whole screen reloads, so the unbound card
                                    // disappears and the empty-page check runs again.
                                    loadData()
                                } else {
                                    ToastUtil.shortShow(msg)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // If unBindDevice throws, no observer is attached, so the loading dialog
                        // is closed here.
                        OnError(e).showOnErrorR()
                        DialogLoadingUtils.cancel()
                    }
                }
            }

            // Cancelling closes the dialog and sends no request.
            override fun cancle() {}
        }, null, null, null)
            .show()
    }

    /**
     *@param isThereOmronSphyg 是否已与欧姆龙血压计建立连接，解绑时会同时解绑欧姆龙血压计
     */
    private fun startUnBindDevice(contentOne: String, unBindType: String, deviceSign: String?, isThereOmronSphyg: Boolean, deviceName: String?, careObjectId: String? = null) {
        // First warning for elder devices. Depending on the Omron check, accepting it leads either
        // to an extra prompt or straight to showConfirmDialog.
        BaseDialog.Builder(this)
            .setTitle("警告")
            .setTitleColor(R.color.red)
            .setContentOne(contentOne)
            .setContentOneColor(R.color.black_one)
            .setTextOneShowCenter(true)
            .setPositiveButton("确定解绑") { dialog, _ ->
                dialog.dismiss()
                // The Omron prompt appears only when the flag is set and the type is not MATTRESS.
                // In this class, only the -6 to -1 branch of unbindClick can pass true.
                if (isThereOmronSphyg && unBindType != UnBindDeviceSeqData.DeviceType.MATTRESS.ordinal.toString()) {
                    // For deviceName "监护手表", str is 17 characters long: 4 for the name, 1 for 与, 6
                    // for 欧姆龙血压计, 5 for 已建立链接 and 1 for the comma.
                    val str = "${deviceName}与欧姆龙血压计已建立链接，"
                    val stringBuilder = SpannableStringBuilder()
                    val spannableBuilder = ForegroundColorSpan(android.graphics.Color.RED)
                    stringBuilder.append(
                        "${str}解绑时会同时解绑欧姆龙血压计，是否确认解绑？"
                    )
                    // The span covers the 15 characters after str, which is the clause up to and
                    // including its comma. In the 17-character example, that is characters 17 to
                    // 32, and they are drawn in red.
                    stringBuilder.setSpan(spannableBuilder, str.length, str.length + 15, SPAN_EXCLUSIVE_EXCLUSIVE);

                    BaseDialog.Builder(this)
                        .setTitle("提示")
                        .setSpannableBuilder(stringBuilder)
                        .setPositiveButton("确定") { dialog, _ ->
                            dialog.dismiss()
                            showConfirmDialog(unBindType, deviceSign, careObjectId)
                        }
                        .setNegativeButton("取消") { dialog ->
                            dialog.dismiss()
                        }
                        .create().show()
                } else {
                    // Without a linked Omron monitor, or for a mattress, the user goes straight to
                    // the final confirmation.
                    showConfirmDialog(unBindType, deviceSign, careObjectId)
                }
            }
            .setNegativeButton("取消") { dialog -> dialog.dismiss() }.create().show()
    }

    /**
     *    大家庭设备卡片点击事件
     */
    inner class DeviceNormalClickListen : DeviceCardClickListen {

        /**
         * No-op for the cards on this screen.
         */
        override fun addDevice(locationType: Int, deviceIterationNumber: String?) { }

        override fun deviceUpgrade(deviceUpdateType: String, iterationNumber: String?) { //大家庭设备升级
            // Same route and extra keys as ElderTabClickListen.deviceUpdate. The iteration number
            // may be null here.
            ARouter.getInstance().build("/nyhaadr/deviceUpdateActivityNew")
                .withString("DeviceType", deviceUpdateType)
                .withString("DeviceInterNumber", iterationNumber)
                .navigation()
        }

        override fun enterDevice(deviceType: Int, locationType: Int, deviceIterationNumber: String?, positionDesc: String, deviceMessage: DeviceBean?,) {
        }

        /**
         * Maps the card's locationType to a warning text and an unbind type. The specific checks
         * come first and each returns, and a locationType that matches nothing does nothing.
         */
        override fun unBindDevice(deviceType: Int, locationType: Int, deviceBean: DeviceBean?) {
            // Location types 23 and 25 share the beacon message and the IBEACON type.
            if (locationType == 23
                || locationType == 25
            ) {
                unBindTip("解绑后将不能及时获知长者离家、 回家动态！确定解绑吗？", UnBindDeviceSeqData.DeviceType.IBEACON.ordinal.toString(), deviceBean)
                return
            }

            if (locationType == 44) {
                unBindTip("解绑后将不能实现报警功能！ 确定解绑吗？", UnBindDeviceSeqData.DeviceType.BUTTON.ordinal.toString(), deviceBean)
                return
            }

            if (locationType == 68) {
                unBindTip("解绑后App将不能显示室内温度和湿度，确定解绑吗？", UnBindDeviceSeqData.DeviceType.TEPANDHUM.ordinal.toString(), deviceBean)
                return
            }

            // Both branches unbind as PROBE. An iteration number of "6" or "7" only switches the
            // device name in the warning to 对讲器.
            if (locationType == 2 || locationType == 299) {
                if (deviceBean?.deviceIterationNumber == "6" || deviceBean?.deviceIterationNumber == "7") {
                    unBindTip("解绑后活动探测对讲器将不能报警求救！确定解绑吗？", UnBindDeviceSeqData.DeviceType.PROBE.ordinal.toString(), deviceBean)
                } else {
                    unBindTip("解绑后活动探测求救器将不能报警求救！确定解绑吗？", UnBindDeviceSeqData.DeviceType.PROBE.ordinal.toString(), deviceBean)
                }
                return
            }

            // Several codes share types with different texts. For example, 4 and 8 use IBEACON
            // with the flood message, and 5 uses BUTTON with the fall message.
            when (locationType) {
                4 -> {
                    unBindTip("解绑后将不能实现浸水自动报警！ 确定解绑吗？", UnBindDeviceSeqData.DeviceType.IBEACON.ordinal.toString(), deviceBean)
                }
                5 -> {
                    unBindTip("解绑后跌倒报警器将不能实现跌倒报警，确定解绑吗？", UnBindDeviceSeqData.DeviceType.BUTTON.ordinal.toString(), deviceBean)
                }
                7 -> {
                    unBindTip("解绑后将不能实现门磁报警功能！确定解绑吗？", UnBindDeviceSeqData.DeviceType.GATE.ordinal.toString(), deviceBean)
                }
                8 -> {
                    unBindTip("解绑后将不能实现浸水自动报警！ 确定解绑吗？", UnBindDeviceSeqData.DeviceType.IBEACON.ordinal.toString(), deviceBean)
                }
                40, 41, 62 -> {
                    unBindTip("解绑后将不能实现报警功能！ 确定解绑吗？", UnBindDeviceSeqData.DeviceType.BUTTON.ordinal.toString(), deviceBean)
                }

                61 -> {
                    unBindTip("解绑后将不能实现自动报警求救！ 确定解绑吗？", UnBindDeviceSeqData.DeviceType.PROBE.ordinal.toString(), deviceBean)
                }
                63 -> {
                    unBindTip("解绑后将不能提供长者精确定位！确定解绑吗？", UnBindDeviceSeqData.DeviceType.IBEACON.ordinal.toString(), deviceBean)
                }
                55,
                56,
                57 -> {
                    unBindTip("解绑后将不能实现语音通话和报警求救！确定解绑吗？", UnBindDeviceSeqData.DeviceType.BUTTON.ordinal.toString(), deviceBean)
                }
                90 -> {
                    unBindTip("解绑后将不能实现报警功能！ 确定解绑吗？", UnBindDeviceSeqData.DeviceType.SMOKE.ordinal.toString(), deviceBean)
                }
                91 -> {
                    unBindTip("解绑后将不能实现报警功能！ 确定解绑吗？", UnBindDeviceSeqData.DeviceType.GAS.ordinal.toString(), deviceBean)
                }
                else -> {}
            }
        }
    }

    /**
     * Receives actions from the elder device cards that setElderMessage builds. Only unbind and
     * upgrade do anything here.
     */
    inner class ElderTabClickListen : ElderDeviceCardTab.ElderDeviceCardClickListen {
        //查看
        override fun scanDevice(suitType: Int, wearDeviceType: Int, wearDeviceMac: String?, elderBean: FamilyMessageReqBean.CareObjectListBean?, isThereOmronSphyg: Boolean) {
        }

        //解绑
        override fun unbindClick(suitType: Int, deviceBean: DeviceBean?, elderBean: FamilyMessageReqBean.CareObjectListBean?, isThereAnOmronSphyg: Boolean) {
            // Defaults used by every suitType that does not override them. For example, -3 keeps
            // this message and becomes WATCH.
            var unbindStr = "解绑后将不能实现自动报警求救！ 确定解绑吗？"
            // An unmatched suitType keeps NOMEAN. For example, 12 falls to the final else branch
            // with the default message and deviceBean.mac.
            var unbindDeviceType = UnBindDeviceSeqData.DeviceType.NOMEAN
            when (suitType) {
                -12 -> {
                    unbindStr = "解绑后将无法收到长者每天测量的血压数据！确定解绑吗？"
                    unbindDeviceType = UnBindDeviceSeqData.DeviceType.SPHYGMOMANOMETER
                }
                9 -> {
                    unbindStr = "解绑后将无法监测长者血糖数据！确定解绑吗？"
                    unbindDeviceType = UnBindDeviceSeqData.DeviceType.SUGAR
                }
                -10 -> {
                    unbindStr = "解绑后智能拐杖将不能报警求救！确定解绑吗？"
                    unbindDeviceType = UnBindDeviceSeqData.DeviceType.CRUTCHES
                }
                64 -> {
                    unbindDeviceType = UnBindDeviceSeqData.DeviceType.MATTRESS
                    unbindStr = "解绑后心率呼吸监护带将无法监测长者心率、呼吸、睡眠数据，确定解绑吗？"
                }
                20, 21 -> {  // 监护床垫
                    unbindDeviceType = UnBindDeviceSeqData.DeviceType.MATTRESS
                    unbindStr = "解绑后心率呼吸监护垫将无法监测长者心率、呼吸、睡眠数据，确定解绑吗？"
                }
                -9 -> {
                    unbindStr = "解绑后将无法接收长者的报警！确定解绑吗？"
                    unbindDeviceType = UnBindDeviceSeqData.DeviceType.RECEIVALARM
                }
                -7, -8 -> {
                    unbindStr = "解绑后将无法收到长者每天测量的血压数据！确定解绑吗？"
                    unbindDeviceType = UnBindDeviceSeqData.DeviceType.SPHYGMOMANOMETER
                }
                -6, -5 -> {
                    // -6 and -5 here, and -4 below, all become HELPLOCATOR and keep the default
                    // message.
                    unbindDeviceType = UnBindDeviceSeqData.DeviceType.HELPLOCATOR
                }
                -4 -> {
                    unbindDeviceType = UnBindDeviceSeqData.DeviceType.HELPLOCATOR
                }
                -1, -3 -> {
                    unbindDeviceType = UnBindDeviceSeqData.DeviceType.WATCH
                }
                -2 -> {
                    unbindDeviceType = UnBindDeviceSeqData.DeviceType.WRISTBAND
                }
                55, 56, 57 -> {
                    unbindDeviceType = UnBindDeviceSeqData.DeviceType.BUTTON
                    unbindStr = "解绑后将不能实现语音通话和报警求救！确定解绑吗？"
                }
            }
            // The device identifier depends on the suit type. The crutch uses crutchId. The
            // glucose meter and the mattress use the MAC stored on elderBean. The -9 and -6 to -1 types
            // use the IMEI from deviceBean. Everything else uses the MAC from deviceBean.
            when (suitType) {
                -10 -> {  //智能拐杖
                    // careObjectId is also sent, and the Omron flag is forced to false.
                    startUnBindDevice(unbindStr, unbindDeviceType.ordinal.toString(), elderBean?.crutch?.crutchId, false, null, careObjectId = elderBean?.careObjectId)
                }
                9 -> {  //血糖仪
                    // The glucose meter's MAC comes from elderBean, not from deviceBean.
                    startUnBindDevice(unbindStr, unbindDeviceType.ordinal.toString(), elderBean?.bloodGlucoseMeter?.mac, false, null, elderBean?.careObjectId)
                }
                64, 20, 21 -> {  //监护带、监护垫
                    startUnBindDevice(unbindStr, unbindDeviceType.ordinal.toString(), elderBean?.mattress?.mac, false, null, elderBean?.careObjectId)
                }
                //终端和定位类都是使用的 IMEI 值
                -6, -5, -4, -3, -2, -1 -> {
                    // deviceName is used only in the Omron prompt text inside startUnBindDevice.
                    val deviceName = when (suitType) {
                        -6, -5, -4 -> "求救定位器"
                        -3 -> "监护手表"
                        -2 -> "定位手环"
                        -1 -> "监护手表"
                        else -> "求救定位器"
                    }
                    // This is the only branch that forwards the card's Omron flag.
                    startUnBindDevice(unbindStr, unbindDeviceType.ordinal.toString(), deviceBean?.imei, isThereOmronSphyg = isThereAnOmronSphyg, deviceName, elderBean?.careObjectId)
                }
                else -> {
                    // Covers -12, -7, -8, -9, 55 to 57 and every unmatched suitType.
                    startUnBindDevice(unbindStr, unbindDeviceType.ordinal.toString(), if (suitType == -9) deviceBean?.imei else deviceBean?.mac, false, null, careObjectId = elderBean?.careObjectId)
                }
            }
        }

        override fun deviceUpdate(deviceType: String, deviceIterationNumber: String) {    //可穿戴设备升级
            // Uses the same route and extra keys as family device upgrades, but here the iteration
            // number is non-null.
            ARouter.getInstance().build("/nyhaadr/deviceUpdateActivityNew")
                .withString("DeviceType", deviceType)
                .withString("DeviceInterNumber", deviceIterationNumber)
                .navigation()
        }
    }

}
