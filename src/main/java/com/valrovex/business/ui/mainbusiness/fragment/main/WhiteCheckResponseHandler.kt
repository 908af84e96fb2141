/*
 * Handles a whitelist-check result for a tapped phone device on CallPhoneFraSingle. It first
 * closes the loading dialog and shows a network-error toast when the result is null. Otherwise it
 * branches on body.whiteListType: types 1 and 2 show guidance, type 3 opens a confirm dialog whose
 * action dials the device and then notifies the backend, and any other value shows the server
 * message. It reads requireActivity, lifecycleScope and dialogViewModel, so the fragment must be
 * attached when it runs.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import androidx.lifecycle.lifecycleScope

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.CallPhoneUtils
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.CallFragmentDevice
import com.valrovex.business.base.bean.reqbean.WhiteCheckBean
import com.valrovex.business.ui.dialog.PhoneDeviceClickDialog
import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun CallPhoneFraSingle.onWhiteCheck(
    bean: WhiteCheckBean?, deviceBean: CallFragmentDevice.BodyBean.WhiteDeviceInfoListBean
) {
    // Cancelling first means the spinner is cleared on every path, including the null result.
    DialogLoadingUtils.cancel()
    if (bean == null) {
        ToastUtil.show("网络异常")
        return
    }
    when (bean.body?.whiteListType) {
        1 -> {//不在白名单内
            // For orgType 1 the toast names the binding person from the check result. For other
            // orgTypes it names the device description and points the user to the operating unit.
            if (deviceBean.orgType == 1) {
                ToastUtil.show("请联系设备安装人" + bean.body?.bindingName + "设置通话白名单")
            } else {
                ToastUtil.show("您不在长者" + deviceBean.deviceDesc + "的通话白名单内，请您联系运营单位添加！")
            }

        }

        2 -> {//在设备中的通话白名单还未生效，请等待生效后再试
            ToastUtil.show("您在设备中的通话白名单还未生效，请等待生效后再试")
        }

        3 -> {//在白名单内
            val dex = deviceBean.positionDesc
            // Types 2, 5, 6 and 55–57 put positionDesc into the label, -1 shows the msisdn, and
            // unlisted types fall back to deviceDesc.
            var string = when (deviceBean.deviceType) {
                -1 -> {
                    "呼叫 ${deviceBean.msisdn}"
                }

                0 -> {
                    "拨打长者 监护手表"
                }

                1 -> {
                    "拨打长者 求救定位器"
                }

                2, 6 -> {
                    "拨打$dex 活动探测对讲器"
                }

                3 -> {
                    "拨打长者 定位手环"
                }

                5 -> {
                    "拨打$dex 跌倒报警器"
                }

                55, 56, 57 -> {
                    "拨打$dex 无线对讲分机"
                }

                else -> "拨打长者 ${deviceBean.deviceDesc}"
            }
            PhoneDeviceClickDialog(
                requireActivity(),
                string,
                R.mipmap.img_phone_call_device
            ) {
                // Because this runs in the fragment's lifecycleScope, destroying the fragment
                // cancels both the dial sequence and the collectLatest below.
                lifecycleScope.launch {
                    try {
                        val context = BaseApplication.getContext()
                        // Without a SIM card the dialog stays open and nothing is dialled or sent.
                        if (!CallPhoneUtils.ishasSimCard(context)) {
                            ToastUtil.shortShow(getString(R.string.qingcharusimka))
                            return@launch
                        }
                        it.dismiss()
                        // A null msisdn is passed as an empty string.
                        CallPhoneUtils.callPhone(
                            requireActivity(), deviceBean.msisdn ?: ""
                        )
                        // The incoming-call notice is sent only after dialling starts. Each value
                        // the flow emits just writes a log line.
                        dialogViewModel.sendOutPhone(
                            deviceBean.iotDeviceId ?: "",
                            deviceBean.deviceType
                        ).collectLatest {
                            Logger.d("下发来电通知")

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.show()
        }

        else -> {
            // A null body or any unlisted whiteListType ends here and shows bean.msg.
            ToastUtil.show(bean.msg)
        }
    }

}
