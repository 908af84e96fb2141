/*
 * Reads and changes a care object's device work mode through DeviceWorkModeApi. Each method builds
 * a fresh service. If the service or the response is null, it shows a toast and returns null;
 * otherwise it returns the response unchanged.
 */
package com.valrovex.business.respository

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.api.DeviceWorkModeApi
import com.valrovex.business.base.bean.reqbean.DeviceModeBean

class DeviceModeSetRepository {
    suspend fun getDeviceMode(careobjectId:String): DeviceModeBean? {
        var deviceWorkModeApi: DeviceWorkModeApi? =
            RetrofitServiceBuilder.Builder(DeviceWorkModeApi::class.java).create()
                .createService<DeviceWorkModeApi>()
        if (deviceWorkModeApi == null) {
            ToastUtil.show("网络连接失败")
            return null
        }
        var t = deviceWorkModeApi.findDeviceMode(careobjectId)
        // The labeled return inside apply leaves the function with a non-null response, so only a
        // null response reaches the toast and the final return null.
        t?.apply {
            return@getDeviceMode this
        } ?: ToastUtil.show("网络连接失败")
        return null
    }

    suspend fun changeDeviceMode(careobjectId: String, modeType: Int): BaseReqDataT<Any>? {
        var deviceWorkModeApi: DeviceWorkModeApi? =
            RetrofitServiceBuilder.Builder(DeviceWorkModeApi::class.java).create()
                .createService<DeviceWorkModeApi>()
        if (deviceWorkModeApi == null) {
            ToastUtil.show("网络连接失败")
            return null
        }
        // modeType is passed through without any check, and whatever reply the server sends,
        // including a failure, is handed back to the caller.
        var t = deviceWorkModeApi.commitDeviceMode(careobjectId, modeType)
        t?.apply {
            return@changeDeviceMode this
        } ?: ToastUtil.show("网络连接失败")
        return null
    }
}
