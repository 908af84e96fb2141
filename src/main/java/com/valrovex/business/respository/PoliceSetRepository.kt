/*
 * Reads and updates the police alarm settings of one care object through PoliceSetApi. Unlike the
 * other repositories, neither call shows a toast: a missing service simply yields null.
 */
package com.valrovex.business.respository

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.api.PoliceSetApi
import com.valrovex.business.base.bean.reqbean.QueryPoliceSetReqData

class PoliceSetRepository {

    suspend fun queryPoliceSet(careObjectId: String): QueryPoliceSetReqData? {
        return RetrofitServiceBuilder.Builder(PoliceSetApi::class.java).create()
            .createService<PoliceSetApi>()
            ?.queryPoliceSet(careObjectId)
    }

    /**
     * The alarm settings travel as one string, passed through unchanged.
     */
    suspend fun updatePoliceSet(
        careObjectId: String,
        alarmSetList: String
    ): BaseReqDataT<Any>? {
        return RetrofitServiceBuilder.Builder(PoliceSetApi::class.java).create()
            .createService<PoliceSetApi>()
            ?.updatePoliceSet(careObjectId, alarmSetList)
    }

}
