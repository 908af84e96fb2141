/*
 * Posts account logout and WeChat unbinding as form-encoded requests that return BaseReqDataT.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * noMean defaults to null, which Retrofit omits, so logout can send an empty form. wechatUnbind
 * sends thirdType "1" unless the caller passes another value.
 */
interface LogoutApi {

    /**
     * 注销
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/account/logout")
    suspend fun logout(
        @Field("noMean") noMean: String? = null,
    ): BaseReqDataT<Any>

    /**
     * 微信解除绑定
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/third/unbind")
    suspend fun wechatUnbind(
        @Field("thirdType") thirdType: String = "1",
    ): BaseReqDataT<Any?>
}
