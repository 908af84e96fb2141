/*
 * Declares a Retrofit GET request that fetches a care object's track records between two times.
 * The result comes wrapped in BaseReqDataT and BaseDataT around MapElderTrackInfo.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseDataT
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.normal.MapElderTrackInfo

import retrofit2.http.GET
import retrofit2.http.Query

interface MapElderPositionApi {

    /**
     * It is a suspend function, so call it from a coroutine. Retrofit adds careObjectId, startTime
     * and endTime to this relative path as query parameters.
     */
    @GET("api/v1.0/familyApp/track/list")
    suspend fun movePositionByDate(
        @Query("careObjectId") careObjectId: String?,//客户id
        @Query("startTime") startTime: Long, //开始时间
        @Query("endTime") endTime: Long, //结束时间
    ): BaseReqDataT<BaseDataT<MapElderTrackInfo>>
}
