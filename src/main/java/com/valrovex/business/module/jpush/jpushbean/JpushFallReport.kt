/*
 * Collects one care object's alarm and toilet record counts between startTime and endTime, with
 * every count starting at 0. It also holds the id, position, type and iteration version of the
 * reporting device.
 */
package com.valrovex.business.module.jpush.jpushbean

import com.valrovex.appbase.tools.util.toNameShort

class JpushFallReport {
    var careObjectId: String? = null

    var careObjectName: String? = null
        get() = field?.toNameShort()

    var startTime: Long = 0
    var endTime: Long = 0
    var toiletRecordCount: Int = 0
    var automaticMonitoringAlarmCount: Int = 0
    var manualSOSAlarmCount: Int = 0
    var toiletDetentionAlarmCount: Int = 0
    var fallAlarmCount: Int = 0
    var manualSOSAlarmFallAlarmCount: Int = 0
    var reportDeviceType: String = "13"//设备类型
    var positionDesc: String? = null
    var iotDeviceId: String? = null
    var deviceIterationNumber: String = "0"//iot设备迭代版本
}
