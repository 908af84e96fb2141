/*
 * Binds an SOS locator to the care object held by the activity-shared BindBandViewModel, using an
 * IMEI that is either scanned from a QR code or typed in. A scan result is cleaned and
 * length-checked, then confirmed in a dialog that closes the scanner and fills the IMEI field.
 * Only the sure button starts binding through startBind. startBind validates mImei and checks the
 * service-gift status. queryBindStatue then fetches the device's binding state, handleBindingState
 * and dispatchBindingState decide whether an unbind warning is needed, and saveSosBtn submits the
 * bind. mImei, written by startBind, is the value every later step reads, and the loading
 * indicator is shown and cancelled across these asynchronous steps.
 */
package com.valrovex.business.ui.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.bean.normal.UnBindDeviceSeqData
import com.valrovex.business.base.bean.reqbean.DeviceBindStatueReqData
import com.valrovex.business.base.bean.reqbean.GuardVipReqData
import com.valrovex.business.base.tool.utils.EventBusUtil
import com.valrovex.business.databinding.FragmentScanBindLayoutBinding
import com.valrovex.business.viewmodel.BindBandViewModel
import com.valrovex.business.viewmodel.DeviceViewModel
import com.valrovex.business.viewmodel.FamilyViewModel
import com.valrovex.business.viewmodel.ImeiDeviceViewModel
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.valrovex.scancode.config.DefaultScanViewConfig
import com.valrovex.scancode.config.ScanConfig
import com.valrovex.scancode.util.ScancodeManage
import kotlinx.coroutines.launch

class ScanCodeBindBandFragment : Fragment()  {

       /**
        * Assigned in onCreateView, so it must not be read before the view exists.
        */
       lateinit var binding :  FragmentScanBindLayoutBinding


    private val familyViewModel: FamilyViewModel by viewModels<FamilyViewModel>()
     val imeiViewModel: ImeiDeviceViewModel by viewModels<ImeiDeviceViewModel>()
    /**
     * Scoped to the host activity, so careObjectId, careObjectName, haveOml and haveBindDeviceName
     * are values the activity or other fragments put there.
     */
    val viewModel: BindBandViewModel by activityViewModels ()
    private val deviceViewModel: DeviceViewModel by viewModels<DeviceViewModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
         binding = FragmentScanBindLayoutBinding.inflate(inflater, container, false)

    val spannableBuilder = SpannableStringBuilder("请先输入 求救定位器 IMEI后或扫一扫进行绑定")
        val errorColorSpan = ForegroundColorSpan(Color.parseColor("#FF0000"))
        // Indices 5 to 10 cover exactly the device name inside the tip, so only that word is drawn
        // in red.
        spannableBuilder.setSpan(errorColorSpan, 5,10, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        binding.tvBindTip.text = spannableBuilder

        binding.linelayout1.visibility=View.GONE
            binding.goToScan.clickWithTrigger {
                // Scanning starts only from agree; if permission is refused nothing happens and
                // the user can still type the IMEI.
                AcpUtil.requestCameraAuth(requireActivity(), "App需要访问您的相机，以便您正常使用设备绑定功能", object : AcpUtil.AcpClick {
                    override fun agree() {

                        // Created on the main thread during the click, so both hint runnables run
                        // on the main looper while the scanner is open.
                        val handler = Handler()

// 定义任务
                        val runnable1 = Runnable {
                            ScancodeManage.changeDefaultViewText("请对准二维码,耐心等待")
                        }

                        val runnable2 = Runnable {
                            ScancodeManage.changeDefaultViewText("未扫描到二维码,请对准二维码")
                        }
                        // The callback gets the scanner activity itself, so the confirm dialog can
                        // be shown on top of it and can close it later.
                        ScancodeManage.startScanActivity(requireActivity(), "绑定设备")
                        { activity, result ->
                            val formattedResult = result.replace("imei:", "", ignoreCase = true)

                            // The result is handled on the UI thread because toasts, dialogs and
                            // the rescan all touch views.
                            requireActivity().runOnUiThread {
                                // An empty or illegitimate result keeps the scanner open and
                                // restarts scanning after one second.
                                if (!Textlegitimate.isLegitimate(formattedResult)) {
                                    ToastUtil.show("未扫描到结果")
                                    Handler().postDelayed({
                                        ScancodeManage.reScan()
                                    }, 1000L)
                                    return@runOnUiThread
                                }
                                // Only the trimmed length is checked, and the trimmed string is
                                // passed on. For example, a 14-character code triggers a rescan,
                                // while exactly 15 characters opens the confirm dialog.
                                if (formattedResult.trim().length != 15) {
                                    ToastUtil.shortShow("请扫描正确的设备")
                                    Handler().postDelayed({
                                        ScancodeManage.reScan()
                                    }, 1000L)
                                    return@runOnUiThread
                                } else {
                                    // A valid code cancels both pending hint changes so the
                                    // scanner text stops updating once a result is accepted.
                                    handler.removeCallbacks(runnable1)
                                    handler.removeCallbacks(runnable2)
                                    showDialog(formattedResult.trim(), activity)
                                }
                            }
                        }

        // The configuration and initial hint are applied right after the scanner is launched,
        // before the timed hints are queued.
        ScancodeManage.setConfig(ScanConfig(true, false, DefaultScanViewConfig(false, false)))

                        ScancodeManage.changeDefaultViewText("将求救定位器二维码放入框内,即可自动扫描")

// 10秒后执行 runnable1
                        handler.postDelayed(runnable1, 10000L) // 10秒 = 10000毫秒

// 再过10秒执行 runnable2
                        handler.postDelayed(runnable2, 20000L)


                    }
                    override fun refused() {
                    }
                })
            }

        // Manual path: an empty field only shows a toast, and any other content goes through
        // startBind's full validation.
        binding.sure.clickWithTrigger {

                if(binding.etImei.text.toString().length==0){
                    ToastUtil.show("请先扫码")
                    return@clickWithTrigger
                }
                startBind()


        }

        return binding.root
    }



            /**
             * Confirming closes the scanner and writes the IMEI into the field but does not bind;
             * the user must still press sure. Choosing rescan dismisses the dialog and resumes
             * scanning in the still-open scanner.
             */
            fun showDialog(results: String, activity: Activity){
                GlobalDialogUtil(activity,
                    "提示",
                    "",
                    "是否确定绑定求救定位器",
                    R.mipmap.img_attention_ring,
                    getString(R.string.queding),
                    { dialog, which -> activity.finish()
                        binding.etImei.setText(results)
                    },
                    getString(R.string.chongxinsaomiao),
                    { dialog -> dialog.dismiss()
                        ScancodeManage.reScan()
                        },
                    true, false).show()

            }




            /**
             * Holds the IMEI captured by the last startBind; queryBindStatue and saveSosBtn read
             * it later instead of re-reading the field.
             */
            var mImei :String? = ""
            private  fun startBind(){
        mImei = binding.etImei.text.toString()
        // Checks run in order: legitimacy, then special characters, then exactly 15 numeric
        // characters. For example, "86000000000000A" passes the first two and fails isNumeric.
        if (!Textlegitimate.isLegitimate(mImei)) {
            ToastUtil.show("请将IMEI号信息输入完整")
            return
        }
        if (Textlegitimate.isContainsSpecialCharacter(mImei)) {
            ToastUtil.show("IMEI号可能不正确")
            return
        }
        if(mImei!!.length!=15 ||!Textlegitimate.isNumeric(mImei)){
            ToastUtil.show("IMEI号可能不正确")
            return
        }
                // Each branch below is responsible for cancelling this indicator. In the no-gift
                // branch it stays visible into queryBindStatue.
                DialogLoadingUtils.showLoading(requireContext(), "请稍后")

                // Observed with the view lifecycle, so the result is dropped if the view is
                // destroyed before the response arrives.
                familyViewModel.hasSendVip(
                    mImei, viewModel.careObjectId
                ).observe(viewLifecycleOwner) {
                    if (it?.status == NetWorkConfig.CODE_200) {
                        // When a service gift applies, the loading is cancelled and the user must
                        // confirm it before the bind check continues. The expiry timestamp is
                        // formatted as yyyy-MM-dd for the message.
                        if (it.body!!.willSendVip) {
                            DialogLoadingUtils.cancel()
                            BaseDialog.Builder(requireContext())
                                .setTitle("温馨提示")
                                    .setContentOne("确定赠送守护服务给${it.body.careObjectName}长者吗？\n赠送后长者的守护服务到期时间为：${DayUtil.timeStamp2Date(it.body.expireTime.toString(),"yyyy-MM-dd")}")
                                    .setContentOneGravity(Gravity.LEFT)

                                    .setContentTwo(
                                        if(BaseApplication.IS_VALROVEX_APP||BaseApplication.HaveValrovexSign) "到期后，若需来邦守护中心继续守护，可在“我的-守护中心服务续费”中续费；若到期未续费，不影响产品及App使用，只是来邦守护中心不再处理长者的报警" else null)
                                .setNegativeButton(
                                    "返回修改"
                                ) { dialog -> dialog.cancel() }
                                .setPositiveButton(
                                    "确定赠送"
                                ) { dialog, _ ->
                                    dialog.dismiss()
                                    // Loading is shown again because the earlier indicator was
                                    // cancelled before this dialog appeared.
                                    DialogLoadingUtils.showLoading(requireContext(), "请稍后")
                                    queryBindStatue()
                                }.create().show()
                        }else{
                            queryBindStatue()
                        }
                    } else if (it?.status == NetWorkConfig.CODE_402) {
                        ToLogin.toLogin()
                        DialogLoadingUtils.cancel()
                    }else{
                        ToastUtil.shortShow(it?.msg)
                        DialogLoadingUtils.cancel()
                    }
                }
    }


    /**
     * Asks for the binding state of the device type HELPLOCATOR, passed by ordinal, for mImei and
     * the current care object. Exceptions from the request are caught here, the loading is
     * cancelled, and the error is shown on the UI thread.
     */
    private fun queryBindStatue() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val t = deviceViewModel.getDeviceBindStatue(
                    UnBindDeviceSeqData.DeviceType.HELPLOCATOR.ordinal,
                    mImei, viewModel.careObjectId
                )

                t.observe(viewLifecycleOwner) {
                    if (it != null) {
                        when (it.status) {
                            NetWorkConfig.CODE_402 -> {
                                ToLogin.toLogin()
                                DialogLoadingUtils.cancel()
                            }

                            NetWorkConfig.CODE_200 -> {
                                // Only a 200 response continues to the decision logic. A null
                                // emission is ignored.
                                handleBindingState(it.body)
                            }

                            else -> {
                                DialogLoadingUtils.cancel()
                                ToastUtil.shortShow(it.msg)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                DialogLoadingUtils.cancel()
                requireActivity().runOnUiThread { OnError(e).showOnErrorR() }
                e.printStackTrace()
            }
        }
    }
    /**
     * deviceBinding is compared through toString, so "0" and "2" match whatever type the field
     * holds. "0" with haveOml shows the blood-pressure-monitor unbind warning first, other "0" or
     * "2" states save directly, and any other value goes to dispatchBindingState.
     */
    private fun handleBindingState(state: DeviceBindStatueReqData?) {
        state?.let {
            if (state.deviceBinding.toString() == "0" || state.deviceBinding.toString() == "2") {
                if (state.deviceBinding.toString() == "0" && viewModel.haveOml) {
                    // Loading is cancelled because the next step waits on the user's choice in a
                    // dialog.
                    DialogLoadingUtils.cancel()
                    deviceNotBindButElderHaveSync(state)
                } else {
                    saveSosBtn()
                }

            } else {
                dispatchBindingState(state)
            }
        }
    }

    /**
     * Chooses the warning text for a device already in another binding state. The elder-specific
     * text is used when hasBindOmlSphyg is true, the locator text when only haveOml is true, and
     * with neither the bind is saved without a prompt.
     */
    private fun dispatchBindingState(state: DeviceBindStatueReqData?) {
        val redColorSpan = ForegroundColorSpan(Color.RED)
        state?.let {
            if (state.hasBindOmlSphyg) {
                val spannableBuilder = SpannableStringBuilder()
                val unbindDeviceName = String.format("原%s与欧姆龙血压计已建立链接，", viewModel.haveBindDeviceName)
                val bindDeviceTip =
                    String.format("绑定新长者时，会同时解绑原%s和欧姆龙血压计，", viewModel.haveBindDeviceName)
                spannableBuilder.append("$unbindDeviceName${bindDeviceTip}是否确认解绑？")
                //设置字体颜色
                spannableBuilder.setSpan(
                    redColorSpan,
                    unbindDeviceName.length,
                    unbindDeviceName.length + bindDeviceTip.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                prepareSaveDevice(spannableBuilder)
            } else {
                if (viewModel.haveOml) {
                    val spannableBuilder = SpannableStringBuilder()
                    val unbindDeviceName = String.format("原%s与欧姆龙血压计已建立链接，", viewModel.haveBindDeviceName)
                    val bindDeviceTip = String.format(
                        "绑定新求救定位器时，会同时解绑原%s和欧姆龙血压计，",
                        viewModel.haveBindDeviceName
                    )
                    spannableBuilder.append("$unbindDeviceName${bindDeviceTip}是否确认解绑？")
                    //设置字体颜色
                    spannableBuilder.setSpan(
                        redColorSpan,
                        unbindDeviceName.length,
                        unbindDeviceName.length + bindDeviceTip.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    prepareSaveDevice(spannableBuilder)
                } else {
                    saveSosBtn()
                }
            }
        }
    }

    /**
     * A shared confirm dialog: cancelling stops BleMsgHandle and abandons the bind, while
     * confirming continues to saveSosBtn.
     */
    private fun prepareSaveDevice(spannableStringBuilder: SpannableStringBuilder) {
        BaseDialog.Builder(requireContext())
            .setTitle("提示")
            .setSpannableBuilder(spannableStringBuilder)
            .setNegativeButton("取消") { dialog ->
                dialog.dismiss()
                DialogLoadingUtils.cancel()
                BleMsgHandle.stop()
            }
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                saveSosBtn()
            }.create().show()
    }

    /**
     * With no argument, a new bean is built from mImei, with the same value used as both imei and
     * mac. The 205 retry passes the existing bean back in, so its affirm flag is kept.
     */
    private fun saveSosBtn(deviceBean: DeviceBean? =null){
        val bean=deviceBean?:DeviceBean().apply {
            deviceType = "1"
            deviceIterationNumber = "100"
            platformType = "3"
            imei = mImei
            mac = mImei
        }

        DialogLoadingUtils.showLoading(requireContext(), "请稍后")
        // The bean is sent as JSON together with its platformType, which is read back from the
        // same bean.
        familyViewModel.bindSosBtn(176,viewModel.careObjectId,Gson().toJson(bean),bean.platformType).observe(viewLifecycleOwner) {
            // A null emission is ignored, so the loading indicator stays as it was.
            if(it==null){
                return@observe
            }
            if (it.status == NetWorkConfig.CODE_200) {
                DialogLoadingUtils.cancel()
                // After success the user must acknowledge the SOS long-press instruction. Only
                // then is the elder-change event posted, the result set and the activity finished.
                BaseDialog.Builder(requireActivity())
                    .setTitle("提示")
                    .setContentOneGravity(Gravity.CENTER)
                    .setContentOne("请长按SOS按键完成设备注册！")
                    .setPositiveButton("我知道了"){dialog, which ->

                        EventBusUtil.elderMessageMaybeChanged()
                        ToastUtil.show("绑定成功")
                        dialog.cancel()
                        requireActivity().setResult(10)
                        requireActivity().finish()
                    }.create().show()
            } else if (it.status == NetWorkConfig.CODE_205) {  //已被其他长者绑定

                DialogLoadingUtils.cancel()
                BaseDialog.Builder(requireContext())
                    .setTitle("提示")
                    .setContentOne("该求救定位器已被其他长者绑定，确定绑定到${viewModel.careObjectName}长者名下吗?")
                    .setContentOneGravity(Gravity.LEFT)
                    .setNegativeButton("取消") { dialog ->
                        dialog.cancel()
                        BleMsgHandle.stop()
                    }
                    .setPositiveButton(
                        "确定"
                    ) { dialog, _ ->
                        dialog.dismiss()
                        bean.affirmBind = 1
                        DialogLoadingUtils.showLoading(requireContext(), "请稍后")
                        saveSosBtn(bean)
                    }.create().show()

            } else if (it.status == NetWorkConfig.CODE_204) {
                DialogLoadingUtils.cancel()
                BaseDialog.Builder(requireContext())
                    .setTitle("提示")
                    .setContentOne("该设备在测试/正式服务器被绑定，请先解绑后再操作！")
                    .setContentOneGravity(Gravity.LEFT)
                    .setPositiveButton("我知道了") { dialog, which ->
                        dialog.cancel()
                    }.create().show()

            }else if (it.status == NetWorkConfig.CODE_402) {
                DialogLoadingUtils.cancel()
                ToLogin.toLogin()
            }else {
                DialogLoadingUtils.cancel()
                ToastUtil.shortShow(it.msg)
            }
        }
    }
    /**
     * Used when the device is unbound but the elder already has a blood-pressure monitor link. It
     * builds the same red-spanned warning as the haveOml branch in dispatchBindingState and sends
     * it to prepareSaveDevice.
     */
    private fun deviceNotBindButElderHaveSync(state: DeviceBindStatueReqData?) {
        state?.let {
            val spannableBuilder = SpannableStringBuilder()
            val redColorSpan = ForegroundColorSpan(Color.RED)

            val unbindDeviceName = String.format("原%s与欧姆龙血压计已建立链接，", viewModel.haveBindDeviceName)
            val bindDeviceTip =
                String.format("绑定新求救定位器时，会同时解绑原%s和欧姆龙血压计，", viewModel.haveBindDeviceName)
            spannableBuilder.append("$unbindDeviceName${bindDeviceTip}是否确认解绑？")

            //设置字体颜色
            spannableBuilder.setSpan(
                redColorSpan,
                unbindDeviceName.length,
                unbindDeviceName.length + bindDeviceTip.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            prepareSaveDevice(spannableBuilder)
        }
    }

}
