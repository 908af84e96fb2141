/*
 * Reads and writes per-elder settings through DeviceTimeApi. Every method builds a fresh service
 * and uses a safe call, so a missing service gives null with no toast, and callers must handle
 * that themselves. queryShowOptions repeats the builder chain inline, while the rest share
 * service().
 */
package com.valrovex.business.respository

import com.google.gson.Gson
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.api.DeviceTimeApi
import com.valrovex.business.base.bean.reqbean.CallAlarmKeywordBean
import com.valrovex.business.base.bean.reqbean.CareConfigBean
import com.valrovex.business.base.bean.reqbean.DoorPasswordBean
import com.valrovex.business.base.bean.reqbean.SettingOptionBean
import com.valrovex.business.base.bean.reqbean.mysetting.DeviceSettingBean

/**
 * 选项按钮界面
 */
class MyElderSettingRepository {
    /**
     * 获取界面显示按钮
     */
    suspend fun queryShowOptions(careObjectId: String): SettingOptionBean? {
        return RetrofitServiceBuilder.Builder(
            DeviceTimeApi::class.java
        ).create().createService<DeviceTimeApi>()?.queryShowOptions(careObjectId)
    }

    /**
     * The service is not cached: each call to service() runs the builder again, so every request
     * gets its own instance.
     */
    private fun service() = RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java).create().createService<DeviceTimeApi>()

    suspend fun requestFixParamsSetting(): BaseReqDataT<DeviceSettingBean>? = service()?.requestFixParamsSetting()

    suspend fun requestCallAlarmKeywords(pageType: String): BaseReqDataT<CallAlarmKeywordBean>? =
        service()?.requestCallAlarmKeywords(pageType)

    /**
     * The list is turned into a JSON array string by a new Gson instance, so an empty list is sent
     * as "[]". pageType goes first in the API call even though it is the second parameter here.
     */
    suspend fun postCallAlarmKeywords(list: List<CareConfigBean>, pageType: String): BaseReqDataT<Any>? =
        service()?.postCallAlarmKeywords(pageType, Gson().toJson(list))

    suspend fun queryDoorPassword(careObjectId: String): BaseReqDataT<DoorPasswordBean>? =
        service()?.queryDoorPassword(careObjectId)

    /**
     * authorize is an Int sent alongside the password, and no values are checked here.
     */
    suspend fun setDoorPassword(careObjectId: String, password: String, authorize: Int): BaseReqDataT<Any>? =
        service()?.setDoorPassword(careObjectId, password, authorize)
}
