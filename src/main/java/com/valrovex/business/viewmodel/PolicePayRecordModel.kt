/*
 * Turns page requests into pay-record results. queryData packs the care object id and page number
 * into a map, and switchMap passes each new map to PoliceMemberRepository.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.valrovex.business.base.bean.reqbean.PolicePayRecordReqData
import com.valrovex.business.respository.PoliceMemberRepository

import java.util.HashMap

class PolicePayRecordModel : ViewModel() {
    private var parmasData: MutableLiveData<HashMap<String, String>> = MutableLiveData()
    /**
     * The query runs only while elderPayRecordData is observed, and a new map drops the previous
     * request's LiveData.
     */
    val elderPayRecordData: LiveData<PolicePayRecordReqData?> =
        parmasData.switchMap {
            PoliceMemberRepository().queryElderPayRecord(
                it["careobjectId"],
                it["currentPage"]
            )
        }

    fun queryData(mCareobjectId: String, currentPage: Int) {
        val hashMap = hashMapOf<String, String>().apply {
            put("careobjectId", mCareobjectId)
            // The page travels as text, for example page 3 is stored as "3".
            put("currentPage", currentPage.toString())
        }
        parmasData.value = hashMap
    }


}
