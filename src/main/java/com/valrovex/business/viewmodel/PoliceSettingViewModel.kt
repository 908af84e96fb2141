/*
 * Loads and saves alarm settings for a care object through PoliceSetRepository and caches the
 * alarm time choices from DeviceTimeRepository. queryPoliceSet fills policeTimeList before
 * fetching the settings, so the time choices can be read once the settings arrive. The settings
 * list is sent as one Gson JSON string.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.EnumBean
import com.valrovex.business.base.bean.reqbean.QueryPoliceSetReqData
import com.valrovex.business.base.bean.reqbean.RequestPoliceSetData
import com.valrovex.business.respository.DeviceTimeRepository
import com.valrovex.business.respository.PoliceSetRepository

class PoliceSettingViewModel : ViewModel() {

    var policeTimeList = listOf<EnumBean.BodyBean.DataBean>()

    suspend fun queryPoliceSet(careObjectId: String): QueryPoliceSetReqData {
        queryPoliceTime()
        return PoliceSetRepository().queryPoliceSet(careObjectId)!!
    }

    suspend fun savePoliceSet(
        careObjectId: String,
        list: List<RequestPoliceSetData>
    ): BaseReqDataT<Any> {
        return PoliceSetRepository().updatePoliceSet(careObjectId, Gson().toJson(list))!!
    }

    suspend fun queryPoliceTime(): List<EnumBean.BodyBean.DataBean> {
        // Only a non-empty cached list is reused. A failed or empty result leaves the cache empty,
        // so the next call queries again.
        if (policeTimeList.isNotEmpty())
            return policeTimeList
        else {
            val reqData =
                DeviceTimeRepository().queryEnumList("alarm_time_type")
            val list = if (reqData?.status == NetWorkConfig.CODE_200) {
                // Entries are ordered by their key before caching.
                reqData!!.body!!.data!!.sortedBy { it.key }
            } else {
                listOf()
            }
            policeTimeList = list
            return list
        }
    }

}
