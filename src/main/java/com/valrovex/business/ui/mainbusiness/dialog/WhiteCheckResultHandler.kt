/*
 * Acts on a whitelist check result for the alarm. It always cancels the loading dialog first, then
 * either shows a toast or places the call with the stored type.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.bean.reqbean.WhiteCheckBean

class WhiteCheckResultHandler(private val alarm: GlobalDialogAlarm, private val type: Int) {

    fun handle(bean: WhiteCheckBean?) {
        DialogLoadingUtils.cancel()

        bean ?: let {
            ToastUtil.show("网络异常")
            return
        }

        val body = bean.body

        // A null body, or any whitelist type other than 1, 2 or 3, shows the bean's own message.
        when (body?.whiteListType) {

            1 -> {
                if (alarm.jpushAlarmBean?.orgType == "1") {
                    ToastUtil.show("请联系设备安装人${bean.body?.bindingName}设置通话白名单")
                } else {
                    ToastUtil.show("您不在长者${alarm.jpushAlarmBean?.deviceTypeDesc}的通话白名单内，请您联系运营单位添加！")
                }
            }

            2 -> {
                ToastUtil.show("您在设备中的通话白名单还未生效，请等待生效后再试")
            }

            3 -> {
                // Only type 3 dials, and it throws if the alarm bean is null.
                with(alarm.jpushAlarmBean!!) { alarm.callTelPhone(this.devicePhone, type) }
            }

            else -> ToastUtil.show(bean.msg)
        }
    }

}
