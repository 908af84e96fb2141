/*
 * Declares Retrofit endpoints for paid membership. They create orders for oneself or for a care
 * object, query package prices, list a care object's payment records, look up Alipay and WeChat
 * order results, and notify another account to pay. Both order-creation calls return
 * WechatPayReqData. Every method returns an RxJava Observable except getDeviceFeeNew, which
 * suspends.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.AlipayReqData
import com.valrovex.business.base.bean.reqbean.AsycCallbackWechat
import com.valrovex.business.base.bean.reqbean.CareAccountReqData
import com.valrovex.business.base.bean.reqbean.DeviceFeeReqData
import com.valrovex.business.base.bean.reqbean.PolicePayRecordReqData
import com.valrovex.business.base.bean.reqbean.WechatPayReqData

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PayApi {
    @POST("api/v1.0/familyApp/vip/addOrder")
    @FormUrlEncoded
    fun createOrder(
        @Field("order") order: String,//套餐timetype .年、月、 季、  7天 （day，month,year,quater,7day）必传
        @Field("userType") userType: String,//类型（1,老人，2用户） 必传
        @Field("terminalSn") terminalSn: String,//设备sn   被监护人账号  type 为1为必填
        @Field("accountId") accountId: String,//用户id （购买人id）必传
        @Field("payJpushRecordId") payJpushRecordId: String //推送付费id 非必传 付费推送邀请提供
    ): Observable<WechatPayReqData>


    /**
     * Here type selects the price list; the same path also serves getDeviceFeeNew.
     */
    @GET("api/v1.0/familyApp/vip/price/v2")
    //* 查询套餐费用
    fun getDeviceFee(
        @Query("type") type: String,
        @Query("careObjectId") careObjectId: String
    ): Observable<DeviceFeeReqData>

    /**
     * Same price endpoint as getDeviceFee, with an extra day parameter. It returns the body
     * directly and throws on failure.
     */
    @GET("api/v1.0/familyApp/vip/price/v2")
    //* 查询套餐费用
    suspend fun getDeviceFeeNew(
        @Query("type") type: String,
        @Query("careObjectId") careObjectId: String,
        @Query("day") day: String
    ): DeviceFeeReqData

    /**
     * All care object ids travel in one string field, so the caller must join them before the
     * call.
     */
    @POST("api/v1.0/familyApp/replace/account")
    @FormUrlEncoded
    fun getCareAllAccount(
        @Field("careObjectIdList") careObjecyIdList: String
    ): Observable<CareAccountReqData>

    /**
     * Orders for a care object go to a separate path and need no userType or terminalSn, unlike
     * createOrder.
     */
    @POST("api/v1.0/familyApp/vip/careObject/order")
    @FormUrlEncoded
    fun createOrderForPolice(
        @Field("order") order: String,//套餐timetype .年、月、 季、  7天 （day，month,year,quater,7day）必传
        @Field("accountId") accountId: String,//付款人（购买人id ） 必传
        @Field("careObjectId") careObjectId: String //被监护人id 必传
    ): Observable<WechatPayReqData>

    /**
     * If currentPage is null, Retrofit drops it from the query. pageSize is a non-null Int and is
     * always sent.
     */
    @GET("api/v1.0/familyApp/vip/careObject/order")
    /**
     * 查询老人付费记录
     */
    fun queryPolicePayRecord(
        @Query("careObjectId") careObjecyIdList: String?,//被监护人id
        @Query("currentPage") currentPage: String?,//当前页
        @Query("pageSize") pageSize: Int//每页条数
    ): Observable<PolicePayRecordReqData>

    /**
     * The Alipay lookup is keyed by orderNum.
     */
    @GET("api/v1.0/alipayOrder")
    /**
     * 查询支付宝回调信息
     */
    fun asycCallbackAlipay(
        @Query("orderNum") orderNum: String
    ): Observable<AlipayReqData>

    /**
     * The WeChat lookup is keyed by orderId instead.
     */
    @GET("api/v1.0/wechatOrder")
    /**
     * 查询微信回调信息
     */
    fun asycCallbackWechat(
        @Query("orderId") orderId: String
    ): Observable<AsycCallbackWechat>

    /**
     * The Kotlin parameter named type is sent as the orderType field, and amount is sent as text.
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/replace/notice")
        //**付费提醒
    fun sendInvitePay(
        @Field("accountId") accountId: String,
        @Field("name") name: String,
        @Field("amount") amount: String,
        @Field("orderType") type: String
    ): Observable<BaseReqDataT<Any>>

}
