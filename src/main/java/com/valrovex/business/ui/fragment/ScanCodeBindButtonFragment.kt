/*
 * Lets the user bind a help button by entering an installation position and scanning the device's
 * 15-character code, then submits both through the view models. The scan callback checks the
 * scanned string, asks for confirmation and writes it into the IMEI field. The sure button then
 * runs saveDevice, which first asks the server whether a service gift applies and then calls
 * startBind. Some server status codes from startBind open dialogs that end in confirmAgain, which
 * sets isAffirmBind to 1 and repeats saveDevice, so the second request carries that flag.
 */
package com.valrovex.business.ui.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.FragmentScanBindLayoutBinding
import com.valrovex.business.viewmodel.BindButtonViewModel
import com.valrovex.business.viewmodel.FamilyViewModel
import com.valrovex.business.viewmodel.ImeiDeviceViewModel
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.valrovex.scancode.config.DefaultScanViewConfig
import com.valrovex.scancode.config.ScanConfig
import com.valrovex.scancode.util.ScancodeManage

class ScanCodeBindButtonFragment: Fragment() {
    /**
     * Assigned in onCreateView; every click handler and observer below reads it, so none of them
     * may run before the view is created.
     */
    lateinit var binding: FragmentScanBindLayoutBinding
    /**
     * Passed to saveImeiDevice. It is 0 until the user accepts the confirmAgain warning; the only
     * assignment sets it to 1, and nothing sets it back to 0 while this fragment lives.
     */
    var isAffirmBind = 0
    /**
     * familyViewModel and imeiViewModel are scoped to this fragment, so each request made here
     * lives only as long as the fragment.
     */
    private val familyViewModel : FamilyViewModel by viewModels()
    val imeiViewModel : ImeiDeviceViewModel by viewModels()
    /**
     * Scoped to the host activity, so locationType and oldDeviceBean hold whatever the activity or
     * its other fragments stored there.
     */
    val viewModel : BindButtonViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScanBindLayoutBinding.inflate(inflater, parent,false)
        val spannableString = SpannableStringBuilder("请先输入 求救按钮 安装位置,再去扫一扫")
        // Indices 5 to 9 cover the four characters 求救按钮: index 4 and index 9 are the spaces around
        // them, so only the device name is shown in red.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")), 5, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvBindTip.text = spannableString
        // Scanning is blocked until a position is entered, because that text is read when the scan
        // starts.
        binding.goToScan.clickWithTrigger {
            if (binding.etPosition.text.isEmpty()){
                ToastUtil.show("请先输入安装位置")
                return@clickWithTrigger
            }
            // Scanning only starts from agree(); refused() leaves the screen unchanged.
            AcpUtil.requestCameraAuth(requireActivity(),"App需要访问您的相机，以便您正常使用设备绑定功能",object :AcpUtil.AcpClick{
                override fun agree() {
                    val positionDesc = binding.etPosition.text.toString()
                    var handler = Handler()
                    // These two runnables change the scanner hint text at 10 s and 20 s if no
                    // accepted result has cancelled them by then.
                    var runnable = Runnable {
                        ScancodeManage.changeDefaultViewText("请对准二维码,耐心等待")
                    }
                    var runnable1 = Runnable{
                        ScancodeManage.changeDefaultViewText("未扫描到二维码,请对准二维码")
                    }
                    // The callback receives the scan activity and the raw result. All handling is
                    // moved to the UI thread because it shows toasts and dialogs.
                    ScancodeManage.startScanActivity(requireActivity(),"绑定设备"){activity,imei ->
                        requireActivity().runOnUiThread {
                            if (Textlegitimate.isLegitimate(imei)){
                                // A result of any length other than 15 after trimming is rejected.
                                // The scanner then restarts after 1000 ms and stays open.
                                if (imei.trim().length != 15){
                                    ToastUtil.shortShow("请扫描正确的设备")
                                    Handler().postDelayed({
                                        ScancodeManage.reScan()
                                    },1000)
                                    return@runOnUiThread
                                }
                                // Both hint timers are cancelled only once a result is accepted,
                                // so the hint text does not change behind the confirmation dialog.
                                handler.removeCallbacks(runnable)
                                handler.removeCallbacks(runnable1)
                                showDialog(imei,activity)
                            }else{
                                ToastUtil.show("未扫描到结果")
                                Handler().postDelayed({
                                    ScancodeManage.reScan()
                                },1000)
                            }
                        }
                    }
                    // The config and the first hint text are applied right after startScanActivity
                    // is called.
                    ScancodeManage.setConfig(ScanConfig(true, false,DefaultScanViewConfig(false,false)))
                    ScancodeManage.changeDefaultViewText("将求救按钮二维码放入框内,即可自动扫描")
                    handler.postDelayed(runnable,10000)
                    handler.postDelayed(runnable1,20000)
                }

                override fun refused() {

                }

            })

        }
        // Pre-fills both fields only when the earlier device has deviceIterationNumber "101", the
        // same value startBind sends.
        if (viewModel.oldDeviceBean?.deviceIterationNumber != null){
            if (viewModel.oldDeviceBean?.deviceIterationNumber == "101") {
                binding.etPosition.setText(viewModel.oldDeviceBean?.positionDesc)
                binding.etImei.setText(viewModel.oldDeviceBean?.imei)
            }
        }
        // Both fields must be filled before saveDevice runs. saveDevice then checks the IMEI
        // format itself.
        binding.sure.clickWithTrigger {
            if (binding.etPosition.text.isEmpty()){
                ToastUtil.show("请先输入安装位置")
                return@clickWithTrigger
            }
            if (binding.etImei.text.toString().isEmpty()){
                ToastUtil.show("请先扫码")
                return@clickWithTrigger
            }
            saveDevice()
        }
        // Turns the shared location type into the position hint. For example, 41 gives "如: 床头",
        // and any value other than 40, 41 or 44 gives "其他".
        val locationType = when (viewModel.locationType) {
            40 -> "洗手间"
            41 -> "床头"
            44 -> "客厅"
            else -> "其他"
        }
        binding.etPosition.hint = "如: $locationType"
        return binding.root
    }

    /**
     * On confirm, the scan activity is closed and the code is written into etImei. Binding does
     * not start until the user taps sure. "Rescan" only dismisses the dialog and restarts
     * scanning.
     */
    private fun showDialog(imei: String,activity:Activity) {
        val dialog =
            GlobalDialogUtil(
                activity,
                "提示",
                "",
                "是否确定绑定求救按钮",
                R.mipmap.img_attention_ring,
                getString(R.string.queding),{ _, _ ->
                    activity.finish()
                    binding.etImei.setText(imei)
                },
                getString(R.string.chongxinsaomiao),{
                    it.dismiss()
                    ScancodeManage.reScan()
                },
                true,false
            )
        dialog.show()
    }

    /**
     * Also re-entered from confirmAgain. Every call repeats the gift query before any bind request
     * is sent.
     */
    private fun saveDevice() {
        val imei = binding.etImei.text.toString()
        if (!Textlegitimate.isLegitimate(imei)) {
            ToastUtil.show("请将IMEI号信息输入完整")
            return
        }
        // Proceeds only when the IMEI has no special characters, is exactly 15 characters long and
        // is numeric. For example, "123456789012345" passes, while "12345678901234A" fails the
        // numeric check.
        if (!(Textlegitimate.isContainsSpecialCharacter(imei) || (imei.length != 15) || !Textlegitimate.isNumeric(imei))){
            val binding_position = binding.etPosition.text.toString()
            DialogLoadingUtils.showLoading(requireContext(), "请稍后")
            // A new observer is attached to the LiveData returned for each call, and it is tied to
            // the view lifecycle.
            familyViewModel.hasSendVip(imei).observe(viewLifecycleOwner) {
                when (it?.status) {
                    NetWorkConfig.CODE_200 -> {
                        // On 200 the body is dereferenced with !!, so this branch expects a body
                        // with willSendVip.
                        if (it!!.body!!.willSendVip) {
                            // The loading indicator is hidden while the gift dialog waits for the
                            // user.
                            DialogLoadingUtils.cancel()
                            //是否赠送
                            var contentOne = "确定赠送守护服务给${it.body!!.careObjectName}长者吗？\n赠送后长者的守护服务到期时间为：${
                                DayUtil.timeStamp2Date(
                                    it.body!!.expireTime.toString(),
                                    "yyyy-MM-dd"
                                )
                            }"
                            var contentTwo = "到期后，若需来邦守护中心继续守护，可在“我的-守护中心服务续费”中续费；若到期未续费，不影响产品及App使用，只是来邦守护中心不再处理长者的报警"


                            BaseDialog.Builder(requireContext())
                                .setTitle("温馨提示")
                                .setContentOne(contentOne)
                                .setContentOneGravity(Gravity.LEFT)
                                .setContentTwo(if (BaseApplication.IS_VALROVEX_APP || BaseApplication.HaveValrovexSign) { contentTwo } else {null}) // 设置内容
                                // 设置取消按钮
                                .setNegativeButton("返回修改") {
                                    it.cancel()
                                }
                                .setPositiveButton("确定赠送"){ dialog, _ ->
                                    dialog.dismiss()
                                    // Loading is shown again because it was cancelled before the
                                    // dialog opened.
                                    DialogLoadingUtils.showLoading(requireContext(), "请稍后")
                                    startBind(imei, binding_position)
                                }
                                .create()
                                .show()
                        }else{
                            // With no gift to offer, the loading indicator shown earlier stays up
                            // until startBind's response cancels it.
                            startBind(imei, binding_position)
                        }
                    }
                    // 402 sends the user to login.
                    NetWorkConfig.CODE_402 -> {
                        ToLogin.toLogin()
                        DialogLoadingUtils.cancel()
                    }
                    else -> {
                        ToastUtil.shortShow(it?.msg)
                        DialogLoadingUtils.cancel()
                    }
                }
            }
        }else{
            ToastUtil.show("IMEI号可能不正确")
        }

    }

    private fun startBind(imei: String, binding_position: String) {
        // The old device's mac is sent when oldDeviceBean exists, otherwise null. The position is
        // the text captured in saveDevice.
        imeiViewModel.saveImeiDevice(viewModel.locationType,imei, binding_position,isAffirmBind,null,
            deviceIterationNumber = "101", mac = viewModel.oldDeviceBean?.mac)
            .observe(viewLifecycleOwner){
                // Cancelled before any status is checked, so every response path ends with loading
                // hidden.
                DialogLoadingUtils.cancel()
                when (it?.status) {
                    NetWorkConfig.CODE_402 -> {
                        ToLogin.toLogin()
                    }
                    NetWorkConfig.CODE_200 -> {
                        ToastUtil.show("绑定成功")
                        // The host activity returns result code 12 to its caller before it closes.
                        requireActivity().setResult(12)
                        requireActivity().finish()
                    }
                    NetWorkConfig.CODE_302 -> {
                        // 302 asks whether to rename the existing button from the server's
                        // positionDesc to the current position text. Confirming leads to
                        // confirmAgain.
                        BaseDialog.Builder(requireContext())
                            .setTitle("警告")
                            .setContentOne("如果设备名称与安装位置不符，将造成系统判断混乱，请谨慎操作！")
                            .setContentOneColor(R.color.red)
                            .setContentTwo("确定将 ${it?.body?.positionDesc} 求救按钮 改名为 ${binding.etPosition.text} 求救按钮 吗？")
                            .setContentTwoColor(R.color.lightblack)
                            // 设置取消按钮
                            .setNegativeButton("取消") { dialog ->

                                dialog.dismiss()
                            }
                            // 设置确定按钮
                            .setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                // If the server gave no displayName, "其他人" is used.
                                confirmAgain(it?.body?.displayName ?: "其他人")
                            }
                            .create()
                            .show()
                    }
                    NetWorkConfig.CODE_303 -> {
                        var displayName = "其他人"
                        var address = ""
                        // Server values replace the defaults only when present.
                        it?.body?.displayName?.let { displayName = it }
                        it?.body?.address?.let { address = it }
                        // An empty or missing address gives a generic message; otherwise the
                        // owner's name and address are inserted.
                        val message = when(TextUtils.isEmpty(address)) {
                            true -> "该求救按钮已被其他家庭安装，确定要安装到您的家庭吗？"
                            else -> java.lang.String.format("该求救按钮已被%s安装在\"%s\"，确定要安装到您的家庭吗？", displayName, address)
                        }
                        BaseDialog.Builder(requireContext())
                            .setTitle("提示")
                            .setContentOne(message)  // 设置内容
                            // 设置取消按钮
                            .setNegativeButton("取消") { dialog ->
                                dialog.dismiss()
                            }
                            // 设置确定按钮
                            .setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                confirmAgain(displayName)
                            }
                            .create()
                            .show()
                    }
                    NetWorkConfig.CODE_304 -> {
                        var displayName = "其他人"
                        var address = ""
                        it?.body?.displayName?.let { displayName = it }
                        it?.body?.address?.let { address = it }
                        // Unlike 303, the address is always inserted. An empty address shows an
                        // empty pair of quotes.
                        val message = String.format("该求救按钮已被%s安装在\"%s\"，确定要安装到您的家庭吗？", displayName, address)
                        BaseDialog.Builder(requireContext())
                            .setTitle("提示")
                            .setContentOne(message)  // 设置内容
                            // 设置取消按钮
                            .setNegativeButton("取消") { dialog ->

                                dialog.dismiss()
                            }
                            // 设置确定按钮
                            .setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                confirmAgain(displayName)
                            }
                            .create()
                            .show()
                    }
                    NetWorkConfig.CODE_204 -> {
                        // BleMsgHandle is stopped before the dialog opens. This dialog only
                        // informs the user and offers no retry.
                        BleMsgHandle.stop()
                        BaseDialog.Builder(requireContext())
                            .setTitle("提示")
                            .setContentOne("该设备在测试/正式服务器被绑定，请先解绑后再操作！")
                            .setContentOneGravity(Gravity.LEFT)
                            .setPositiveButton("我知道了"){ dialog, _ ->
                                dialog.cancel()
                            }
                            .create()
                            .show()
                    }
                    else -> {
                        // Any other status just shows the server message as a toast.
                        ToastUtil.show(it?.msg)
                    }
                }
            }
    }

    /**
     * Last warning before a forced bind. The text mentions the user's own devices too when a
     * previous device exists in the shared view model.
     */
    private fun confirmAgain(displayName: String) {
        BaseDialog.Builder(requireContext())
            .setTitle("警告")
            .setContentOne(if (viewModel.oldDeviceBean!= null){
                "此操作可能会导致您和${displayName}设置的设备都无法正常工作 ，请谨慎操作！"
            }else{
                "此操作可能会导致${displayName}设置的设备无法正常工作，请谨慎操作！"
            })
            .setContentOneColor(R.color.red)
            .setContentTwo("确定操作吗?")
            .setContentTwoColor(R.color.lightblack)
            .setContentTwoGravity(Gravity.CENTER)
            // 设置取消按钮
            .setNegativeButton("取消") { dialog ->
                dialog.dismiss()
            }
            // 设置确定按钮
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                // The flag is set before saveDevice runs, so the repeated gift check and bind
                // request both go out with isAffirmBind = 1.
                isAffirmBind = 1
                saveDevice()
            }
            .create()
            .show()
    }

}
