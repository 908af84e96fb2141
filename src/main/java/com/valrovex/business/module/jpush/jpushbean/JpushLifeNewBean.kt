/*
 * Holds a life-summary push: a start and end time, the care object, and counts and normal flags
 * for each record and alarm kind. Most fields have private setters, and the class never assigns
 * them, so outside code can only read them and they keep their defaults unless written
 * reflectively. A few fields, such as bandOutHandRecordCount and dataEndTime, stay publicly
 * writable.
 */
package com.valrovex.business.module.jpush.jpushbean

import com.valrovex.appbase.tools.util.NameUtil

/**
 * 接受推送的实体类
 * 生活简讯
 */
class JpushLifeNewBean {
    //startTime endTime 时间戳
    var startTime:Long = 0
    var endTime:Long = 0


    /**
     * NameUtil.showAbbreviationsName runs on every read, even when the stored value is null.
     */
    var careObjectName:String? = null
        get() = NameUtil.showAbbreviationsName(field)
    var careObjectId:String? = null

    var alarmRecordCount = 0//床位异常告警次数
        private set
    var outRoomRecordCount = 0 //外出回家次数
        private set
    var toiletRecordCount = 0//出厕次数
        private set
    var stepsCount = 0//活动步数
        private set
    var heartbeatRecordCount = 0//心率次数
        private set
    var bloodPressureRecordCount = 0//血压次数
        private set
    var bloodOxygenRecordCount = 0//血氧次数
        private set
    /**
     * The normal flags are nullable Strings and stay null unless set.
     */
    var heartbeatRecordIsNormal:String? = null//心率是否正常
        private set
    var bloodPressureRecordIsNormal:String? = null//血压是否正常
        private set
    var bloodOxygenRecordIsNormal:String? = null//血氧是否正常
        private set
    var bodyTemperatureRecordIsNormal:String? = null//体温是否正常
        private set
    var abedRecordCount = 0//离床次数
        private set
    var bandOutHandRecordCount = 0//跌倒虚警次数
    var trackRecordCount = 0//寻址次数
        private set

    //定位地址描述
    var address:String? = null

    var automaticMonitoringAlarmCount = 0//自动监测告警次数
        private set
    var inBedFixedlyAlarmCount = 0//床位固定离床次数
        private set
    var toiletFixedlyAlarmCount = 0//如厕固定离床告警次数
        private set
    var toiletDetentionAlarmCount = 0//入厕超时告警次数
        private set
    var longTimeFixedlyAlarmCount = 0//长时间静止告警次数
        private set
    var heartRateAbnormalAlarmCount = 0//心率异常告警次数
        private set
    var notVitalMovementAlarmCount = 0//无生命体征活动告警次数
        private set
    var waterImmersionAlarmCount = 0//浸水告警次数
        private set
    var manualSOSAlarmCount = 0//一键呼救告警次数
        private set
    var manualSOSAlarmBandCount = 0//手环告警次数
        private set
    var manualSOSAlarmButtonCount = 0//紧急按钮告警次数
        private set
    var manualSOSAlarmBedsideButtonCount = 0//床边紧急按钮告警次数
        private set
    var manualSOSAlarmToiletButtonCount = 0//厕所紧急按钮告警次数
        private set
    /**
     * Null by default; each entry pairs a device type description with its own alarm count.
     */
    var manualSOSAlarmOtherButtonList:List<ManualSOSAlarmOtherButtonListBean>? = null//老人网关下门口紧急按钮告警次数
        private set
    var manualSOSAlarmPositionerCount = 0//蓝牙定位器SOS告警次数
    var manualSOSAlarmFallPositionerCount = 0//蓝牙定位器告警次数
        private set
    var manualSOSAlarmTerminalCount = 0//一键呼救终端告警纳管设备
    var manualSOSAlarmLifeDetectorCount = 0//生命探测器SOS告警
    var fallAlarmCount = 0//跌倒告警次数
        private set
    var iotDeviceId:String? = null
    var manualSOSAlarmBraceletCount = 0//手环告警次数

    var dataStartTime:Long = 0//雷达工作开始时间，小时，0-24
        private set
    /**
     * This setter is public, unlike dataStartTime's. Both fields are Long although documented as
     * an hour from 0 to 24, and nothing here checks that range.
     */
    var dataEndTime:Long = 0//雷达工作结束时间，小时，0-24
    /**
     * The default 0 is neither documented value (1 or 2), so it marks a flag that was never set;
     * the same holds for the two fields below.
     */
    var haveToiletButton = 0//是否加装厕所紧急按钮，1：有，2：无
        private set
    var haveBedButton = 0//是否加装床边紧急按钮，1：有，2：无
        private set
    var haveDoorBeacon = 0//是否加装门磁,1:有,2:没有
        private set
    var deviceType = 0
    /**
     * Stored as Strings defaulting to "0", while deviceType above is an Int.
     */
    var reportDeviceType = "0"
    var deviceIterationNumber = "0"

    class ManualSOSAlarmOtherButtonListBean {
        var deviceTypeDesc:String? = null
            private set
        var alarmCount = 0
            private set
    }
}
