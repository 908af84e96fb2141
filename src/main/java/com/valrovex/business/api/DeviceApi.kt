package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.AllLeastVisionReqData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.tools.util.DzUtil
import com.valrovex.business.base.bean.reqbean.BindDeviceReqData
import com.valrovex.business.base.bean.reqbean.DeviceBindStatueReqData
import com.valrovex.business.base.bean.reqbean.FamilyDeviceReqBean
import com.valrovex.business.base.bean.reqbean.IotDeviceBean
import com.valrovex.business.base.bean.reqbean.MattressSettingBean
import com.valrovex.business.base.bean.reqbean.UrlMessage
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * <pre>
 *     @desc  : 功能:设备接口
 * </pre>
 */
interface DeviceApi {

    /**
     * 提交绑定设备
     */
    @POST("api/v1.0/familyApp/device/binding/position")
    @FormUrlEncoded
    suspend fun bindDevice(
        @Field("deviceType") deviceType: String?,
        @Field("mac") mac: String?,
        @Field("imei") imei: String?,
        @Field("energy") energy: String?,
        @Field("hardwareVersion") hardwareVersion: String?,
        @Field("deviceIterationNumber") deviceIterationNumber: String?,
        @Field("startupTime") startupTime: String?,
        @Field("positionDesc") positionDesc: String?,
        @Field("affirmBind") affirmBind: Int = 0,
        @Field("platformType") platformType: String?,
        @Field("iotCardNum") iotCardNum: String? = null,
        @Field("toiletId") toiletId: String? = null,
        @Field("oldMac") oldMac: String? = null,
        @Field("oldImei") oldImei: String? = null,
        @Field("orgId") orgId: String = DzUtil.getDzOrgId(),
        @Field("coordsys") coordsys: Int = 2//是否上报到AIOT平台0：不上报  1：主动健康上报 2：上报
    ): BaseReqDataT<BindDeviceReqData>

    /**
     * 解绑设备
     */
    @POST("api/v1.0/familyApp/device/deviceUnbound")
    @FormUrlEncoded
    suspend fun unBindDevice(
        @Field("type") type: String?,
        @Field("deviceSign") deviceSign: String?,
        @Field("careObjectId") careObjectId: String?
    ): BaseReqDataT<Any>


    //查询设备绑定情况
    @GET("api/v1.0/familyApp/device/deviceBindingStatus")
    suspend fun getDeviceBindStatue(
        @Query("type") type: Int,
        @Query("deviceSign") deviceSign: String?,
        @Query("careObjectId") careObjectId: String?
    ): BaseReqDataT<DeviceBindStatueReqData>

    //发送呼叫请求
    @POST("api/v1.0/dataStatistics/sendCallCommand")
    @FormUrlEncoded
    suspend fun sendOutPhone(
        @Field("deviceId") deviceId: String,
        @Field("deviceType") deviceType: Int
    ): BaseReqDataT<Any>

    //绑定智能床垫
    @POST("api/v1.0/familyApp/device/mattress/binding")
    @FormUrlEncoded
    suspend fun bindBedPads(
        @Field("careObjectId") careObjectId: String,    //[Y],老人id
        @Field("mattress") mattress: String? //[Y],垫子imei 获取垫子的imei（通过垫子的WiFi扫描后获取垫子的imei 垫子Wi-Fi名称SU_(imei))
    ): BaseReqDataT<Any>

    //获取垫子绑定跳转的url
    @GET("api/v1.0/familyApp/device/mattress/url")
    suspend fun getBindUrl(): BaseReqDataT<UrlMessage>

    //获取拐杖绑定跳转的url
    @GET("api/v1.0/familyApp/device/crutch/url")
    suspend fun getCrutchBindUrl(): BaseReqDataT<UrlMessage>

    //绑定交互式终端
    @GET("api/v1.0/installtoolApp/individual/saveTerminal")
    suspend fun bindInteractiveTerminal(
        @Query("terminalSn") terminalSn: String?
    ): BaseReqDataT<Any>

    //垫子配置
    @POST("api/v1.0/familyApp/mattress/binding/config")
    @FormUrlEncoded
    suspend fun settingBedPads(
        @Field("deviceId") deviceId: String,
        @Field("thickness") thickness: Int,//传入int类型
        @Field("material") material: Int //传入int类型
    ): BaseReqDataT<Any>

    //表号登记
    @FormUrlEncoded
    @POST("api/v2.0/nbModule/device")
    suspend fun devRegister(
        @Field("imei") imei: String?,
        @Field("deviceType") deviceType: String?,
        @Field("deviceIterationNumber") deviceIterationNumber: String?,
        @Field("platformType") platformType: String?,
        @Field("bind") bind: Int,
        @Field("orgId") orgId: String = DzUtil.getDzOrgId()
    ): BaseReqDataT<IotDeviceBean>

    //获取所有家庭设备信息
    @GET("api/v1.0/familyApp/device/getAllHomeDevice")
    suspend fun loadAllHomeDevice(): BaseReqDataT<FamilyDeviceReqBean>

    //获取垫子历史的配置
    @GET("api/v1.0/familyApp/device/mattress/config")
    suspend fun queryBedSetting(
        @Query("careObjectId") careObjectId: String?
    ): MattressSettingBean


    //获取应用最新所有版本信息
    @GET("api/v1.0/device/getAllVersion")
    suspend fun getLatestVersion(): BaseReqDataT<AllLeastVisionReqData>

    //app日志上传
    @POST("api/v1.0/dataStatistics/log/file")
    @FormUrlEncoded
    suspend fun uploadAppLog(
        @Field("logRecord") logRecord: String
    ): BaseReqDataT<Any>

    //上传app升级日志
    @POST("api/v1.0/device/errorLog")
    @FormUrlEncoded
    suspend fun uploadDeviceLog(
        @Field("upgradeDefeatedLog") upgradeDefeatedLog: String
    ): BaseReqDataT<String>


}
