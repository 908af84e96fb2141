/*
 * Declares Retrofit endpoints for account work: elder checks, SMS code request and verification,
 * password recovery, profile and membership reads, and profile updates including image uploads.
 * Most methods return RxJava Observables. susUpdateMyprofileNameOrPhone is the suspending twin of
 * the multipart name and phone update. The account PUT path accepts either name, phone and
 * codeType parts, or a single file part. For every multipart call, the caller wraps text values as
 * RequestBody and files as MultipartBody.Part.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.bean.reqbean.QueryPresonMessReqData
import com.valrovex.appbase.tools.util.DzUtil
import com.valrovex.business.base.bean.normal.CheckOlderNameBean
import com.valrovex.business.base.bean.reqbean.UserIdentityReqData

import io.reactivex.rxjava3.core.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface UserApi {

    /**
     * Name, identity number and phone are all required and are sent as query parameters.
     */
    @GET("api/v1.0/familyApp/account/elder/check")
    fun checkOldNameOrPhone(
        @Query("name") name: String,
        @Query("identity") identity: String,
        @Query("phone") phone: String
    ): Observable<CheckOlderNameBean>

    /**
     * The Kotlin username argument is sent as phoneNum, together with the code and its codeType.
     */
    @GET("api/v1.0/familyApp/authCode/verify")
    fun authIsOk(
        @Query("authCode") authCode: String,
        @Query("phoneNum") username: String,
        @Query("codeType") codeType: String
    ): Observable<BaseReqDataT<Any>>

    /**
     * Observable twin of PasswordApi.getSmsCode. The default orgId is computed from
     * DzUtil.getDzOrgId() on each call.
     */
    @GET("api/v1.0/authCode")
    fun getSmsCode(
        @Query("phoneNum") username: String,
        @Query("type") type: Number,
        @Query("orgId") orgId: String = DzUtil.getDzOrgId()
    ): Observable<BaseReqDataT<Any>>

    /**
     * 找回密码
     */
    @PUT("api/v1.0/familyApp/password/find")
    fun findPassWord(
        @Query("username") username: String,
        @Query("authCode") authCode: String,
        @Query("password") password: String
    ): Observable<BaseReqDataT<Any>>

    /**
     * Takes no arguments, so the server decides which user to return.
     */
    @GET("api/v1.0/familyApp/userInfo/v2")
    /**
     * 查询用户详细信息
     */
    fun getUserMessage(
    ): Observable<QueryPresonMessReqData>

    /**
     * The Kotlin userName argument is sent as accountId.
     */
    @GET("api/v1.0/familyApp/vip/vipType")
    fun getUserIdentity(
        @Query("accountId") userName: String,
        @Query("userType") userType: String
    ): Observable<UserIdentityReqData>

    /**
     * The new phone number is sent as a query parameter on a PUT.
     */
    @PUT("api/v1.0/familyApp/updatePhone")
    fun updatePhone(@Query("phoneNum") phoneNum: String): Observable<BaseReqDataT<Any>>


    /**
     * The file part has no name in the annotation, so its form name comes from the
     * MultipartBody.Part itself. careObjectId must be prebuilt as a RequestBody.
     */
    @PUT("api/v1.0/installtoolApp/individual/changeHeadImage")
    @Multipart
    fun updateOldImage(
        @Part file: MultipartBody.Part,
        @Part("careObjectId") careObectId: RequestBody
    ): Observable<BaseReqDataT<Any>>

    /**
     * Sends only the account id, as a form field.
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/experience")
    fun experience(@Field("accountId") accountId: String): Observable<BaseReqDataT<Any>>

    /**
     * 更新个人信息
     */
    @PUT("api/v1.0/familyApp/account")
    @Multipart
    fun updateMyprofileNameOrPhone(
        @Part("displayName") name: RequestBody,
        @Part("phoneNum") phoneNum: RequestBody,
        @Part("codeType") codeType: RequestBody
    ): Observable<BaseReqDataT<Any>>


    /**
     * 更新个人信息
     */
    @PUT("api/v1.0/familyApp/account")
    @Multipart
    suspend fun susUpdateMyprofileNameOrPhone(
        @Part("displayName") name: RequestBody,
        @Part("phoneNum") phoneNum: RequestBody,
        @Part("codeType") codeType: RequestBody
    ): BaseReqDataT<Any>


    /**
     * 更新头像
     */
    @PUT("api/v1.0/familyApp/account")
    @Multipart
    fun updateMyprofileImage(
        @Part file: MultipartBody.Part
    ): Observable<BaseReqDataT<Any>>

}
