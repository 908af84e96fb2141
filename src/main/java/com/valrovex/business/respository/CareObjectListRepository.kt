/*
 * Fetches family information for a care object and sends a findElder request through
 * FamailyFullApi, each on a newly built Retrofit service. A null service shows
 * ToastUtil.netWorkDisConnected() and yields null, so callers must handle a null result as well as
 * the status the server returns.
 */
package com.valrovex.business.respository

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.api.FamailyFullApi
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqData

class CareObjectListRepository {


    suspend fun getFamilyMessage(careObject:String):FamilyMessageReqData?{
        val apis = RetrofitServiceBuilder.Builder(FamailyFullApi::class.java).create().createService() as FamailyFullApi?
        apis?.let {
            return it.getSusFamilyMessage(careObject)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }

    /**
     * Only deviceType may be null; it is passed through unchanged.
     */
    suspend fun findElder(careObjectId: String, deviceType: Int?, deviceId: String): BaseReqDataT<Any>? {
        val apis = RetrofitServiceBuilder.Builder(FamailyFullApi::class.java).create().createService() as FamailyFullApi?
        apis?.let {
            return it.findElder(careObjectId, deviceType, deviceId)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }
}
