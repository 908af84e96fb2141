/*
 * Abstracts the data source for a member center screen. It offers a synchronous elder list, a
 * suspending price lookup by care object and day count that may yield null, and a payment-record
 * page returned as a MutableLiveData holding a nullable result.
 */
package com.valrovex.business.api

import androidx.lifecycle.MutableLiveData

import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.business.base.bean.reqbean.DeviceFeeReqData
import com.valrovex.business.base.bean.reqbean.PolicePayRecordReqData

interface PoliceMemberCenterRepositoryApi {

    fun queryElderMessage(): List<OldManMessageReqData.BodyBean.DataBean>
    suspend fun queryVipPrice(careObjectId: String, days: String): DeviceFeeReqData?
    fun queryElderPayRecord(
        careobjectId: String?,
        currentPage: String?
    ): MutableLiveData<PolicePayRecordReqData?>

}
