/*
 * Wraps remote calls that read and write per-person device settings as suspend functions over
 * DeviceTimeApi. The settings cover sensitivity, reminders, heart and breath ranges, stay and
 * movement limits, fall thresholds, home mode, enum options and device timers. Every method
 * follows one path: build a RetrofitServiceBuilder for DeviceTimeApi, create the service, and pass
 * its arguments to one API method, returning that method's result. The class keeps no fields, so
 * calls share no state and need no particular order. Only setDeviceTime changes its input before
 * sending, turning the list into JSON.
 */
package com.valrovex.business.respository

import com.google.gson.Gson
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.api.DeviceTimeApi
import com.valrovex.business.base.bean.reqbean.AlwaysMoveSettingBean
import com.valrovex.business.base.bean.reqbean.DeviceSetTimeReqData
import com.valrovex.business.base.bean.reqbean.DeviceTimeSettingBean
import com.valrovex.business.base.bean.reqbean.EnumBean
import com.valrovex.business.base.bean.reqbean.FallSensitiveBean
import com.valrovex.business.base.bean.reqbean.HeartAbnormalRangeBean
import com.valrovex.business.base.bean.reqbean.LeaveHomeQueryBean
import com.valrovex.business.base.bean.reqbean.MattressBedLongTime
import com.valrovex.business.base.bean.reqbean.MattressBreathRangeBean
import com.valrovex.business.base.bean.reqbean.MattressBreathStopBean
import com.valrovex.business.base.bean.reqbean.SensitiveHeartSettingBean
import com.valrovex.business.base.bean.reqbean.SleepLightQueryBean
import com.valrovex.business.base.bean.reqbean.TemperatureSettingQueryBean
import com.valrovex.business.base.bean.reqbean.TimeKeeperBean
import com.valrovex.business.base.bean.reqbean.TimePressKeeperBean
import com.valrovex.business.base.bean.reqbean.WatchPressSettingBean

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Stateless and built without arguments, so any instance behaves the same. Every query method
 * except queryEnumList takes only careObjectId, while the set methods add the values to store.
 */
class DeviceTimeRepository {

    /**
     * 查询床外毯 灵敏度
     */
    suspend fun querysleepLight(careObjectId: String): SleepLightQueryBean? {
        // A new builder and service are made on every call; nothing is cached in this class. The
        // ?. means a null service gives a null result and no request is sent, so callers must
        // handle null.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.querysleepLight(careObjectId)
    }


    /**
     * 配置 床外毯 灵敏度
     */
    suspend fun setsleepLight(
        careObjectId: String,
        sleepLightMode: String
    ): BaseReqDataT<Any>? {
        // sleepLightMode goes through as a raw String with no check on its value here.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.setsleepLight(careObjectId, sleepLightMode)
    }


    /**
     * 久坐提醒
     */
    suspend fun getTimePressKeeperSetting(careObjectId: String): TimePressKeeperBean? {
        // The API method is getPressTimeKeeperSetting, not the repository name, so search for that
        // name when tracing this call.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.getPressTimeKeeperSetting(careObjectId)
    }

    /**
     * 配置 久坐提醒
     */
    suspend fun setTimePressKeeperSetting(
        careObjectId: String,
        sleepLightMode: String
    ): BaseReqDataT<Any>? {
        // The second argument is named sleepLightMode here too; it is passed unchanged as the
        // second argument of setTimePressKeeperSetting.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.setTimePressKeeperSetting(careObjectId, sleepLightMode)
    }

    /**
     * 计时器
     */
    suspend fun getTimeKeeperSetting(careObjectId: String): TimeKeeperBean? {
        // Reads the setting that setTimeKeeperSetting writes, keyed by the same careObjectId.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.getTimeKeeperSetting(careObjectId)
    }

    /**
     * 配置计 计时器
     */
    suspend fun setTimeKeeperSetting(
        careObjectId: String,
        sleepLightMode: String
    ): BaseReqDataT<Any>? {
        // The value string is passed as given; any format it must follow is not enforced in this
        // class.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.setTimeKeeperSetting(careObjectId, sleepLightMode)
    }

    /**
     * 查询 手表 心率配置范围
     */
    suspend fun queryWatchSetting(careObjectId: String): WatchPressSettingBean? {
        // Reads through queryWatchPressSetting; its write partner is settingWatchSetting, which
        // goes through settingWatchPressSetting.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.queryWatchPressSetting(careObjectId)
    }

    /**
     * 查询  敏感人员 心率配置范围
     */
    suspend fun querySensitiveHeartSetting(careObjectId: String): SensitiveHeartSettingBean? {
        // The API name is querySensitiveHeartsSetting, plural, unlike this method's name.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.querySensitiveHeartsSetting(careObjectId)
    }

    /**
     * 敏感人员设置
     */
    suspend fun settingSensitiveHeartSetting(
        careObjectId: String,
        bloodMode: Int
    ): BaseReqDataT<Any>? {
        // bloodMode is an Int mode code passed straight through with no range check here.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.settingSensitiveHeartSetting(careObjectId, bloodMode)
    }

    /**
     * 手表设置
     */
    suspend fun settingWatchSetting(careObjectId: String, bloodMode: Int): BaseReqDataT<Any>? {
        // Same shape as settingSensitiveHeartSetting but routed to settingWatchPressSetting, so
        // the two settings are stored separately.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.settingWatchPressSetting(careObjectId, bloodMode)
    }

    /**
     * 查询 温度传感器
     */
    suspend fun getTemperatureSetting(careObjectId: String): TemperatureSettingQueryBean? {
        // Returns TemperatureSettingQueryBean, read with the same careObjectId key that
        // setTemperatureSetting writes.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.getTemperatureSetting(careObjectId)
    }

    /**
     * 配置 温度传感器
     */
    suspend fun setTemperatureSetting(
        careObjectId: String,
        sleepLightMode: String
    ): BaseReqDataT<Any>? {
        // Passes the mode string on unchanged to setTemperatureSetting.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.setTemperatureSetting(careObjectId, sleepLightMode)
    }

    /**
     * 查询居家模式
     */
    suspend fun queryLeaveHomeSetting(careObjectId: String): LeaveHomeQueryBean? {
        // Its write partner is setLeaveHomeMode, which takes an Int configMode rather than a
        // String.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.queryLeaveHomeSetting(careObjectId)
    }

    /**
     * 居家模式配置
     */
    suspend fun setLeaveHomeMode(careObjectId: String, configMode: Int): BaseReqDataT<Any>? {
        // configMode goes through unchanged as the second API argument.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.setLeaveHomeMode(careObjectId, configMode)
    }

    /**
     * 查询 跌倒检测设置
     */
    suspend fun queryFallSetting(careObjectId: String): FallSensitiveBean? {
        // The API method is queryFallSensitiveSetting; the result type is FallSensitiveBean.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.queryFallSensitiveSetting(careObjectId)
    }

    /**
     * 设置 跌倒检测设置
     */
    suspend fun setFallSensitiveMode(
        careObjectId: String,
        switckStatus: Int,
        suspectedFallThreshold: Int,
        confirmFallThreshold: Int
    ): BaseReqDataT<Any>? {
        // The three Int values go by position: switckStatus, then suspectedFallThreshold, then
        // confirmFallThreshold. Swapping the two thresholds still compiles because they share a
        // type.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.setSensitiveSetting(
                careObjectId,
                switckStatus,
                suspectedFallThreshold,
                confirmFallThreshold
            )
    }

    /**
     * 查询可以定时的设备列表
     */
    suspend fun getDeviceList(careObjectId: String): DeviceSetTimeReqData? {
        // The returned DeviceSetTimeReqData is the read side for the timer list that setDeviceTime
        // sends.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.queryDeviceList(careObjectId)
    }

    /**
     * 查询 异常心率范围
     */
    suspend fun queryHeatAbnormalRange(careObjectId: String): HeartAbnormalRangeBean? {
        // The API name is queryHeatAbnormalRange, spelled as it stands.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.queryHeatAbnormalRange(careObjectId)
    }

    /**
     * 配置 异常心率范围
     */
    suspend fun setHeartRange(
        careObjectId: String,
        lowestHeartRate: Int = 45,
        highestHeartRate: Int = 130,
        isDefault: Int,
    ): BaseReqDataT<Any>? {
        // The defaults apply only when the caller omits the range. Because isDefault has no
        // default and comes after them, such a call must name it: setHeartRange(id, isDefault = 1)
        // sends 45, 130, 1.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()
            ?.setHeartRange(careObjectId, lowestHeartRate, highestHeartRate, isDefault)
    }

    /**
     * 查询 异常停留
     */
    suspend fun queryMattressLongTime(careObjectId: String): MattressBedLongTime? {
        // The API method is queryLongTimeRange; the result is MattressBedLongTime.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.queryLongTimeRange(careObjectId)
    }

    /**
     * 配置 异常停留
     */
    suspend fun setMattressLoneTime(
        mattressDisposeId: String,
        careObjectId: String,
        isDefault: Int,
        isOpen: Int,
        durationTime: String,
        startTime: String,
        endTime: String
    ): BaseReqDataT<Any>? {
        // Five of the seven arguments are Strings, so their order must match the API parameters
        // exactly. A mix-up such as startTime and endTime would compile and send the wrong values.
        // mattressDisposeId comes before careObjectId here.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.setMattressLongTime(
                mattressDisposeId,
                careObjectId,
                isDefault,
                isOpen,
                durationTime,
                startTime,
                endTime
            )
    }

    /**
     * 查询 持续活动范围
     */
    suspend fun queryAlwaysMove(careObjectId: String): AlwaysMoveSettingBean? {
        // Reads the duration that setMattressAlwaysMove writes.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.queryAlwaysMove(careObjectId)
    }

    /**
     * 配置 持续活动范围
     */
    suspend fun setMattressAlwaysMove(
        mattressDisposeId: String,
        careObjectId: String,
        isDefault: Int,
        durationTime: String,
    ): BaseReqDataT<Any>? {
        // durationTime is a String, passed as given along with isDefault.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.setMattressAlwaysMove(
                mattressDisposeId,
                careObjectId,
                isDefault,
                durationTime
            )
    }

    /**
     * 查询 长时间停止呼吸范围
     */
    suspend fun queryMattressBreathStop(careObjectId: String): MattressBreathStopBean? {
        // Reads via queryBreathStop; the write side is setMattressBreathStop.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.queryBreathStop(careObjectId)
    }

    /**
     * 查询 呼吸异常范围
     */
    suspend fun queryMattressBreathRange(careObjectId: String): MattressBreathRangeBean? {
        // The API method is queryBreathAbnormalRange; setMattressBreathRange is the write side.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.queryBreathAbnormalRange(careObjectId)
    }

    /**
     * 查询 心跳异常范围
     */
    suspend fun queryMattressHeatRange(careObjectId: String): HeartAbnormalRangeBean? {
        // Returns the same HeartAbnormalRangeBean type as queryHeatAbnormalRange but through
        // queryMattressHeatRange, so the two ranges are read separately.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.queryMattressHeatRange(careObjectId)
    }


    /**
     * 配置 心跳异常范围
     */
    suspend fun setMattressHeartRange(
        careObjectId: String,
        lowestHeartRate: Int = 50,
        highestHeartRate: Int = 120,
        isDefault: Int,
        mattressDisposeId: String,
        limitSwitch: Int,
        limitPeriod: Int,
        duration: Int,
    ): BaseReqDataT<Any>? {
        // The defaults here are 50 and 120, not the 45 and 130 of setHeartRange. Omitting them and
        // naming the rest sends 50 and 120 as the second and third arguments.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.setMattressHeartRange(
                careObjectId,
                lowestHeartRate,
                highestHeartRate,
                isDefault,
                mattressDisposeId,
                limitSwitch,
                limitPeriod,
                duration
            )
    }


    /**
     * 呼吸异常范围
     */
    suspend fun setMattressBreathRange(
        careObjectId: String,
        lowestHeartRate: Int = 50,
        highestHeartRate: Int = 120,
        isDefault: Int,
        mattressDisposeId: String,
        isSwitch: Int,
        limitPeriod: Int,
        duration: Int,
    ): BaseReqDataT<Any>? {
        // The breath bounds keep the names lowestHeartRate and highestHeartRate with defaults 50
        // and 120. They fill the second and third API positions, and isSwitch takes the place
        // limitSwitch has in the heart call.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.setMattressBreathRange(
                careObjectId,
                lowestHeartRate,
                highestHeartRate,
                isDefault,
                mattressDisposeId,
                isSwitch,
                limitPeriod,
                duration
            )
    }

    /**
     * 长时间停止呼吸
     */
    suspend fun setMattressBreathStop(
        mattressDisposeId: String,
        careObjectId: String,
        isDefault: Int,
        durationTime: String,
        isSwitch: Int,
        limitPeriod: Int,
        isOpen: Int
    ): BaseReqDataT<Any>? {
        // mattressDisposeId comes first, unlike the two range setters where careObjectId leads.
        // Both are Strings, so a swapped order would still compile.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.setMattressBreathStop(
                mattressDisposeId,
                careObjectId,
                isDefault,
                durationTime,
                isSwitch,
                limitPeriod, isOpen
            )
    }



    /**
     * 获取所有枚举值
     */
    suspend fun queryEnumList(type : String): EnumBean? {
        // type selects which option set the API returns as an EnumBean.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.queryEnumOptions(type)
    }

    /**
     * 设置定时器
     */
    suspend fun setDeviceTime(bean: List<DeviceTimeSettingBean>): BaseReqDataT<Any>? {
        // Gson turns the list into a JSON array, [] when empty, sent as the request body labeled
        // "multipart/form-data". That string parses, so toMediaTypeOrNull gives a non-null type.
        return RetrofitServiceBuilder.Builder(DeviceTimeApi::class.java)
            .create().createService<DeviceTimeApi>()?.setDeviceHeartTime(
                Gson().toJson(bean).toRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
    }

}
