/*
 * Declares the Retrofit endpoints behind the per-person device settings screens: blood pressure
 * and temperature monitoring, badge chime and leave-home modes, the sleep light, heart and
 * breathing alarm ranges, mattress alarms, fall sensitivity, dictionary options, care
 * configuration and the door password. Most settings come as a pair on one path. A GET reads the
 * current state for a careObjectId, and a POST or PUT writes it back, so a screen loads with the
 * reader and saves with the writer. The mattress writers also take a mattressDisposeId alongside
 * careObjectId. Every method is a suspend function, so callers run it inside a coroutine and get
 * either the decoded body or an exception.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.AlwaysMoveSettingBean
import com.valrovex.business.base.bean.reqbean.CallAlarmKeywordBean
import com.valrovex.business.base.bean.reqbean.DeviceSetTimeReqData
import com.valrovex.business.base.bean.reqbean.DoorPasswordBean
import com.valrovex.business.base.bean.reqbean.EnumBean
import com.valrovex.business.base.bean.reqbean.FallSensitiveBean
import com.valrovex.business.base.bean.reqbean.HeartAbnormalRangeBean
import com.valrovex.business.base.bean.reqbean.LeaveHomeQueryBean
import com.valrovex.business.base.bean.reqbean.MattressBedLongTime
import com.valrovex.business.base.bean.reqbean.MattressBreathRangeBean
import com.valrovex.business.base.bean.reqbean.MattressBreathStopBean
import com.valrovex.business.base.bean.reqbean.SensitiveHeartSettingBean
import com.valrovex.business.base.bean.reqbean.SettingOptionBean
import com.valrovex.business.base.bean.reqbean.SleepLightQueryBean
import com.valrovex.business.base.bean.reqbean.TemperatureSettingQueryBean
import com.valrovex.business.base.bean.reqbean.TimeKeeperBean
import com.valrovex.business.base.bean.reqbean.TimePressKeeperBean
import com.valrovex.business.base.bean.reqbean.WatchPressSettingBean
import com.valrovex.business.base.bean.reqbean.mysetting.DeviceSettingBean
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface DeviceTimeApi {


    /**
     * 获取固定血压监测
     */
    @GET("api/v1.0/familyApp/device/bloodMode")
    suspend fun queryWatchPressSetting(
        @Query("careObjectId") careObjectId: String
    ): WatchPressSettingBean

    /**
     * 设置血压监测开关
     */
    @POST("api/v1.0/familyApp/device/bloodMode")
    suspend fun settingWatchPressSetting(
        @Query("careObjectId") careObjectId: String,
        @Query("bloodMode") onOff: Int
    ): BaseReqDataT<Any>

    /**
     * 获取体温设置状态
     */
    @GET("api/v1.0/familyApp/device/temperature")
    suspend fun getTemperatureSetting(
        @Query("careObjectId") careObjectId: String
    ): TemperatureSettingQueryBean

    /**
     * 设置体温监测模式
     */
    @POST("api/v1.0/familyApp/device/temperature")
    suspend fun setTemperatureSetting(
        @Query("careObjectId") careObjectId: String,
        @Query("configMode") time: String
    ): BaseReqDataT<Any>

    /**
     * 获取胸牌闹钟播报设置
     */
    @GET("api/v1.0/familyApp/device/chime")
    suspend fun getTimeKeeperSetting(
        @Query("careObjectId") careObjectId: String
    ): TimeKeeperBean

    /**
     * 设置胸牌闹钟播报
     */
    @POST("api/v1.0/familyApp/device/chime")
    suspend fun setTimeKeeperSetting(
        @Query("careObjectId") careObjectId: String,
        @Query("chimeMode") time: String
    ): BaseReqDataT<Any>

    /**
     * 胸牌按键播报设置
     */
    @GET("api/v1.0/familyApp/device/chime-time")
    suspend fun getPressTimeKeeperSetting(
        @Query("careObjectId") careObjectId: String
    ): TimePressKeeperBean

    /**
     * 胸牌按键播报设置
     */
    @POST("api/v1.0/familyApp/device/chime-time")
    suspend fun setTimePressKeeperSetting(
        @Query("careObjectId") careObjectId: String,
        @Query("configMode") mode: String
    ): BaseReqDataT<Any>

    /**
     * 获取胸牌外出信息
     */
    @GET("api/v1.0/familyApp/device/homeRecord")
    suspend fun queryLeaveHomeSetting(
        @Query("careObjectId") careObjectId: String
    ): LeaveHomeQueryBean

    /**
     * 设置胸牌外出报警模式
     */
    @POST("api/v1.0/familyApp/device/homeRecord")
    suspend fun setLeaveHomeMode(
        @Query("careObjectId") careObjectId: String,
        @Query("configMode") mode: Int?
    ): BaseReqDataT<Any>

    /**
     * 获取睡眠灯设置模式
     */
    @GET("api/v1.0/familyApp/device/sleepLight")
    suspend fun querysleepLight(
        @Query("careObjectId") careObjectId: String
    ): SleepLightQueryBean

    /**
     * 设置睡眠灯工作模式
     */
    @POST("api/v1.0/familyApp/device/sleepLight")
    suspend fun setsleepLight(
        @Query("careObjectId") careObjectId: String,
        @Query("sleepLightMode") mode: String
    ): BaseReqDataT<Any>


    /**
     * 获取可展示的选项
     */
    @GET("api/v1.0/familyApp/device/config")
    suspend fun queryShowOptions(
        @Query("careObjectId") careObjectId: String
    ): SettingOptionBean


    /**
     * 设置心率告警范围
     */
    @POST("api/v1.0/familyApp/device/heart/range")
    suspend fun setHeartRange(
        @Query("careObjectId") careObjectId: String,
        @Query("lowestHeartRate") min: Int,
        @Query("highestHeartRate") max: Int,
        @Query("isDefault") isDefault: Int
    ): BaseReqDataT<Any>

    /**
     * 获取心率告警范围
     */
    @GET("api/v1.0/familyApp/device/heart/range")
    suspend fun queryHeatAbnormalRange(
        @Query("careObjectId") careObjectId: String
    ): HeartAbnormalRangeBean


    /**
     * 获取床垫心率告警范围
     */
    @GET("api/v1.0/familyApp/device/mattress/heart")
    suspend fun queryMattressHeatRange(
        @Query("careObjectId") careObjectId: String
    ): HeartAbnormalRangeBean

    /**
     * 设置床垫心率告警范围
     */
    @POST("api/v1.0/familyApp/device/mattress/heart")
    suspend fun setMattressHeartRange(@Query("careObjectId") careObjectId: String,
                                      @Query("lowestHeartRate") min: Int,
                                      @Query("highestHeartRate") max: Int,
                                      @Query("isDefault") isDefault: Int,
                                      @Query("mattressDisposeId") mattressDisposeId: String,
                                      @Query("limitSwitch") limitSwitch: Int,
                                      @Query("limitPeriod") limitPeriod: Int,
                                      @Query("duration") duration: Int
    ): BaseReqDataT<Any>

    /**
     * 获取呼吸范围限制时间设置/获取开关
     */
    @GET("api/v1.0/familyApp/device/mattress/breath/pause")
    suspend fun queryBreathStop(
        @Query("careObjectId") careObjectId: String,
    ): MattressBreathStopBean

    /**
     * 设置呼吸范围限制时间设置/获取开关
     */
    @POST("api/v1.0/familyApp/device/mattress/breath/pause")
    suspend fun setMattressBreathStop(@Query("mattressDisposeId") mattressDisposeId: String,
                                      @Query("careObjectId") careObjectId: String,
                                      @Query("isDefault") isDefault: Int,
                                      @Query("durationTime") durationTime: String,
                                      @Query("limitSwitch") limitSwitch: Int,
                                      @Query("limitPeriod") limitPeriod: Int,
                                      @Query("isOpen") isOpen: Int): BaseReqDataT<Any>

    /**
     * 获取呼吸告警范围
     */
    @GET("api/v1.0/familyApp/device/mattress/breath")
    suspend fun queryBreathAbnormalRange(
        @Query("careObjectId") careObjectId: String
    ): MattressBreathRangeBean

    /**
     * 设置呼吸告警范围
     */
    @POST("api/v1.0/familyApp/device/mattress/breath")
    suspend fun setMattressBreathRange(@Query("careObjectId") careObjectId: String,
                                      @Query("lowestBreathRate") min: Int,
                                      @Query("highestBreathRate") max: Int,
                                      @Query("isDefault") isDefault: Int,
                                      @Query("mattressDisposeId") mattressDisposeId: String,
                                      @Query("limitSwitch") limitSwitch: Int,
                                      @Query("limitPeriod") limitPeriod: Int,
                                      @Query("duration") duration: Int
    ): BaseReqDataT<Any>

    /**
     * 获取床上时长告警开关/范围
     */
    @GET("api/v1.0/familyApp/device/mattress/obed/alarm")
    suspend fun queryLongTimeRange(
        @Query("careObjectId") careObjectId: String,
    ): MattressBedLongTime

    /**
     * 设置床上时长告警开关/范围
     */
    @POST("api/v1.0/familyApp/device/mattress/obed/alarm")
    suspend fun setMattressLongTime(@Query("mattressDisposeId") mattressDisposeId: String,
                                    @Query("careObjectId") careObjectId: String,
                                    @Query("isDefault") isDefault: Int,
                                    @Query("isOpen") isOpen: Int,
                                    @Query("durationTime") durationTime: String,
                                    @Query("startTime") startTime: String,
                                    @Query("endTime") endTime: String
    ): BaseReqDataT<Any>
    
    /**
     * 获取心率告警模式
     */
    @GET("api/v1.0/familyApp/device/heart/sensitivity")
    suspend fun querySensitiveHeartsSetting(@Query("careObjectId") careObjectId: String): SensitiveHeartSettingBean

    /**
     * 设置心率告警模式
     */
    @POST("api/v1.0/familyApp/device/heart/sensitivity")
    suspend fun settingSensitiveHeartSetting(
        @Query("careObjectId") careObjectId: String,
        @Query("sensitivityMode") position: Int
    ): BaseReqDataT<Any>

    /**
     * 获取跌倒灵敏度等相关设置
     */
    @GET("api/v1.0/familyApp/fall-alarm/sensitivity/config")
    suspend fun queryFallSensitiveSetting(
        @Query("careObjectId") careObjectId: String
    ): FallSensitiveBean

    /**
     * 设置跌倒灵敏度等相关设置
     */
    @FormUrlEncoded
    @PUT("api/v1.0/familyApp/fall-alarm/sensitivity/config")
    suspend fun setSensitiveSetting(
        @Field("careObjectId") careObjectId: String,
        @Field("switckStatus") switckStatus: Int?,
        @Field("suspectedFallThreshold") suspectedFallThreshold: Int?,
        @Field("confirmFallThreshold") confirmFallThreshold: Int?
    ): BaseReqDataT<Any>


    /**
     * 获取设备所属的所有人信息列表
     */
    @GET("api/v1.0/installtoolApp/individual/familyDevice/elder")
    suspend fun queryDeviceList(
        @Query("careObjectId") careObjectId: String
    ): DeviceSetTimeReqData


    /**
     * 同步心率时间到设备，同时将所属关系台的时间同步
     */
    @Multipart
    @POST("api/v1.0/installtoolApp/individual/familyDevice/heartChange")
    suspend fun setDeviceHeartTime(@Part("deviceList") list: RequestBody
    ): BaseReqDataT<Any>


    /**
     * 查询床垫是否在离床后可以持续翻身，心跳，呼吸定位
     */
    @GET("api/v1.0/familyApp/device/mattress/body/frequent")
    suspend fun queryAlwaysMove(
        @Query("careObjectId") careObjectId: String
    ): AlwaysMoveSettingBean

    /**
     * 设置床垫频繁体动
     */
    @POST("api/v1.0/familyApp/device/mattress/body/frequent")
    suspend fun setMattressAlwaysMove(@Query("mattressDisposeId") mattressDisposeId: String,
                                      @Query("careObjectId") careObjectId: String,
                                      @Query("isDefault") isDefault: Int,
                                      @Query("durationTime") time: String): BaseReqDataT<Any>


    /**
     * 根据枚举类型查询枚举列表
     */
    @GET("api/v1.0/commondict/type")
    suspend fun queryEnumOptions(
        @Query("type") type: String
    ): EnumBean

    /**
     * 家属固定设备（活动探测对讲器、跌倒报警器）的参数设置项
     */
    @GET("api/v1.0/familyApp/device/fixed/config")
    suspend fun requestFixParamsSetting(): BaseReqDataT<DeviceSettingBean>

    /**
     * 呼叫报警关键词等看护配置（pageType 区分页面）
     */
    @GET("api/v1.0/care-config/get")
    suspend fun requestCallAlarmKeywords(@Query("pageType") pageType: String): BaseReqDataT<CallAlarmKeywordBean>

    /**
     * 保存看护配置，careConfig 为配置列表的 JSON
     */
    @FormUrlEncoded
    @POST("api/v1.0/care-config/save")
    suspend fun postCallAlarmKeywords(
        @Field("pageType") pageType: String,
        @Field("careConfig") careConfig: String
    ): BaseReqDataT<Any>

    /**
     * 长者门锁密码
     */
    @GET("api/v1.0/familyApp/device/doorPassword")
    suspend fun queryDoorPassword(@Query("careObjectId") careObjectId: String): BaseReqDataT<DoorPasswordBean>

    /**
     * Writes the door password and pairs with queryDoorPassword on the same path. Unlike most
     * writers in this interface, careObjectId, password and authorize go in a form-encoded body
     * rather than the URL query string, so the password is not part of the request URL. authorize
     * is an Int sent as its decimal text, and the meaning of its values is set by the server. All
     * three parameters are non-null, so every field is always present in the body.
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/device/doorPassword")
    suspend fun setDoorPassword(
        @Field("careObjectId") careObjectId: String,
        @Field("password") password: String,
        @Field("authorize") authorize: Int
    ): BaseReqDataT<Any>

}
