/*
 * Declares the Retrofit suspend endpoints for toilet-area device setup. They cover room templates
 * for an area, the stored area list and config for a configId, and the fall/SOS care settings.
 * They also upload function parameters, the shielded-area list and a photo. Every response is
 * wrapped in BaseReqDataT.
 */
package com.valrovex.business.tcSetUp.api

import com.valrovex.appbase.bean.reqbean.BaseDataT
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.CallAlarmKeywordBean
import com.valrovex.business.tcSetUp.bean.BarrierInfo
import com.valrovex.business.tcSetUp.bean.TemplateInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface DevSetupApi {

    @GET("api/v2.0/device/toilet/area/config/list")
    suspend fun getRoomTemplates(@Query("areaId") areaId: String): BaseReqDataT<BaseDataT<TemplateInfo>>

    @POST("api/v2.0/device/toilet/devie/config")
    suspend fun postFunctionParam(@Body body: RequestBody): BaseReqDataT<Any>

    @GET("api/v2.0/device/toilet/area/config")
    suspend fun getOldAreaInfo(@Query("configId") configId: String): BaseReqDataT<BaseDataT<BarrierInfo>>

    /**
     * The shielded-area list goes as a single multipart part, so the caller must already have
     * serialised it into a RequestBody.
     */
    @Multipart
    @POST("api/v2.0/device/toilet/area/config")
    suspend fun postAreaInfo(@Part("shieldedAreaList") shieldedAreaList: RequestBody): BaseReqDataT<Any>

    @GET("api/v2.0/device/toilet/config")
    suspend fun getOldConfigInfo(@Query("configId") configId: String): BaseReqDataT<TemplateInfo>

    /**
     * pageType defaults to "5", so callers normally pass only objectId.
     */
    @GET("api/v1.0/care-config/get")
    suspend fun requestFallSosSetting(@Query("objectId") objectId: String,
                                      @Query("pageType") pageType: String = "5"): BaseReqDataT<CallAlarmKeywordBean>

    /**
     * configId and photo are both raw RequestBody parts; the caller picks the media type and the
     * encoding for each one.
     */
    @Multipart
    @POST("api/v2.0/device/toilet/config/photo")
    suspend fun postPhoto(@Part("configId") configId: RequestBody, @Part("photo") photo: RequestBody): BaseReqDataT<Any>
}
