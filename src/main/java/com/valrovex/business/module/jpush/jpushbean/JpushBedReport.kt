/*
 * Holds one bed monitoring report for a care object: two time windows, sleep stage values, alarm
 * counts, quality and normal flags, and the device type and iteration.
 */
package com.valrovex.business.module.jpush.jpushbean

import com.valrovex.appbase.tools.util.toNameShort

class JpushBedReport {
    var careObjectId: String? = null
    var careObjectName: String? = null
        get() {
            return field?.toNameShort()
        }
    var iotDeviceId: String? = null
    var startTime = 0L
    var endTime = 0L
    var soberSleep = 0
    var deepSleep = 0
    var shallowSleep = 0
    var abedRecordCount = 0
    var leaveBedAlarmCount = 0//离床报警次数
    var breatheAbnormalAlarmCount = 0//呼吸异常报警次数
    var heartRateAbnormalAlarmCount = 0//心率异常报警次数
    var apneaAlarmCount = 0
    var automaticMonitoringAlarmCount = 0//自动监护次数
    var sleepQuality = 0
    var sleepQualityDesc: String? = null
    var sleepPeriodIsShow = 0
    var breatheRecordIsNormal = 0
    var heartbeatRecordIsNormal = 0
    /**
     * Unlike the other fields, these two start at 15 and "0" rather than zero.
     */
    var reportDeviceType: Int = 15
    var deviceIterationNumber:String = "0"
    var recordStartTime = 0L
    var recordEndTime = 0L
}
