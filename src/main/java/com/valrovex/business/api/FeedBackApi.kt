/*
 * Handles user feedback: submitting an opinion with device and app details, paging through past
 * feedback, reading the unread reply count and marking a reply as read.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.FeedBackResultItemBean
import com.valrovex.business.base.bean.reqbean.FeedBackUnreadBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface FeedBackApi {

    /**
     * A form-encoded POST returning a cold RxJava Observable. Null arguments are dropped from the
     * form, and file is sent as a plain text field, not as a multipart upload.
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/opinionFeedback")
    fun feedback(
        @Field("opinion") opinion: String?,
        @Field("deviceType") deviceType: String?,
        @Field("deviceModel") deviceModel: String?,
        @Field("deviceVersion") device_version: String?,
        @Field("telephoneNum") telephoneNum: String?,
        @Field("appVersion") appVersion: String?,
        @Field("name") name: String?,
        @Field("file") file: String?
    ): Observable<BaseReqDataT<Any?>>


    /**
     * 获取意见反馈列表
     */
    @GET("api/v1.0/familyApp/opinionFeedback/list")
    suspend fun getFeedBackList(
        @Query("currentPage") position: Int,
        @Query("pageSize") pageSize: Int,
    ): FeedBackResultItemBean



    @GET("api/v1.0/familyApp/opinionFeedback/reply/unRead")
    suspend fun getFeedBackUnreadNumber(): FeedBackUnreadBean


    /**
     * A PUT with feedbackId in the query string and no body; a null id leaves the parameter out.
     */
    @PUT("api/v1.0/familyApp/opinionFeedback/reply/read")
    suspend fun markHaveRead(
        @Query("feedbackId") bindRelationId: String?
    ): BaseReqDataT<Any>
}
