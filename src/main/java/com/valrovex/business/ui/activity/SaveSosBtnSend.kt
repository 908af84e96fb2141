/*
 * Runs the save through sendSyscFun, whose block signals a possible elder-data change before
 * handing the request body to saveSuccess.
 */
package com.valrovex.business.ui.activity

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.BindDeviceReqData
import com.valrovex.business.base.tool.utils.EventBusUtil
import com.orhanobut.logger.Logger

/**
 * sos按钮连接存储
 */
internal suspend fun BindDeviceActivity.saveSosBtnSend(reqData: BaseReqDataT<BindDeviceReqData?>) {
    try {
        sendSyscFun {
            EventBusUtil.elderMessageMaybeChanged()
            // The body is nullable and is passed on as is.
            saveSuccess(reqData.body)
        }
    } catch (e: Exception) {
        // Exceptions thrown out of sendSyscFun are printed and logged with a startConnectSosBtn
        // prefix, not rethrown.
        e.printStackTrace()
        Logger.e("startConnectSosBtn" + e.message)
    }
}
