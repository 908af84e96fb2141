/*
 * Plain mutable holder for a fall-radar template or device setting. Every property is nullable and
 * starts as null, so a field that was never set stays distinct from zero or false. Shield areas
 * are nested as BarrierInfo objects. The class has no methods and no checks, so callers must
 * validate the values.
 */
package com.valrovex.business.tcSetUp.bean

/**
 * 跌倒报警器(洗手间雷达)的设置: 安装位置、方式、高度、四边边界(单位0.1米)、报警参数、
 * 离床时间段、屏蔽区域与现场照片. 模板与设备设置共用此结构
 */
class TemplateInfo {
    var configId: String? = null
    var configName: String? = null
    var templateId: String? = null
    var deviceId: String? = null
    var deviceType: String? = null
    var deviceIterationNumber: String? = null
    var positionType: String? = null
    var positionDesc: String? = null
    var installType: String? = null
    var hight: Int? = null
    var frontLength: Int? = null
    var backLength: Int? = null
    var leftLength: Int? = null
    var rightLength: Int? = null
    var delayAlarmTime: Int? = null
    var suspiciousIntervalTime: Int? = null
    var toiletDelayAlarmTime: Int? = null
    var noToiletAlarmTime: Int? = null
    var noLifeAlarmType: String? = null
    var noLifeAlarmTime: Int? = null
    var offBedAlarmType: String? = null
    var offBedAlarmTime: Int? = null
    var offBedTimeQuantum: String? = null
    var fallAlarmReportType: String? = null
    var fallAlarmVoiceType: String? = null
    var delayAlarmReportType: String? = null
    var delayAlarmVoiceType: String? = null
    /**
     * Each entry carries the coordinates and sizes in tenths of a metre relative to the device, in
     * the form DeviceBarrierPositionView.deviceBarrierPosition produces.
     */
    var shieldedAreaList: List<BarrierInfo>? = null
    var photo: String? = null
}
