/*
 * Lets the user bind an IMEI-identified device, either one of several detector types or a distress
 * locator, by typing or scanning a 15-character IMEI plus an install location. The launching
 * intent fixes the device type, an optional prefilled IMEI and address, and a careObjectId. init()
 * derives the label, hints and title, and initClick() wires the save button and the camera scan.
 * saveDevice() validates the input, asks FamilyViewModel whether a guard service will be granted,
 * and then startBind() posts to the locator endpoint or to ImeiDeviceViewModel. Conflict responses
 * open confirmation dialogs that set isAffirmBind to 1 and rerun saveDevice(), so the whole check
 * chain repeats with the confirmation flag.
 */
package com.valrovex.business.ui.activity.binddevice

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil
import com.valrovex.appbase.bean.config.NetWorkConfig.CODE_200
import com.valrovex.appbase.bean.config.NetWorkConfig.CODE_204
import com.valrovex.appbase.bean.config.NetWorkConfig.CODE_302
import com.valrovex.appbase.bean.config.NetWorkConfig.CODE_303
import com.valrovex.appbase.bean.config.NetWorkConfig.CODE_304
import com.valrovex.appbase.bean.config.NetWorkConfig.CODE_402
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.ViewUtils
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.databinding.ActivityCodeScanBinding
import com.valrovex.business.viewmodel.FamilyViewModel
import com.valrovex.business.viewmodel.ImeiDeviceViewModel
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.valrovex.scancode.config.DefaultScanViewConfig
import com.valrovex.scancode.config.ScanConfig
import com.valrovex.scancode.util.ScancodeManage

/**
 * desc   :  绑定IMEI设备页面
 */
class BindImeiDeviceActivity : BaseActivity() {

    /**
     * Assigned in onCreate before init() runs. Because it is lateinit, any view access before that
     * throws.
     */
    lateinit var binding: ActivityCodeScanBinding

    /**
     * 设备类型
     */
    var deviceLocationType = 0

    /**
     * 设备描述
     */
    lateinit var deviceDesc: String

    /**
     * 0未确认 1已经确认
     */
    private var isAffirmBind = 0
    /**
     * Activity-scoped view model that handles the save call for every device type except -11.
     */
    val viewModel: ImeiDeviceViewModel by viewModels()

    /**
     * Activity-scoped view model that supplies the guard-service check (hasSendVip) and the
     * locator bind call (bindSosBtn).
     */
    private val familyViewModel: FamilyViewModel by viewModels()

    companion object {
        // Public so callers can build the intent themselves. The other two keys are only written
        // through actionStart.
        const val LOCATION_TYPE = "locationType"
        private const val DEVICE_IMEI = "deviceImei"
        private const val ADDRESS = "address"

        /**
         * 启动页面
         * @param locationType 设备类型
         * @param address 地址
         * @param deviceImei 设备imei
         */
        fun actionStart(
            context: Activity,
            locationType: Int,
            deviceImei: String?,
            address: String?,
            careObjectId: String = ""
        ) {
            // The caller gets request code 10 back. On success this screen sets result 11 for the
            // locator path and 12 for the other devices, so the caller can tell them apart.
            val intent = Intent(context, BindImeiDeviceActivity::class.java)
            intent.putExtra(LOCATION_TYPE, locationType)
            intent.putExtra(DEVICE_IMEI, deviceImei)
            intent.putExtra(ADDRESS, address)
            // Stored under a literal key that startBind reads back with the same literal. A caller
            // that skips this argument passes an empty string, not null.
            intent.putExtra("careObjectId", careObjectId)
            context.startActivityForResult(intent, 10)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //状态栏颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
        // Inflated before init() because init() writes hints, texts and visibility into these
        // views.
        binding = ActivityCodeScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * Left empty; all setup is done by init(), which onCreate calls directly.
     */
    override fun initActivity() {
    }

    private fun init() {
        //设备类型
        deviceLocationType = intent.getIntExtra(LOCATION_TYPE, -1)
        // Maps the type codes to their display labels. The same codes pick the hint text, the scan
        // wording and the bind endpoint.
        deviceDesc = when (deviceLocationType) {
            91 -> "燃气探测器"
            90 -> "烟雾探测器"
            8 -> "水浸探测器"
            7 -> "智能门磁"
            -11 -> "求救定位器"
            else -> "设备类型错误"
        }
        // For -11 the location input row is hidden, matching the skipped address validation for
        // that type in agree() and saveDevice().
        when (deviceLocationType) {
            7 -> binding.edAddress.hint = "如:入户大门"
            8 -> binding.edAddress.hint = "如:厨房"
            90 -> binding.edAddress.hint = "如:卧室"
            91 -> binding.edAddress.hint = "如:厨房"
            -11 -> binding.lledittext.visibility = View.GONE
        }

        binding.tvTitle.text = "请在" + deviceDesc + "IMEI后输入或扫一扫进行绑定"
        // The title starts with a two-character prefix, so the range from index 2 to 2 +
        // deviceDesc.length covers exactly the label. With a five-character label, that is indices
        // 2 to 7.
        ViewUtils.drawDiffColorText(
            binding.tvTitle, binding.tvTitle.text.toString(), "#FF0000",
            2, 2 + deviceDesc.length
        )
        // The prefilled IMEI is shown only if it passes isLegitimate. The raw extra is still sent
        // unchanged as the last argument of saveImeiDevice.
        val imei = intent.getStringExtra(DEVICE_IMEI)
        if (Textlegitimate.isLegitimate(imei)) {
            binding.tvImei.text = Editable.Factory.getInstance().newEditable(imei)
        }

        val address = intent.getStringExtra(ADDRESS)
        if (Textlegitimate.isLegitimate(address)) {
            binding.edAddress.text = Editable.Factory.getInstance().newEditable(address)
        }
        initTitleBar()
        initClick()
    }


    private fun initClick() {
        binding.btnSave.clickWithTrigger {
            saveDevice()
        }

        // The locator is scanned from a barcode, and the other types from a QR code. This word is
        // reused in every scanner prompt.
        val qrCode = if (deviceLocationType == -11) "条形码" else "二维码"
        // Scanning starts only through ScanPermissionClick.agree once camera access is granted.
        binding.tvScan.clickWithTrigger {
            AcpUtil.requestCameraAuth(
                this,
                "App需要访问您的相机，以便您正常使用设备绑定功能",
                ScanPermissionClick(this, qrCode)
            )
        }
    }

    /**
     * 相机权限处理的点击事件
     */
    private class ScanPermissionClick(val activity: BindImeiDeviceActivity, val qrCode: String) :
        AcpUtil.AcpClick {
        /**
         * Repeats saveDevice's address rules before opening the scanner, so a scan never starts
         * without a valid location for non-locator devices.
         */
        override fun agree() {
            val address = activity.binding.edAddress.text.toString()
            val deviceLocationType = activity.deviceLocationType
            //非定位器 需要校验安装位置
            if (deviceLocationType != -11) {
                if (address.isBlank()) {
                    ToastUtil.show("请输入安装位置")
                    return
                } else if (Textlegitimate.isContainsSpecialCharacter(address)) {
                    ToastUtil.shortShow("安装位置不能包含特殊字符")
                    return
                }
            }

            // Bound to the main thread's looper because agree runs from the click. It later fires
            // the two timed prompt changes at 10 s and 20 s.
            val handler = Handler()
            val timeTips1 = Runnable {
                ScancodeManage.changeDefaultViewText("请对准${qrCode},耐心等待")
            }
            val timeTips2 = Runnable {
                ScancodeManage.changeDefaultViewText("未扫描到${qrCode},请对准${qrCode}")
            }
            ScancodeManage.startScanActivity(
                activity,
                "绑定设备"
            ) { cameraActivity, result ->
                activity.runOnUiThread {
                    // The scanner callback may arrive off the UI thread. Toasts, dialogs and the
                    // IMEI field are only touched inside runOnUiThread.
                    if (Textlegitimate.isLegitimate(result)) {
                        //限制imei号长度为15位
                        if (result.trim().length != 15) {
                            ToastUtil.shortShow("请扫描正确的设备")
                            // Rescanning waits 1 s so the toast is seen while the scanner stays
                            // open.
                            Handler().postDelayed({
                                ScancodeManage.reScan()
                            }, 1000)
                            return@runOnUiThread
                        }
                        // The pending prompt changes are cancelled only once a 15-character result
                        // is accepted, just before the confirm dialog opens.
                        handler.removeCallbacks(timeTips1)
                        handler.removeCallbacks(timeTips2)
                        activity.showDialog(result, cameraActivity)
                    } else {
                        ToastUtil.show("未扫描到结果")
                        Handler().postDelayed({
                            ScancodeManage.reScan()
                        }, 1000)
                    }
                }
            }
            // Configures the scanner view through ScancodeManage after the scan activity has been
            // requested.
            ScancodeManage.setConfig(
                ScanConfig(
                    true, false,
                    DefaultScanViewConfig(
                        false,
                        false
                    )
                )
            )
            ScancodeManage.changeDefaultViewText("将" + activity.deviceDesc + qrCode + "放入框内,即可自动扫描")
            // Escalating hints: after 10 s the text asks the user to aim patiently, and after 20 s
            // it reports that nothing was found yet.
            handler.postDelayed(timeTips1, 10000)
            handler.postDelayed(timeTips2, 20000)
        }

        /**
         * Refusal does nothing; the user stays on this page and can still type the IMEI.
         */
        override fun refused() {
        }

    }

    /**
     * desc   :  保存设备信息
     */
    private fun saveDevice() {
        // Entry point for both manual save and scan confirmation, and it is rerun after every
        // conflict confirmation. For example, "86012345678901" has 14 digits and fails the length
        // check with a toast.
        val imei = binding.tvImei.text.toString()
        if (!Textlegitimate.isLegitimate(imei)) {
            showToast("请将IMEI号信息输入完整")
            return
        }
        // The IMEI must be exactly 15 characters, contain no special characters and be numeric. A
        // 15-character value containing a letter is rejected here.
        if (Textlegitimate.isContainsSpecialCharacter(imei) || imei.length != 15 || !Textlegitimate.isNumeric(
                imei
            )
        ) {
            showToast("IMEI号可能不正确")
            return
        }
        val address = binding.edAddress.text.toString()
        //非定位器 需要校验安装位置
        if (deviceLocationType != -11) {
            if (address.isBlank()) {
                ToastUtil.show("请输入安装位置")
                return
            } else if (Textlegitimate.isContainsSpecialCharacter(address)) {
                ToastUtil.shortShow("安装位置不能包含特殊字符")
                return
            }
        }
        // The loading indicator stays up through startBind. Every branch of both observers cancels
        // it, except the grant dialog, which cancels it first and shows it again on confirm.
        DialogLoadingUtils.showLoading(this, "请稍后")
        //套餐赠送判断
        familyViewModel.hasSendVip(imei).observe(this) { resp ->
            if (resp?.status == CODE_200) {
                // A 200 status is trusted to carry a body; a missing body throws here.
                val bean = resp!!.body!!
                if (bean.willSendVip) {//需要赠送守护服务，提示到期时间
                    DialogLoadingUtils.cancel()
                    // expireTime is passed as a string timestamp to DayUtil and shown as
                    // yyyy-MM-dd inside the confirmation text.
                    val content1 =
                        "确定赠送守护服务给" + bean.careObjectName + "长者吗？\n赠送后长者的守护服务到期时间为：" + DayUtil.timeStamp2Date(
                            bean.expireTime.toString(),
                            "yyyy-MM-dd"
                        )
                    // The renewal note appears only when either BaseApplication flag is set.
                    // Otherwise null is passed as the second content line.
                    val content2 = if (BaseApplication.IS_VALROVEX_APP || BaseApplication.HaveValrovexSign) {
                        "到期后，若需安心守护中心继续守护，可在“我的-守护中心服务续费”中续费；若到期未续费，不影响产品及App使用，只是安心守护中心不再处理长者的报警"
                    } else {
                        null
                    }
                    BaseDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setContentOne(content1)
                        .setContentOneGravity(Gravity.LEFT)
                        .setContentTwo(content2)
                        .setNegativeButton("返回修改") { dialog ->
                            dialog.cancel()
                        }
                        .setPositiveButton("确定赠送") { dialog, _ ->
                            dialog.dismiss()
                            // Loading was cancelled before the dialog appeared, so it is shown
                            // again before the bind call.
                            DialogLoadingUtils.showLoading(this, "请稍后")
                            startBind(imei, address)
                        }
                        .create().show()
                } else {
                    //无需赠送，直接开始绑定
                    startBind(imei, address)
                }

            } else if (resp?.status == CODE_402) {
                // Status 402 sends the user to login. Any other non-200 status only shows the
                // server message.
                ToLogin.toLogin()
                DialogLoadingUtils.cancel()
            } else {
                ToastUtil.shortShow(resp?.msg)
                DialogLoadingUtils.cancel()
            }
        }
    }

    /**
     * Chooses the endpoint by type. The -11 locator goes through FamilyViewModel and returns
     * early; every other type goes through saveImeiDevice.
     */
    private fun startBind(imei: String, address: String) {
        //求救定位器使用单独的绑定接口
        if (deviceLocationType == -11) {
            // The locator is sent as a JSON-serialized DeviceBean whose platform, iteration and
            // type fields are fixed strings; only the IMEI varies.
            val devicesBean = DeviceBean().apply {
                this.imei = imei
                platformType = "0"
                deviceIterationNumber = "100"
                deviceType = "1"
            }
            // getStringExtra returns null if the launching intent has no careObjectId key.
            familyViewModel.bindSosBtn(
                176,
                intent.getStringExtra("careObjectId"),
                Gson().toJson(devicesBean),
                "0"
            ).observe(this) {
                DialogLoadingUtils.cancel()
                if (it?.status == CODE_402) {
                    ToLogin.toLogin()
                } else if (it?.status == CODE_200) {
                    ToastUtil.show("绑定成功")
                    // Result 11 marks a successful locator bind for the caller.
                    setResult(11)
                    finish()
                } else if (it?.status == CODE_204) {
                    //设备在测试/正式服务器被绑定，请先解绑后再操作！
                    BleMsgHandle.stop()
                    // Status 204 stops BleMsgHandle and shows an acknowledge-only dialog; the page
                    // stays open.
                    BaseDialog.Builder(this)
                        .setTitle("提示")
                        .setContentOne("该设备在测试/正式服务器被绑定，请先解绑后再操作！")
                        .setContentOneGravity(Gravity.LEFT)
                        .setPositiveButton("我知道了") { dialog, _ ->
                            dialog.cancel()
                        }
                        .create().show()
                } else {
                    ToastUtil.show(it?.msg)
                }
            }
            return
        }
        // isAffirmBind is 0 on the first attempt and 1 after the user confirms a conflict dialog.
        viewModel.saveImeiDevice(
            deviceLocationType, imei,
            address, isAffirmBind, intent.getStringExtra(DEVICE_IMEI)
        )
            .observe(this) { response ->
                DialogLoadingUtils.cancel()
                when (response?.status) {
                    CODE_402 -> {
                        ToLogin.toLogin()
                    }

                    CODE_200 -> {
                        ToastUtil.show("绑定成功")
                        // Result 12 marks a successful bind of a non-locator device.
                        setResult(12)
                        finish()
                    }

                    CODE_302 -> {
                        // Compares the server's stored position with the current address field,
                        // for example "kitchen" to be renamed to "bedroom".
                        val alertContent1 = "确定将 " + (response?.body?.positionDesc) + " " +
                                deviceDesc + " 改名为 " + binding.edAddress.text + " " + deviceDesc + " 吗？"
                        BaseDialog.Builder(this)
                            .setTitle("警告")
                            .setContentOne("如果设备名称与安装位置不符，将造成系统判断混乱，请谨慎操作！")
                            .setContentOneColor(R.color.red)
                            .setContentTwo(alertContent1)
                            .setContentTwoColor(R.color.lightblack)
                            .setNegativeButton("取消") { dialog ->
                                dialog.dismiss()
                            }
                            .setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                // isAffirmBind is not reset in this class, so it stays 1 for later
                                // saves on this screen.
                                isAffirmBind = 1
                                saveDevice()
                            }
                            .create().show()
                    }

                    CODE_303 -> {
                        // Status 303 falls back to a generic owner name and an empty address, and
                        // an empty address selects the shorter message.
                        var name = "其他人"
                        var address = ""
                        if (response?.body != null) {
                            name = response.body?.displayName ?: name
                        }
                        if (response?.body != null) {
                            address = response.body?.address ?: address
                        }
                        val alertMsg = if (TextUtils.isEmpty(address)) {
                            "该$deviceDesc" + "已被其他家庭安装，确定要安装到您的家庭吗？"
                        } else {
                            val desc =
                                "该$deviceDesc" + "已被%s安装在\"%s\"，确定要安装到您的家庭吗？"
                            String.format(
                                desc,
                                name, address
                            )
                        }
                        BaseDialog.Builder(this)
                            .setTitle("提示")
                            .setContentOne(alertMsg)
                            .setNegativeButton("取消") { dialog ->
                                dialog.dismiss()
                            }
                            .setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                isAffirmBind = 1
                                saveDevice()
                            }
                            .create().show()
                    }

                    // Status 304 always uses the owner-and-address template, even when the address
                    // falls back to empty.
                    CODE_304 -> {
                        var name = "其他人"
                        var address = ""
                        if (response?.body != null) {
                            name = response.body?.displayName ?: name
                        }
                        if (response?.body != null) {
                            address = response.body?.address ?: address
                        }
                        val desc =
                            "该$deviceDesc" + "已被%s安装在\"%s\"，确定要安装到您的家庭吗？"
                        val alertMsg = String.format(
                            desc,
                            name, address
                        )
                        BaseDialog.Builder(this)
                            .setTitle("提示")
                            .setContentOne(alertMsg)
                            .setNegativeButton("取消") { dialog ->
                                dialog.dismiss()
                            }
                            .setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                isAffirmBind = 1
                                saveDevice()
                            }
                            .create().show()
                    }

                    // Same handling as the locator's 204 branch.
                    CODE_204 -> {
                        //设备在测试/正式服务器被绑定，请先解绑后再操作！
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

                    else -> {
                        // Any other status shows the server message and keeps the page open.
                        ToastUtil.show(response?.msg)
                    }
                }
            }
    }

    /**
     * desc   : 显示扫码结果确认绑定弹窗
     */
    private fun showDialog(imei: String, activity: Activity) {
        // The activity parameter is the scanner screen, so the dialog is shown on top of it.
        // Confirming closes the scanner and starts the save, and retry dismisses and rescans.
        GlobalDialogUtil(
            activity,
            "提示",
            "",
            "是否确定绑定" + deviceDesc,
            R.mipmap.img_attention_ring,
            getString(com.valrovex.business.R.string.queding),
            { _, _ ->
                activity.finish()
                // The scanned result goes into the field trimmed, and saveDevice() checks it again.
                binding.tvImei.setText(imei.trim())
                saveDevice()
            },
            getString(com.valrovex.business.R.string.chongxinsaomiao),
            {
                // Dismissing before reScan lets the scanner resume with no dialog over it.
                it.dismiss()
                ScancodeManage.reScan()
            },
            true,
            false
        ).show()
    }


    /**
     * title bar初始化
     */
    private fun initTitleBar() {
        // Matches the status bar colour set in onCreate.
        binding.titlebar.setBackgroundColor(
            ContextCompat.getColor(
                this@BindImeiDeviceActivity,
                R.color.bottomblue
            )
        )
        binding.titlebar.setTitle("其他设备-" + deviceDesc + "-去绑定")
        // Overrides the generic title set just above when the type is the locator.
        if (deviceLocationType == -11) {
            binding.titlebar.setTitle("长者穿戴设备-" + deviceDesc + "-去绑定")
        }
        binding.titlebar.setTitleSize(19f)
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        // Back closes the screen without setting a result.
        binding.titlebar.setLeftClickListener {
            finish()
        }
        binding.titlebar.setActionTextColor(
            ContextCompat.getColor(
                this@BindImeiDeviceActivity,
                R.color.white
            )
        )
    }


}
