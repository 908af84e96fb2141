package com.valrovex.loginmodule.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.bean.reqbean.LoginReqData
import com.valrovex.appbase.tools.util.DzUtil

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 登录相关接口
 */
interface LoginApi {

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/register")
    suspend fun register(
        @Field("username") username: String,//账号
        @Field("authCode") authCode: String,//短信验证码
        @Field("password") password: String,//密码
        @Field("deviceModel") deviceModel: String,//登陆设备型号 eg：pixel
        @Field("osVersion") osVersion: String,//登陆操作系统版本 eg：11.0.1
        @Field("ip") ip: String,//登陆ip地址 eg：0.0.0.0
        @Field("deviceTag") deviceTag: String,//手机设备标识
        ): LoginReqData

    /**
     * 短信验证码登录
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/captcha/login")
    suspend fun messageLogin(
        @Field("username") username: String,//账号
        @Field("authCode") authCode: String,//验证码
    ): LoginReqData

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/login")
    suspend fun login(
        @Field("username") username: String,//账号
        @Field("password") password: String,//密码
        @Field("deviceModel") deviceModel: String,//登陆设备型号 eg：pixel
        @Field("osVersion") osVersion: String,//登陆操作系统版本 eg：11.0.1
        @Field("ip") ip: String,//登陆ip地址 eg：0.0.0.0
        @Field("appVersionCode") appVersionCode: String,//登陆APP版本号 eg：1.1.1
        @Field("deviceTag") deviceTag: String,//手机设备标识
        @Field("passwordLegal") passwordLegal: String,//密码是否是默认密码
    ): LoginReqData

    /**
     * 获取验证码
     */
    @GET("api/v1.0/authCode")
    suspend fun getSmsCode(
        @Query("phoneNum") username: String,//账号
        @Query("type") type: Number,
        @Query("orgId") orgId: String = DzUtil.getDzOrgId(),//账号服务集团
    ): BaseReqDataT<Any>

    /**
     * 微信登录并绑定
     */
    @POST("api/v1.0/familyApp/third/bind")
    suspend fun weLogin(
        @Body requestBody: RequestBody
    ): LoginReqData

    /**
     * 微信直接登录
     */
    @POST("api/v1.0/familyApp/third/login")
    suspend fun weChatLoginWithCode(
        @Body requestBody: RequestBody
    ): LoginReqData

    /**
     * 验证密码
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/password/check")
    suspend fun checkPassword(
        @Field("passWord") passWord: String//加密密码
    ): BaseReqDataT<Any>
}
