/*
 * Scans over Bluetooth for a device of the requested type, lets the user pick one, binds it on the
 * server and hands the bound card, type, iteration number, position and elder id back to the
 * caller. Control runs from actionStart to onCreate, which reads the extras. getLocationService
 * then checks the input, Bluetooth and permission, startScan fills listData from scan callbacks,
 * and scanOver stops the scan and either reports nothing found, auto-binds a single result or
 * shows the submit button. clickSave routes by deviceType to one of three bind calls, whose server
 * status codes either continue, open confirm dialogs that resubmit with affirmBind set, or go to
 * commonFail. Fields such as deviceMessage, affirmBind, retryTime and blueScanOver carry state
 * between these steps, so where they are reset matters.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.BaseToastDialog
import com.valrovex.appbase.baseui.dialog.GlobalDialogCode
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.bean.reqbean.BindDeviceReqData
import com.valrovex.business.base.tools.util.BlueToothUtils
import com.valrovex.business.base.tools.util.sysConnect
import com.valrovex.business.base.tools.util.sysSendSysc
import com.valrovex.business.databinding.ActivityBindDeviceBinding
import com.valrovex.business.ui.adapter.SignalAdapter
import com.valrovex.business.viewmodel.DeviceVersionViewModel
import com.valrovex.business.viewmodel.DeviceViewModel
import com.valrovex.business.viewmodel.FamilyViewModel
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.orhanobut.logger.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * 蓝牙扫描绑定设备（家庭设备、求救定位器、定位手环、血压计、智能拐杖）
 * 绑定成功后以 resultCode 10 返回，带回卡号、设备类型、迭代号、安装位置和长者id
 */
class BindDeviceActivity : BaseActivity() {

    lateinit var binding: ActivityBindDeviceBinding

    private val deviceViewModel by viewModels<DeviceViewModel>()
    private val familyViewModel by viewModels<FamilyViewModel>()
    private val deviceVersionViewModel by viewModels<DeviceVersionViewModel>()

    /**
     * 设备安装位置类型
     */
    var locationType = 0

    /**
     * 扫描用的设备类型
     */
    var deviceType = 0

    /**
     * 当前选中的设备
     */
    var deviceMessage: DeviceBean? = null

    /**
     * 重新扫描确认弹窗
     */
    var globalDialogCode: GlobalDialogCode? = null

    /**
     * 蓝牙同步的重试次数
     */
    var retryTime = 0

    /**
     * Each of these is set once in onCreate from the intent extras and stays null when the caller
     * passed nothing; later uses turn null into empty text in dialogs, or a null extra in the
     * result.
     */
    private var careObjectId: String? = null
    private var careObjectName: String? = null
    private var wearDeviceName: String? = null
    private var cardNumber: String? = null
    private var haveOml = false
    private var deviceIterationNumber: String? = null
    private var toiletId: String? = null
    /**
     * originalMac and originalImei are only passed on unchanged to deviceViewModel.bindDevice.
     */
    private var originalMac: String? = null
    private var originalImei: String? = null

    //确认绑定标记，确认后为 1
    private var affirmBind = 0
    /**
     * This is the same list instance handed to SignalAdapter, so each clear/addAll here must be
     * followed by notifyDataSetChanged for the rows on screen to match.
     */
    private val listData: MutableList<DeviceBean> = mutableListOf()
    private lateinit var deviceMessageAdapter: SignalAdapter
    private var baseToastDialog: BaseToastDialog? = null
    /**
     * Reset to false at every startScan and set on the first near device, so later callbacks of
     * the same scan neither vibrate again nor call scanOver a second time.
     */
    private var blueScanOver = false
    /**
     * The 60-second countdown of the rescan confirm scan; it is cancelled when the device is
     * found, when the user answers "否", and in onDestroy.
     */
    private var timerForce: CountDownTimer? = null

    companion object {
        private const val LOCATION_TYPE = "locationType"
        private const val DEVICE_TYPE = "deviceType"
        private const val DEVICE_MESSAGE = "deviceMessage"
        private const val POSITION_DESC = "positionDesc"
        private const val CARE_OBJECT_ID = "careObjectId"
        private const val CARE_OBJECT_NAME = "careObjectName"
        private const val WEAR_DEVICE_NAME = "wearDeviceName"
        private const val CARD_NUMBER = "cardNumber"
        private const val HAVE_OML = "haveOml"
        private const val ITERATION_NUMBER = "deviceIterationNumber"
        private const val TOILET_ID = "toiletId"
        private const val ORIGINAL_MAC = "originalMac"
        private const val ORIGINAL_IMEI = "originalImei"
        private const val ORIGIN_ITERATION_NUMBER = "originIterationNumber"

        /**
         * 启动绑定页面，requestCode 10
         * @param locationType 安装位置类型
         * @param deviceType 扫描的设备类型
         * @param deviceMessage 已有设备（更换设备时）
         * @param wearDeviceName 长者已绑定的穿戴设备名称
         * @param haveOml 长者穿戴设备是否已关联欧姆龙血压计
         * @param deviceIterationNumber 只扫描该迭代号的设备
         * @param originIterationNumber 更换设备时原设备的迭代号
         */
        fun actionStart(
            context: Activity,
            locationType: Int = 0,
            deviceType: Int,
            deviceMessage: DeviceBean? = null,
            positionDesc: String? = null,
            careObjectId: String? = null,
            careObjectName: String? = null,
            wearDeviceName: String? = null,
            cardNumber: String? = null,
            haveOml: Boolean = false,
            deviceIterationNumber: String? = null,
            toiletId: String? = null,
            originalMac: String? = null,
            originalImei: String? = null,
            originIterationNumber: String? = null
        ) {
            // The DeviceBean travels as a JSON string that onCreate parses back with Gson; null
            // strings are put as null extras, so getStringExtra returns null for them. Request
            // code 10 pairs with the result code 10 set in saveSuccess.
            val intent = Intent(context, BindDeviceActivity::class.java)
            intent.putExtra(LOCATION_TYPE, locationType)
            intent.putExtra(DEVICE_TYPE, deviceType)
            deviceMessage?.let { intent.putExtra(DEVICE_MESSAGE, Gson().toJson(it)) }
            intent.putExtra(POSITION_DESC, positionDesc)
            intent.putExtra(CARE_OBJECT_ID, careObjectId)
            intent.putExtra(CARE_OBJECT_NAME, careObjectName)
            intent.putExtra(WEAR_DEVICE_NAME, wearDeviceName)
            intent.putExtra(CARD_NUMBER, cardNumber)
            intent.putExtra(HAVE_OML, haveOml)
            intent.putExtra(ITERATION_NUMBER, deviceIterationNumber)
            intent.putExtra(TOILET_ID, toiletId)
            intent.putExtra(ORIGINAL_MAC, originalMac)
            intent.putExtra(ORIGINAL_IMEI, originalImei)
            intent.putExtra(ORIGIN_ITERATION_NUMBER, originIterationNumber)
            context.startActivityForResult(intent, 10)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
        binding = ActivityBindDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Int extras the caller left out fall back to 0.
        locationType = intent.getIntExtra(LOCATION_TYPE, 0)
        deviceType = intent.getIntExtra(DEVICE_TYPE, 0)
        deviceMessage = intent.getStringExtra(DEVICE_MESSAGE)?.let {
            Gson().fromJson(it, DeviceBean::class.java)
        }
        careObjectId = intent.getStringExtra(CARE_OBJECT_ID)
        careObjectName = intent.getStringExtra(CARE_OBJECT_NAME)
        wearDeviceName = intent.getStringExtra(WEAR_DEVICE_NAME)
        cardNumber = intent.getStringExtra(CARD_NUMBER)
        haveOml = intent.getBooleanExtra(HAVE_OML, false)
        // 更换设备时按原设备的迭代号扫描
        deviceIterationNumber = intent.getStringExtra(ITERATION_NUMBER)
            ?: intent.getStringExtra(ORIGIN_ITERATION_NUMBER)
        toiletId = intent.getStringExtra(TOILET_ID)
        originalMac = intent.getStringExtra(ORIGINAL_MAC)
        originalImei = intent.getStringExtra(ORIGINAL_IMEI)

        // Must run after the fields above are read, because initView uses deviceType,
        // locationType, deviceIterationNumber and deviceMessage.
        initView(intent.getStringExtra(POSITION_DESC))

        //收集设备最新版本
        lifecycleScope.launch {
            // filterNotNull drops null emissions, so onCreateCollect only receives real values;
            // the collection lives in lifecycleScope and ends with the activity.
            deviceVersionViewModel.getDeviceLatestVersion().filterNotNull().collect {
                onCreateCollect(it)
            }
        }
    }

    override fun initActivity() {
    }

    private fun initView(positionDesc: String?) {
        binding.tvCenterTitle.text = deviceViewModel.getActivityTitle(deviceType)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val deviceName = deviceViewModel.getDeviceName(deviceType, locationType, deviceIterationNumber ?: "")
        val tip = SpannableStringBuilder("请将手机尽量靠近 ${deviceName}，点击以下“绑定”按钮")
        // The prefix before the name is 9 characters long (eight characters plus a space), so the
        // name starts at index 9; a 4-character name is coloured from 9 to 13.
        tip.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF0000")),
            9, 9 + deviceName.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.tvBindTip.text = tip

        // 不需要安装位置的设备隐藏输入框
        binding.llPositiondesc.visibility =
            if (deviceViewModel.canSubmit(locationType, null)) View.GONE else View.VISIBLE
        // Takes the description passed in first, then the one on the existing device, else empty.
        binding.edPositionDesc.setText(positionDesc ?: deviceMessage?.positionDesc ?: "")

        // 血压计的扫描提示
        binding.llScantipBlood.visibility = if (deviceType == 9995) View.VISIBLE else View.GONE
        binding.llScantipBloodOml.visibility =
            if (deviceType == 101010 || deviceType == 101011) View.VISIBLE else View.GONE
        binding.tvWearDeviceName.text = wearDeviceName ?: ""
        binding.llConnectStatus.visibility = View.GONE

        binding.rvDeviceData.layoutManager = LinearLayoutManager(this)
        // A tap marks only the tapped row selected and makes it deviceMessage; a platformType of
        // "2" is rewritten to "3" on selection, the same rewrite scanResult applies to the
        // auto-selected first row.
        deviceMessageAdapter =
            SignalAdapter(this, listData, deviceType.toString()) { position, list, adapter ->
                val bean = list[position]
                if (bean.platformType == "2") {
                    bean.platformType = "3"
                }
                deviceMessage = bean
                for (i in list.indices) {
                    list[i].isSelectedState = position == i
                }
                adapter.notifyDataSetChanged()
            }
        binding.rvDeviceData.adapter = deviceMessageAdapter

        binding.imgStartScan.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.scan_animation) as AnimationDrawable
        )
        binding.imgStartScan.clickWithTrigger {
            getLocationService()
        }
        // The submit button stays hidden until scanOver has at least one device to show.
        binding.btnSubmit.visibility = View.GONE
    }

    /**
     * 校验安装位置、蓝牙和权限后开始扫描
     */
    fun getLocationService() {
        // The checks run in order: position text, Bluetooth support, runtime permission, then
        // Bluetooth on; any failing step stops here.
        if (!deviceViewModel.canSubmit(locationType, binding.edPositionDesc.text.toString())) {
            return
        }
        val blueToothUtils = BlueToothUtils.getInstance()
        if (!blueToothUtils.isBluetoothValid(this)) {
            ToastUtil.show("您的设备不支持蓝牙")
            return
        }
        AcpUtil.requestBlueToothAuth(this) {
            if (blueToothUtils.isBluetoothEnable(this)) {
                startScan()
            } else {
                // Request code 102 is picked up in onActivityResult, which continues the scan.
                blueToothUtils.openBle(this, 102)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 打开蓝牙后继续扫描
        if (requestCode == 102 && BlueToothUtils.getInstance().isBluetoothEnable(this)) {
            startScan()
        }
    }

    private fun startScan() {
        // 10 秒内没有信号足够强的设备时由倒计时结束扫描
        if (baseToastDialog == null) {
            // The dialog is built once and reused across scans; its 10-second countdown ends the
            // scan through timeOut → scanOver when no near device arrived first.
            baseToastDialog = BaseToastDialog.Builder(this, 0)
                .setTitle("正在扫描")
                .setSecond(10 * 1000L)
                .setListern(object : BaseToastDialog.BaseToastListern {
                    override fun timeOut(toastType: Int) {
                        scanOver()
                    }

                    override fun timeSecond() {
                    }
                })
                .create()
        }
        // cancel comes before show so that a dialog still open from an earlier scan is closed
        // before it is shown again.
        baseToastDialog?.cancel()
        baseToastDialog?.show()
        // Old results are cleared before scanning so that an earlier scan's devices are not left
        // in the list.
        listData.clear()
        deviceMessageAdapter.notifyDataSetChanged()
        binding.imgStartScan.clearAnimation()
        val drawable = ContextCompat.getDrawable(this, R.drawable.scan_animation) as AnimationDrawable
        binding.imgStartScan.setImageDrawable(drawable)
        drawable.start()

        blueScanOver = false
        // The scan is filtered by type, location type and iteration number; the listener is
        // registered right after the scan call.
        BlueToothUtils.getInstance().scan(deviceType, locationType, deviceIterationNumber)
        BlueToothUtils.getInstance().setScanListern(object : BlueToothUtils.ScanListern {
            // Each callback replaces listData with mData as a whole rather than appending to it.
            override fun scanResult(mData: List<DeviceBean>) {
                listData.clear()
                listData.addAll(mData)
                // 按信号强度从高到低排序，默认选中第一个
                listData.sortWith { o1, o2 -> o2.rssi - o1.rssi }
                listData.forEachIndexed { index, bean ->
                    bean.isSelectedState = index == 0
                    if (index == 0) {
                        if (bean.platformType == "2") {
                            bean.platformType = "3"
                        }
                        deviceMessage = bean
                    }
                }
                // 信号不低于 75 的设备出现时提前结束扫描
                val near = listData.filter { it.rssi >= 75 }
                if (near.isNotEmpty() && !blueScanOver) {
                    blueScanOver = true
                    (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(longArrayOf(0, 500), -1)
                    listData.clear()
                    listData.addAll(near)
                    scanOver()
                }
            }
        })
    }

    private fun scanOver() {
        // Reached both from the early near-device path and from the dialog's timeOut; it stops
        // scanning, shows a still image instead of the animation and refreshes the list.
        BlueToothUtils.getInstance().stopScan(this)
        binding.imgStartScan.clearAnimation()
        binding.imgStartScan.setImageResource(R.mipmap.scan_animation5)
        baseToastDialog?.cancel()
        deviceMessageAdapter.notifyDataSetChanged()
        // With no results the button stays hidden and the user can only scan again.
        if (listData.isEmpty()) {
            BaseDialog.Builder(this)
                .setTitle(resources.getString(R.string.device_prompt))
                .setContentOne("未检测到设备，请确认设备已开机并靠近手机！")
                .setPositiveButton("我知道了") { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
            return
        }
        // 只有一个设备时直接绑定
        if (listData.size == 1) {
            deviceMessage = listData[0]
            clickSave()
        }
        binding.btnSubmit.visibility = View.VISIBLE
        binding.btnSubmit.clickWithTrigger {
            clickSave()
        }
    }

    /**
     * 绑定保存
     */
    fun clickSave() {
        // deviceMessage is null when no scan result was selected or the caller passed no existing
        // device.
        val bean = deviceMessage
        if (bean == null) {
            ToastUtil.shortShow("请选择一个设备")
            return
        }
        val positionDesc = binding.edPositionDesc.text.toString()
        // The description is checked again because the user can edit it after scanning.
        if (!deviceViewModel.canSubmit(locationType, positionDesc)) {
            return
        }
        // The typed description is copied onto the bean only when the box is shown.
        if (binding.llPositiondesc.visibility == View.VISIBLE) {
            bean.positionDesc = positionDesc
        }
        when (deviceType) {
            // When the elder's wear device is linked to an Omron monitor (haveOml), a confirmation
            // comes first; both paths end in saveSosBtn.
            176, 2 -> if (haveOml) omlUnbindTip(bean) else saveSosBtn(bean)
            9995, 101010, 101011 -> saveElderDevice(bean) { careId, json ->
                familyViewModel.bindSphyg(careId, json)
            }
            9996 -> saveElderDevice(bean) { careId, json ->
                familyViewModel.bindCrutch(careId, json)
            }
            else -> startSaveDevice(bean)
        }
    }

    /**
     * 长者穿戴设备已与欧姆龙血压计建立链接时，先提示会一起解绑
     */
    private fun omlUnbindTip(bean: DeviceBean) {
        // The new name comes from the selected device's iteration number, while wearDeviceName
        // names the old one.
        val newName = deviceViewModel.getDeviceName(deviceType, locationType, bean.deviceIterationNumber ?: "")
        val tipOne = String.format("原%s与欧姆龙血压计已建立链接，", wearDeviceName ?: "")
        val tipTwo = String.format("绑定新%s时，会同时解绑原%s和欧姆龙血压计，", newName, wearDeviceName ?: "")
        val msg = SpannableStringBuilder("$tipOne${tipTwo}是否确认解绑？")
        // The span runs from the end of tipOne to the end of tipTwo, so only the second sentence
        // is red.
        msg.setSpan(
            ForegroundColorSpan(Color.RED),
            tipOne.length, tipOne.length + tipTwo.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        BaseDialog.Builder(this)
            .setTitle("提示")
            .setSpannableBuilder(msg)
            .setNegativeButton("取消") { dialog ->
                dialog.dismiss()
            }
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                saveSosBtn(bean)
            }
            .create().show()
    }

    /**
     * 绑定求救定位器/定位手环
     */
    private fun saveSosBtn(bean: DeviceBean) {
        DialogLoadingUtils.showLoading(this, "请稍后")
        // The bean goes out as JSON, with platformType also passed separately.
        familyViewModel.bindSosBtn(deviceType, careObjectId, Gson().toJson(bean), bean.platformType)
            .observe(this) {
                // Null emissions are ignored, so the loading dialog stays up until a real response
                // arrives.
                if (it == null) return@observe
                when (it.status) {
                    NetWorkConfig.CODE_200 -> {
                        @Suppress("UNCHECKED_CAST")
                        val reqData = it as BaseReqDataT<BindDeviceReqData?>
                        // On success, saveSosBtnSend runs as a coroutine in lifecycleScope; the
                        // loading dialog is not cancelled here.
                        lifecycleScope.launch { saveSosBtnSend(reqData) }
                    }

                    // If the device belongs to another elder, confirming sets affirmBind on the
                    // bean itself and sends the same request again; cancelling stops BleMsgHandle.
                    NetWorkConfig.CODE_205 -> {
                        DialogLoadingUtils.cancel()
                        BaseDialog.Builder(this)
                            .setTitle("提示")
                            .setContentOne("该设备已被其他长者绑定，确定绑定到${careObjectName ?: ""}长者名下吗?")
                            .setContentOneGravity(Gravity.LEFT)
                            .setNegativeButton("取消") { dialog ->
                                dialog.cancel()
                                BleMsgHandle.stop()
                            }
                            .setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                // This path keeps the flag on the bean, while startSaveDevice uses
                                // the activity field affirmBind.
                                bean.affirmBind = 1
                                saveSosBtn(bean)
                            }
                            .create().show()
                    }

                    else -> commonFail(it.status, it.msg)
                }
            }
    }

    /**
     * 绑定血压计、拐杖等长者设备，无需同步
     */
    private fun saveElderDevice(
        bean: DeviceBean,
        bind: (String?, String) -> androidx.lifecycle.LiveData<BaseReqDataT<Any>?>
    ) {
        DialogLoadingUtils.showLoading(this, "请稍后")
        // bind is one of the familyViewModel calls picked in clickSave; success goes straight to
        // saveSuccess(null) with no Bluetooth sync, so the result's deviceCard extra is null.
        bind(careObjectId, Gson().toJson(bean)).observe(this) {
            if (it == null) return@observe
            if (it.status == NetWorkConfig.CODE_200) {
                saveSuccess(null)
            } else {
                commonFail(it.status, it.msg)
            }
        }
    }

    /**
     * 绑定家庭设备
     */
    private fun startSaveDevice(bean: DeviceBean) {
        DialogLoadingUtils.showLoading(this, "请稍后")
        // affirmBind is 0 on the first attempt and 1 after the user confirms a rename or a confirm
        // scan finds the device.
        deviceViewModel.bindDevice(bean, affirmBind, cardNumber, toiletId, originalMac, originalImei)
            .observe(this) {
                if (it == null) return@observe
                when (it.status) {
                    NetWorkConfig.CODE_200 -> {
                        @Suppress("UNCHECKED_CAST")
                        val reqData = it as BaseReqDataT<BindDeviceReqData?>
                        lifecycleScope.launch { startSaveDeviceSend(reqData, bean) }
                    }

                    NetWorkConfig.CODE_302 -> {
                        DialogLoadingUtils.cancel()
                        // The old name joins position and number, for example "Room" and "2" give
                        // "Room2"; missing parts become empty.
                        val body = it.body
                        val oldName = (body?.positionDesc ?: "") + (body?.num ?: "")
                        BaseDialog.Builder(this)
                            .setTitle("警告")
                            .setContentOne("如果设备名称与安装位置不符，将造成系统判断混乱，请谨慎操作！")
                            .setContentOneColor(R.color.red)
                            .setContentTwo(
                                String.format("确定将 \"%s\" 改名为 \"%s\" 吗？", oldName, bean.positionDesc ?: "")
                            )
                            .setContentTwoColor(R.color.lightblack)
                            .setNegativeButton("取消") { dialog ->
                                dialog.dismiss()
                            }
                            .setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                // The field stays 1 for the rest of this activity unless rescan's
                                // "否" resets it.
                                affirmBind = 1
                                // The flow goes back through clickSave rather than
                                // startSaveDevice, so the selection and description are checked
                                // again.
                                clickSave()
                            }
                            .create().show()
                    }

                    // These three codes share one dialog; confirming does not resubmit at once but
                    // starts rescan, which needs the device to be found again.
                    NetWorkConfig.CODE_303, NetWorkConfig.CODE_304, NetWorkConfig.CODE_205 -> {
                        DialogLoadingUtils.cancel()
                        val whoBind = it.body?.displayName ?: "其他人"
                        val address = it.body?.address
                        // Without an address the generic text is used and whoBind is not shown.
                        val content = if (address.isNullOrEmpty()) {
                            "该设备已被其他家庭安装，确定要安装到您的家庭吗？"
                        } else {
                            "该设备已被${whoBind}安装在\"$address\"，确定要安装到您的家庭吗？"
                        }
                        BaseDialog.Builder(this)
                            .setTitle("提示")
                            .setContentOne(content)
                            .setNegativeButton("取消") { dialog ->
                                dialog.dismiss()
                            }
                            .setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                rescan()
                            }
                            .create().show()
                    }

                    else -> commonFail(it.status, it.msg)
                }
            }
    }

    /**
     * 204、402 和其他失败的处理
     */
    private fun commonFail(status: String?, msg: String?) {
        DialogLoadingUtils.cancel()
        when (status) {
            NetWorkConfig.CODE_204 -> {
                BleMsgHandle.stop()
                BaseDialog.Builder(this)
                    .setTitle("提示")
                    .setContentOne("该设备在测试/正式服务器被绑定，请先解绑后再操作！")
                    .setContentOneGravity(Gravity.LEFT)
                    .setPositiveButton("我知道了") { dialog, _ ->
                        dialog.cancel()
                    }
                    .create().show()
            }

            NetWorkConfig.CODE_402 -> ToLogin.toLogin()
            else -> ToastUtil.shortShow(msg)
        }
    }

    /**
     * 设备已被别人绑定时，需要按设备按键，扫描到该设备后重新保存
     */
    private fun rescan() {
        // The "是" button does nothing; only "否", the timer or a successful confirm scan close this
        // flow.
        globalDialogCode = GlobalDialogCode(
            this,
            2,
            "1、按住设备按键3秒，听到长滴声后松手；\n2、将手机尽量靠近设备即可完成绑定。",
            "",
            "是",
            { _, _ -> },
            "否",
            { dialog ->
                dialog.dismiss()
                timerForce?.cancel()
                BlueToothUtils.getInstance().stopScanForConfirm(this@BindDeviceActivity)
                // Resets affirmBind so that a later save is not sent as confirmed.
                affirmBind = 0
            }
        )
        globalDialogCode?.show()
        // 60000 ms with a 1000 ms tick; with 45000 ms left the text ends in "45S".
        timerForce = object : CountDownTimer(1000 * 60, 1000) {
            override fun onFinish() {
                ToastUtil.shortShow("未扫描到设备，绑定失败")
                globalDialogCode?.dismiss()
                BlueToothUtils.getInstance().stopScanForConfirm(this@BindDeviceActivity)
            }

            override fun onTick(millisUntilFinished: Long) {
                globalDialogCode?.setTvScanText("正在扫描 ... ..." + millisUntilFinished / 1000 + "S")
            }
        }
        // The confirm scan looks only for the selected device's mac.
        BlueToothUtils.getInstance().scan(deviceMessage?.mac, object : BlueToothUtils.ScanConfirmListern {
            override fun scanConfirm() {
                timerForce?.cancel()
                BlueToothUtils.getInstance().stopScanForConfirm(this@BindDeviceActivity)
                // The flag is set before prepareReSaveConnect runs.
                affirmBind = 1
                globalDialogCode?.setTvScanText("已扫描到该设备，正在保存并提交 ... ...")
                lifecycleScope.launch { prepareReSaveConnect() }
            }
        })
        // The timer starts only after the confirm listener is registered.
        timerForce?.start()
    }

    /**
     * 连接设备发送同步指令，失败 800ms 后重试，超过 4 次提示手动同步；服务端已绑定，最终都会执行 successAction
     */
    suspend fun sendSyscFun(successAction: () -> Unit) {
        // The connection is retried on every attempt; its result is only logged and the sync is
        // sent either way.
        val connected = BleMsgHandle.sysConnect(
            this,
            deviceMessage?.mac ?: "",
            deviceType,
            deviceMessage?.deviceIterationNumber ?: "0",
            { showConnectStatus(true) },
            { showConnectStatus(false) }
        )
        Logger.d("bindDevice 连接设备结果: $connected")
        val sync = BleMsgHandle.sysSendSysc(this)
        // sync is nullable; only true counts as success, so null is treated like false.
        if (sync == true) {
            retryTime = 0
            successAction.invoke()
            return
        }
        // Trace: failures at retryTime 0, 1, 2 and 3 each add one and retry, and a failure at 4
        // shows the dialog, so there are five sync attempts in all. retryTime is reset on both
        // exits so the next call starts from zero.
        if (retryTime >= 4) {
            retryTime = 0
            val deviceName = deviceViewModel.getDeviceName(deviceType, locationType, deviceMessage?.deviceIterationNumber ?: "")
            // The loading cancel and the dialog are posted to the UI thread.
            runOnUiThread {
                DialogLoadingUtils.cancel()
                BaseDialog.Builder(this)
                    .setTitle(if (BaseApplication.CHANNEL_NAME == "nb") "示例养老温馨提示" else "温馨提示")
                    .setContentOne("请按住${deviceName}SOS键2秒同步数据")
                    .setPositiveButton("我知道了") { dialog, _ ->
                        dialog.dismiss()
                        // successAction also runs when this dialog is dismissed, so the flow still
                        // completes without a sync.
                        successAction.invoke()
                    }
                    .create().show()
            }
            return
        }
        // The retry calls this function again after an 800 ms pause; the recursion is at most five
        // deep.
        retryTime++
        delay(800)
        sendSyscFun(successAction)
    }

    private fun showConnectStatus(connected: Boolean) {
        // Posted to the UI thread, since these run as the sysConnect callbacks.
        runOnUiThread {
            binding.llConnectStatus.visibility = View.VISIBLE
            binding.llStatueConnected.visibility = if (connected) View.VISIBLE else View.GONE
            binding.llStatueDisconnected.visibility = if (connected) View.GONE else View.VISIBLE
        }
    }

    /**
     * 保存成功：不是最新版本时跳转升级，resultCode 10 返回绑定信息
     */
    fun saveSuccess(
        deviceBean: BindDeviceReqData?,
        deviceType: String? = deviceMessage?.deviceType,
        deviceNewIterationNumber: String? = deviceMessage?.deviceIterationNumber
    ) {
        // The default arguments are read from deviceMessage at call time, so callers that pass
        // only deviceBean report the selected device's type and iteration number.
        DialogLoadingUtils.cancel()
        ToastUtil.shortShow("绑定成功")
        val versionType = deviceMessage?.deviceVersionType
        // The update screen opens only when a version type is known and the device is not on the
        // latest version; the result is set and the activity finished right after either way.
        if (versionType != null && !deviceVersionViewModel.deviceIsLeastVerion(
                versionType, deviceNewIterationNumber, deviceMessage?.hardwareVersion
            )
        ) {
            ARouter.getInstance().build("/nyhaadr/deviceUpdateActivityNew")
                .withString("DeviceType", versionType)
                .withString("DeviceInterNumber", deviceNewIterationNumber)
                .navigation(this)
        }
        // Result code 10 carries the card from the server response, which is null when deviceBean
        // is null.
        setResult(10, Intent().also {
            it.putExtra("deviceCard", deviceBean?.msisdn)
            it.putExtra("deviceLocationType", locationType)
            it.putExtra("deviceType", deviceType)
            it.putExtra("positionDesc", deviceMessage?.positionDesc ?: "")
            it.putExtra("deviceIterationNumber", deviceNewIterationNumber)
            it.putExtra("careObjectId", careObjectId)
        })
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every dialog, timer, connection and scan this screen may have started;
        // setScanListern(null) drops the callback that points at this activity, so later scan
        // results no longer reach its views.
        globalDialogCode?.dismiss()
        timerForce?.cancel()
        BleMsgHandle.stop()
        BlueToothUtils.getInstance().stopScan(this)
        BlueToothUtils.getInstance().setScanListern(null)
        baseToastDialog?.cancel()
    }
}
