/*
 * Reads and writes the badge wearing mode for one careObjectId on a single path: GET reads it, and
 * PUT changes it with an integer modeType.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.DeviceModeBean
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * Both methods accept a nullable careObjectId, and Retrofit drops a null query value from the URL.
 */
interface DeviceWorkModeApi {

    /**
     * 获取胸牌穿戴模式
     */
    @GET("api/v1.0/installtoolApp/individual/deviceMode")
    suspend fun findDeviceMode(
        @retrofit2.http.Query("careObjectId") careObjectId: String?
    ): DeviceModeBean


    /**
     * 提交胸牌穿戴模式
     */
    @PUT("api/v1.0/installtoolApp/individual/deviceMode")
    suspend fun commitDeviceMode(
        @retrofit2.http.Query("careObjectId") careObjectId: String?,
        @retrofit2.http.Query("modeType") mode: Int
    ): BaseReqDataT<Any>
}
