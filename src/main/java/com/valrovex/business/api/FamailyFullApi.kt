/*
 * Covers family-side calls on a care relationship: removing a family contact, reading the family
 * message for a careObjectId, and requesting a real-time location for one device. getFamilyMessage
 * and getSusFamilyMessage hit the same GET, one as an RxJava Observable and one as a suspend call.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface FamailyFullApi {
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @HTTP(method = "POST", path = "api/v1.0/familyApp/deleteFamilyMember", hasBody = true)
    fun deleteOlaman(
        @Field("contactsId") relationId: String,
    ): Observable<BaseReqDataT<Any?>>

    /**
     * 获取个管家信息
     */
    @GET("api/v1.0/familyApp/familyMessage")
    fun getFamilyMessage(
        @Query("careObjectId") careObjectId: String?,
    ): Observable<FamilyMessageReqData>

    /**
     * 获取个管家信息
     */
    @GET("api/v1.0/familyApp/familyMessage")
    suspend fun getSusFamilyMessage(
        @Query("careObjectId") careObjectId: String?,
    ): FamilyMessageReqData

    /**
     * 查找长者所选设备的当前位置
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/realTimeTrack")
    suspend fun findElder(
        @Field("careObjectId") careObjectId: String,
        @Field("deviceType") deviceType: Int?,
        @Field("deviceId") deviceId: String,
    ): BaseReqDataT<Any>

}
