/*
 * Declares the Retrofit endpoints for medication reminders belonging to one care object. Reading,
 * adding and editing all use the same path, while deletion uses a /delete sub-path. Each call
 * returns a cold RxJava Observable, so no request goes out until something subscribes.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.MediacateReqData

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface MediacateApi {

    /**
     * If careObjectId is null, Retrofit leaves the query parameter out entirely.
     */
    @GET("api/v1.0/installtoolApp/individual/remind")
    fun queryMediacation(
        @Query("careObjectId") careObjectId: String?
    ): Observable<MediacateReqData>

    /**
     * The time is sent as separate hourNum and minuteNum strings. The update call sends the same
     * names plus taskId as query parameters, because that PUT is not form-encoded.
     */
    @FormUrlEncoded
    @POST("api/v1.0/installtoolApp/individual/remind")
    /**
     * 新增用药提醒
     */
    fun addMediacation(
        @Field("hourNum") hour: String?,
        @Field("minuteNum") minute: String?,
        @Field("careObjectId") careObjectId: String?
    ): Observable<BaseReqDataT<Any>>

    /**
     * 更新用药提醒
     */
    @PUT("api/v1.0/installtoolApp/individual/remind")
    fun updateMediacation(
        @Query("hourNum") hour: String?,
        @Query("minuteNum") minute: String?,
        @Query("careObjectId") careObjectId: String?,
        @Query("taskId") taskId: String?
    ): Observable<BaseReqDataT<Any>>

    /**
     * 删除用药提醒
     */
    @FormUrlEncoded
    @POST("api/v1.0/installtoolApp/individual/remind/delete")
    fun deleteMediacation(
        @Field("taskId") taskId: String?,
        @Field("careObjectId") careObjectId: String?
    ): Observable<BaseReqDataT<Any>>


}
