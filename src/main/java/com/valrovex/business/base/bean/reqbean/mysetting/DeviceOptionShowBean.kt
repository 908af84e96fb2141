/*
 * Gathers device setting options into one mutable holder, with one nullable OptionInfo per option:
 * breathing and heart-rate alarms, mattress alerts, medicine, sleep, blood pressure, temperature,
 * fences and positioner settings. Every property defaults to null, so an instance can be built
 * with no arguments and only the wanted options set. The class holds no logic; callers read and
 * assign its properties directly.
 */
package com.valrovex.business.base.bean.reqbean.mysetting

/**
 * As a data class, its equals, hashCode, toString and copy cover all twenty-four properties,
 * comparing each one with OptionInfo's own equals, and copy(workModeShow = x) keeps the other
 * twenty-three values.
 */
data class DeviceOptionShowBean(

    //呼吸异常告警模式
    var breatheAbnormalAlarmModeShow : OptionInfo? = null,
    //固定设备心率异常告警模式
    var fixedDeviceHeartRateAbnormalAlarmModeShow : OptionInfo? = null,

    //床垫-体动频繁提醒
    var mattressBodyfrequentReminderConfigShow : OptionInfo? = null ,
    //床垫-呼吸暂停告警
    var mattressBreathPauseAlarmConfigShow:  OptionInfo?  = null ,
    //床垫-呼吸率配置
    var mattressBreathRateConfigShow :  OptionInfo?  = null ,
    //床垫-心率配置
    var mattressHeartRateConfigShow: OptionInfo? = null,
    //床垫-在床异常告警
    var mattressObedAlnomalAlarmConfigShow: OptionInfo? = null,

    //心跳时间
    var heartTimeShow: OptionInfo? = null,
    //用药配置
    var medicineConfigShow: OptionInfo? = null ,
    //睡眠灯光配置
    var sleepLightConfigShow: OptionInfo? = null,
    //鸣声时间配置
    var chimeTimeConfigShow: OptionInfo? = null,
    //睡眠模式配置
    var sleepModeSwitchConfigShow:  OptionInfo? = null ,
    //心率配置
    var heartRateConfigShow: OptionInfo? = null ,
    //灵敏度模式
    var sensitivityModeShow: OptionInfo? = null ,
    //可穿戴设备心率异常告警模式
    var wearableDeviceHeartRateAbnormalAlarmModeShow: OptionInfo? = null ,
    //长时间静止告警模式
    var longTimeFixedlyAlarmModeShow: OptionInfo? = null ,
    //血压测量配置
    var measureBloodPressureConfigShow: OptionInfo? = null ,
    //体温配置
    var temperatureConfigShow: OptionInfo? = null,
    //回家配置
    var goHomeConfigShow: OptionInfo? = null,
    //电子围栏配置
    var electronicFenceConfigShow : OptionInfo? = null,
    //定位器定位周期
    var positionerLocationCycleShow : OptionInfo? = null,
    //定位器自定义提醒
    var positionerCustomRemindShow :  OptionInfo? = null,
    //工作模式
    var workModeShow : OptionInfo ?= null,
    //定位器跌倒告警灵敏度配置
    var positionerFallAlarmSensitivityConfigShow: OptionInfo? = null,
)
