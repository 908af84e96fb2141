/*
 * Declares the family app's Retrofit calls for binding devices to a care object, deleting a care
 * object, reading the device address and administrative regions, switching alarm mode, the
 * electronic fence, the guardian VIP check, the family profile and custom reminders. Each binding
 * call posts the careObjectId plus the device code, in a form field named for the device type. The
 * watch, SOS and bracelet bindings also require a platformType and return BindDeviceReqData; the
 * other bindings return an untyped BaseReqDataT. Custom reminders follow a list, save and delete
 * cycle: queryDefineRemindList reads them, addDefineRemind creates or edits one, and
 * deleteDefineRemind removes one by taskId.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.normal.RegionBean
import com.valrovex.business.base.bean.reqbean.BindDeviceReqData
import com.valrovex.business.base.bean.reqbean.DeviceAddressReqData
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean
import com.valrovex.business.base.bean.reqbean.DefineRemindListBean
import com.valrovex.business.base.bean.reqbean.FenceSettingQueryBean
import com.valrovex.business.base.bean.reqbean.GuardVipReqData
import com.valrovex.business.base.bean.reqbean.QueryHeartModeBean
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface FamilyApi {
    //绑定胸牌企鹅
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/device/band/binding")
    suspend fun bindWatch(
        @Field("careObjectId") careObjectId: String?,
        @Field("band") band: String?,
        @Field("platformType") platformType: String
    ): BaseReqDataT<BindDeviceReqData>

    /**
     * 绑定血压仪
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/device/sphygmomanometer/binding")
    suspend fun bindSphyg(
        @Field("careObjectId") careObjectId: String?,
        @Field("sphygmomanometer") sphygmomanometer: String?
    ): BaseReqDataT<Any>


    /**
     * 绑定血糖仪
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/device/bloodGlucoseMeter/binding")
    suspend fun bindSugar(
        @Field("careObjectId") careObjectId: String?,
        @Field("bloodGlucoseMeter") sphygmomanometer: String?
    ): BaseReqDataT<Any>

    /**
     * 绑定SOS
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/device/positioner/binding")
    suspend fun bindSosBtn(
        @Field("careObjectId") careObjectId: String?,
        @Field("positioner") positioner: String?,
        @Field("platformType") platformType: String
    ): BaseReqDataT<BindDeviceReqData>

    //绑定手环
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/device/bracelet/binding")
    suspend fun bindWristBand(
        @Field("careObjectId") careObjectId: String?,
        @Field("bracelet") band: String?,
        @Field("platformType") platformType: String
    ): BaseReqDataT<BindDeviceReqData>

    //绑定拐杖
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/device/crutch/binding")
    suspend fun bindCrutch(
        @Field("careObjectId") careObjectId: String?,
        @Field("crutch") crutch: String?
    ): BaseReqDataT<Any>

    /**
     * 删除关爱对象
     */
    @DELETE("api/v1.0/installtoolApp/individual/careObjectContacts")
    suspend fun deleteCareObject(
        @Query("careObjectId") careObjectId: String?
    ): BaseReqDataT<Any>


    /**
     * 获取设备地址
     */
    @GET("api/v1.0/installtoolApp/individual/address")
    suspend fun getDeviceAddress(): DeviceAddressReqData

    /**
     * 通过行政code、层级获取行政区
     */
    @GET("api/v1.0/region")
    suspend fun getRegion(
        @Query("regionId") regionId: String,
        @Query("type") type: String
    ): BaseReqDataT<RegionBean>


    /**
     * 获取报警模式（报警/静音）
     */
    @GET("api/v1.0/familyApp/alarm/mode")
    suspend fun queryDeviceHeartMode(
        @Query("careObjectId") careObjectId: String,
        @Query("alarmType") type: String
    ): QueryHeartModeBean


    /**
     * 设置报警模式（报警/静音）
     */
    @PUT("api/v1.0/familyApp/alarm/mode")
    suspend fun setHeartMode(
        @Query("alarmMode") heartMode: Int,
        @Query("careObjectId") careObjectId: String,
        @Query("alarmType") type: String
    ): BaseReqDataT<Any>


    /**
     * 获取电子围栏
     */
    @GET("api/v1.0/familyApp/electronicFence")
    suspend fun queryFenceSetting(
        @Query("careObjectId") careObjectId: String
    ): FenceSettingQueryBean


    /**
     * 设置电子围栏
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/electronicFence")
    suspend fun setFenceSetting(
        @Field("electronicFence") fenceJsonBean: String
    ): BaseReqDataT<Any>


    /**
     * 判断家属是否发放了会员
     */
    @GET("api/v1.0/familyApp/account/guardianServiceVip")
    suspend fun hasSentVip(
        @Query("deviceSign") deviceSign: String?,
        @Query("careObjectId") careObjectId: String?,
    ): BaseReqDataT<GuardVipReqData>

    /**
     * 获取个管家详细信息
     */
    @GET("api/v1.0/familyApp/account/familyMessage")
    suspend fun loadFamilyMessage(): BaseReqDataT<FamilyMessageReqBean>

    /**
     * 获取自定义提醒列表
     */
    @GET("api/v1.0/familyApp/defineRemind")
    suspend fun queryDefineRemindList(
        @Query("careObjectId") careObjectId: String
    ): DefineRemindListBean

    /**
     * 新增或修改自定义提醒（taskId 为空时新增）
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/defineRemind")
    suspend fun addDefineRemind(
        @Field("taskId") taskId: String?,
        @Field("careObjectId") careObjectId: String?,
        @Field("content") content: String?,
        @Field("hourNum") hourNum: Int,
        @Field("minuteNum") minuteNum: Int,
        @Field("taskDate") taskDate: String?,
        @Field("isOpen") isOpen: Int
    ): BaseReqDataT<Any>

    /**
     * 删除自定义提醒
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/defineRemind/delete")
    suspend fun deleteDefineRemind(
        @Field("taskId") taskId: String
    ): BaseReqDataT<Any>

}
