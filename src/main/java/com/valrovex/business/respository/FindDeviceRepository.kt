/*
 * Implements the find-device contract with one FindDeviceApi service built at construction and
 * reused by all three calls. When that service is null, each method shows a fixed short toast
 * through ToastUtil.shortShow and returns null, instead of using the shared disconnect helper seen
 * in the other repositories.
 */
package com.valrovex.business.respository

import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.api.FindDeviceApi
import com.valrovex.business.base.bean.reqbean.FindDeviceListReqBean
import com.valrovex.business.base.bean.reqbean.FindDeviceReqData
import com.valrovex.business.base.bean.reqbean.FindOneRecordHttpBean

class FindDeviceRepository : FindDeviceRepositoryApi {

    private val findDeviceApi = RetrofitServiceBuilder.Builder(
            FindDeviceApi::class.java
    ).create().createService() as FindDeviceApi?

    override suspend fun getDeviceList(): FindDeviceListReqBean?{
        return if (null != findDeviceApi) {
            findDeviceApi.getDeviceList()
        } else {
            ToastUtil.shortShow("网络未连接")
            null
        }
    }

    override suspend fun openFind(careObjectId: String, deviceType: String): FindDeviceReqData? {
        return if (null != findDeviceApi) {
            findDeviceApi.openFind(careObjectId, deviceType)
        } else {
            ToastUtil.shortShow("网络未连接")
            null
        }
    }

    /**
     * This method is not part of FindDeviceRepositoryApi, so it can only be reached through this
     * concrete type, and a null recordId is sent as an empty string.
     */
    suspend fun getFindResult(recordId: String?): FindOneRecordHttpBean? {
        return if (null != findDeviceApi) {
            findDeviceApi.getFindResult(recordId ?: "")
        } else {
            ToastUtil.shortShow("网络未连接")
            null
        }
    }
}
