package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.OldManMessageByCareObjectId
import com.valrovex.business.base.bean.reqbean.RecentCareobjectMessageReqData
import com.valrovex.business.base.bean.reqbean.SaveElderReqData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * <pre>
 *     @desc  : 功能:老人管
 * </pre>
 */
interface CareElderlyApi {
    /**
     * 查询被关注对象近期信息
     */
    @GET("api/v1.0/familyApp/recentCareObject")
    suspend fun getRecentCareObjectMessage(): RecentCareobjectMessageReqData

    /**
     * 添加老人(新)
     */

    @FormUrlEncoded
    @POST("api/v1.0/familyApp/account/elder/family")
    suspend fun addElder(
        @Field("careObject") careObjectList: String,
        @Field("emergencyContactsList") emergencyContacts: String,
        @Field("kinsfolkContactsList") kinsfolkContacts: String
    ): SaveElderReqData

    /**
     * 修改老人(新)
     */
    @FormUrlEncoded
    @PUT("api/v1.0/familyApp/account/elder/family")
    suspend fun changeElderly(
        @Field("careObject") careObjectList: String,
        @Field("emergencyContactsList") emergencyContacts: String,
        @Field("kinsfolkContactsList") kinsfolkContacts: String
    ): SaveElderReqData

    /**
     * 添加老人
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/account/elder/contact")
    suspend fun startSaveCareObject(
        @Field("binderObject") binderObject: String
    ): BaseReqDataT<Any>

    /**
     * 修改老人
     */
    @PUT("api/v1.0/familyApp/account/elder")
    fun updateEldrlyAndEmergencyNew(
        @Query("careObject") careObjectList: String,
        @Query("emergencyContactsList") emergencyContacts: String,
        @Query("kinsfolkContactsList") kinsfolkContacts: String
    ): Observable<SaveElderReqData>


    /**
     * 获取单一老人信息(新)
     */
    @GET("api/v1.0/familyApp/account/elder")
    suspend fun getOldManMessageById(@Query("careObjectId") careObjectId: String?): OldManMessageByCareObjectId

    /**
     * 删除老人
     */
    @DELETE("api/v1.0/installtoolApp/individual/careObjectContacts")
    fun deleteOldManMessageById(@Query("careObjectId") careObjectId: String?): Observable<BaseReqDataT<Any>>


    /**
     * 依次保存监护对象
     */
    @POST("api/v1.0/familyApp/bindingCareObjectList")
    @FormUrlEncoded
    fun saveCareObject(
        @Field("binderObject") binderObject: String?
    ): Observable<BaseReqDataT<Any>>


    /**
     * 取消关注当前老人
     */
    @POST("api/v1.0/familyApp/deleteCareObject")
    @FormUrlEncoded
    fun cancleFollowCareObject(
        @Field("relationId") relationId: String?
    ): Observable<BaseReqDataT<Any>>


    /**
     * 修改关注关系
     */
    @POST("api/v1.0/familyApp/updateBindingCareObject")
    @FormUrlEncoded
    fun updateCareobject(
        @Field("relationId") relationId: String?,
        @Field("relationDesc") relationDesc: String?
    ): Observable<BaseReqDataT<Any>>

}
