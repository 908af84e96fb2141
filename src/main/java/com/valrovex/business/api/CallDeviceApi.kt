/*
 * Declares suspend Retrofit calls for a care object's device list and for whitelist handling:
 * checking a phone number, paging through accounts, listing devices, posting a change record and
 * checking device binding. GET parameters go into the query string, and addWhiteList sends
 * form-encoded fields. Retrofit turns each response body into the declared bean. The calls share
 * no state, and the interface imposes no call order.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.CallFragmentDevice
import com.valrovex.business.base.bean.reqbean.InWhiteBean
import com.valrovex.business.base.bean.reqbean.WhiteAddDeviceBean
import com.valrovex.business.base.bean.reqbean.WhiteCheckBean
import com.valrovex.business.base.bean.reqbean.WhiteCheckBindingBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * <pre>
 *     @desc  : 功能:呼叫设备获取设备列表的机口列表
 * </pre>
 */
interface CallDeviceApi {

    //呼叫设备获取设备列表的机口列表
    @GET("api/v1.0/familyApp/device/careObject")
    suspend fun getCallFragmentDeviceList(
        @Query("careObjectId") careObjectId: String?
    ): CallFragmentDevice


    /**
     * 首先查询是否在白名单
     */
    @GET("api/v1.0/familyApp/whitelist/check")
    suspend fun phoneInWhite(
        @Query("msisdn") msisdn: String? = null
    ): WhiteCheckBean

    /**
     * Paged lookup. currentPage and pageSize are always sent, while deviceType, msisdn and
     * careObjectId are left out of the URL when null, since Retrofit skips null query values.
     */
    @GET("api/v1.0/familyApp/whitelist/range")
    suspend fun getContactsAccounts(@Query("currentPage") currentPage: Int,
                                    @Query("pageSize") pageSize: Int,
                                    @Query("deviceType") deviceType: String?,
                                    @Query("msisdn") msisdn: String?,
                                    @Query("careObjectId") careObjectId: String? = null,): WhiteAddDeviceBean

    /**
     * msisdn defaults to null, and Retrofit then omits it, so a call with no argument sends the
     * request with no query string at all.
     */
    @GET("api/v1.0/familyApp/whitelist/device/list")
    suspend fun getWhiteGuardList(
        @Query("msisdn") msisdn: String? = null
    ): InWhiteBean


    /**
     * 添加白名单
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/whitelist/change/record")
    suspend fun addWhiteList(
        @Field("accountIdList") accountIdList: String,
        @Field("msisdn") msisdn: String
    ): BaseReqDataT<Any>

    /**
     * Because deviceType has no default and follows two defaulted parameters, a caller that skips
     * msisdn or careObjectId must pass deviceType by name. Null msisdn or careObjectId are left
     * out, while deviceType, for example 3, always appears as deviceType=3.
     */
    @GET("api/v1.0/familyApp/whitelist/device/binding/check")
    suspend fun checkBinding(
        @Query("msisdn") msisdn: String? = null,
        @Query("careObjectId") careObjectId: String? = null,
        @Query("deviceType") deviceType: Int
    ): WhiteCheckBindingBean

}
