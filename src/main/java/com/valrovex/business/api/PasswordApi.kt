/*
 * Declares suspending calls to verify the current password, reset it with an SMS code, and request
 * that SMS code.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.tools.util.DzUtil

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface PasswordApi {

    /**
     * passWord is sent as a single form field.
     */
    @POST("api/v1.0/familyApp/password/check")
    @FormUrlEncoded
    suspend fun checkPassword(@Field("passWord") passWord: String): BaseReqDataT<Any>

    @PUT("api/v1.0/familyApp/password/find")
    suspend fun findPassWord(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("authCode") authCode: String
    ): BaseReqDataT<Any>

    /**
     * When orgId is omitted, Kotlin evaluates DzUtil.getDzOrgId() on every call, so the value
     * reflects the current organisation at call time.
     */
    @GET("api/v1.0/authCode")
    suspend fun getSmsCode(
        @Query("phoneNum") username: String,
        @Query("type") type: Number,
        @Query("orgId") orgId: String = DzUtil.getDzOrgId()
    ): BaseReqDataT<Any>


}
