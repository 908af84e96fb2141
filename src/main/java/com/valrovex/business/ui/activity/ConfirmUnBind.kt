/*
 * Asks the view model to unbind a device and acts on each observed reply by status: 402 goes to
 * login, 200 refreshes elder and device data and posts a change event, and any other status shows
 * its message.
 */
package com.valrovex.business.ui.activity

import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.tool.utils.EventBusUtil

suspend fun DeviceMessageActivity.confirmUnBind(unBindType:String,deviceSign:String, careObjectId:String?){
    deviceViewModel.unBindDevice(unBindType, deviceSign,careObjectId)
        .observe(this) {
            // Closes the loading dialog for every reply; a null reply falls to the else branch.
            DialogLoadingUtils.cancel()
            when (it?.status) {
                NetWorkConfig.CODE_402 -> ToLogin.toLogin()
                NetWorkConfig.CODE_200 -> {
                    loadElderData()
                    loadAllDevice()
                    EventBusUtil.elderMessageMaybeChanged()
                }

                else -> {
                    ToastUtil.shortShow(it?.msg)
                }
            }
        }
}
