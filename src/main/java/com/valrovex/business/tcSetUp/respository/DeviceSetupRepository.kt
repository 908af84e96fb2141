/*
 * Exposes the device-setup HTTP calls as suspend functions, which coroutine callers must invoke.
 * One Retrofit service is built per repository instance against the device API base URL. Reads
 * pass identifiers straight through to the service. Writes first serialize their beans with Gson
 * into JSON request bodies. Every method returns null instead of calling when the service is null.
 */
package com.valrovex.business.tcSetUp.respository

import android.util.Log
import com.google.gson.Gson
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.bean.reqbean.BaseDataT
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.base.bean.reqbean.CallAlarmKeywordBean
import com.valrovex.business.tcSetUp.api.DevSetupApi
import com.valrovex.business.tcSetUp.bean.BarrierInfo
import com.valrovex.business.tcSetUp.bean.TemplateInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class DeviceSetupRepository {

    /**
     * The nullable cast, together with the safe calls below, lets every method return null rather
     * than throw when no service was created.
     */
    private val setupDeviceApi = RetrofitServiceBuilder.Builder(DevSetupApi::class.java)
            .setSpecialUrl(BaseApi.DEVICE_URL_API).create().createService() as DevSetupApi?

    suspend fun getOldConfigInfo(configId: String): BaseReqDataT<TemplateInfo>?{
        return setupDeviceApi?.getOldConfigInfo(configId)
    }

    suspend fun  getRoomTemplates(areaId: String): BaseReqDataT<BaseDataT<TemplateInfo>>?{
        return setupDeviceApi?.getRoomTemplates(areaId)
    }

    suspend fun  getAreaInfo(configId: String): BaseReqDataT<BaseDataT<BarrierInfo>>?{
        return setupDeviceApi?.getOldAreaInfo(configId)
    }

    suspend fun postFunctionParam(info: TemplateInfo): BaseReqDataT<Any>?{
        // The whole TemplateInfo is sent as one JSON object, with an explicit UTF-8 charset.
        var body = Gson().toJson(info).toRequestBody("application/json;charset=utf-8".toMediaType())
        return setupDeviceApi?.postFunctionParam(body)
    }

    suspend fun postAreaInfo(list: List<BarrierInfo>): BaseReqDataT<Any>?{
        var body = Gson().toJson(list).toRequestBody("application/json;charset=utf-8".toMediaType())
        // The list is serialized a second time here just for logging, at error level.
        Log.e("postAreaInfo:", Gson().toJson(list))
        return setupDeviceApi?.postAreaInfo(body)
    }

    suspend fun postPhoto(configId: String,photo:String): BaseReqDataT<Any>? {
        // Both parts are plain string bodies, so the photo travels as text, not as file bytes.
        var id = configId.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        var file = photo.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        return setupDeviceApi?.postPhoto(id,file)
    }

    /**
     * The service is always given the same fixed argument, so callers supply nothing.
     */
    suspend fun  requestFallSosSetting(): BaseReqDataT<CallAlarmKeywordBean>? =
        setupDeviceApi?.requestFallSosSetting("valrovex")
}
