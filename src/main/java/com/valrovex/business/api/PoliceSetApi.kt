/*
 * Reads and writes the alarm mode settings for one care object through the v2 endpoint, using
 * suspending calls on a single path.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.QueryPoliceSetReqData

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PoliceSetApi {

    @GET("api/v1.0/familyApp/alarmModeSet/v2")
    suspend fun queryPoliceSet(@Query("careObjectId") careObjectId: String): QueryPoliceSetReqData

    /**
     * The whole alarmSetList is sent as one form-encoded string, so the caller serializes the list
     * before the call.
     */
    @POST("api/v1.0/familyApp/alarmModeSet/v2")
    @FormUrlEncoded
    suspend fun updatePoliceSet(
        @Field("careObjectId") careObjectId: String,
        @Field("alarmSetList") alarmSetList: String
    ): BaseReqDataT<Any>


}
