/*
 * Declares the two find-device operations an implementation must supply; both are suspend
 * functions and both may return null.
 */
package com.valrovex.business.respository

import com.valrovex.business.base.bean.reqbean.FindDeviceListReqBean
import com.valrovex.business.base.bean.reqbean.FindDeviceReqData

interface FindDeviceRepositoryApi {

    /**
     * 获取所有查找设备列表
     */
    suspend fun getDeviceList(): FindDeviceListReqBean?

    /**
     * 打开查找
     */
    suspend fun openFind(careObjectId: String, deviceType: String): FindDeviceReqData?
}
