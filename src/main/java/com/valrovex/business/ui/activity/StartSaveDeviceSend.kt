/*
 * Saves the binding through sendSyscFun without connecting, passing the bean's device type and
 * iteration number into saveSuccess.
 */
package com.valrovex.business.ui.activity

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.bean.reqbean.BindDeviceReqData
import com.orhanobut.logger.Logger

/**
 * 开始正常存储，不连接设备
 */
internal suspend fun BindDeviceActivity.startSaveDeviceSend(reqData: BaseReqDataT<BindDeviceReqData?>,  bean: DeviceBean) {
    try {
        sendSyscFun {
            saveSuccess(reqData.body, deviceType = bean.deviceType,deviceNewIterationNumber = bean.deviceIterationNumber)
        }
    } catch (e: java.lang.Exception) {
        // Failures are only logged; a null message becomes the text "null" through toString.
        Logger.e(e.message.toString())
    }
}
