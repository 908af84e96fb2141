/*
 * Holds the elder list, the selected elder and a per-care-object store of entered day and money
 * values for one screen. The list is loaded from PoliceMemberRepository straight into
 * elderMessage. Prices come back as LiveData built from a flow, so each getElderPrice call starts
 * its own query.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.business.base.bean.reqbean.DeviceFeeReqData
import com.valrovex.business.respository.PoliceMemberRepository

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class PoliceMemberCenterModel : ViewModel() {

    var elderMessage: MutableLiveData<List<OldManMessageReqData.BodyBean.DataBean>> =
        MutableLiveData()

    var itemSeleted: MutableLiveData<OldManMessageReqData.BodyBean.DataBean> = MutableLiveData()

    fun getCurrentItemData(data: OldManMessageReqData.BodyBean.DataBean) {
        itemSeleted.value = data
    }

    fun getElderMessage_2() {
        // The repository call runs on the calling thread and its result is set with setValue, so
        // this must be called from the main thread.
        elderMessage.value = PoliceMemberRepository().queryElderMessage()
    }

    /**
     * Any error from the price query is caught, and the returned LiveData then emits
     * null.
     */
    fun getElderPrice(day: String, careObjectId: String): LiveData<DeviceFeeReqData?> =
        flow { emit(PoliceMemberRepository().queryVipPrice(careObjectId, day)) }.catch { emit(null) }
            .asLiveData()

    val map: MutableMap<String, Pair<String, String>> = mutableMapOf()
    /**
     * A later save for the same careObjectId replaces the earlier pair, and getSaveMes returns
     * null for an id never saved.
     */
    fun saveInputMes(careObjectId: String, day: String, money: String) {
        map[careObjectId] = Pair(day, money)
    }

    fun getSaveMes(careObjectId: String): Pair<String, String>? {
        return map[careObjectId]
    }
}
