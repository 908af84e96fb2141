/*
 * Holds a device's configuration and alarm settings as mutable fields with defaults. Many fields
 * are typed Any?, so they take any value shape and must be cast before use. The nested DeviceBean
 * carries the device's hardware details.
 */
package com.valrovex.business.base.bean.normal

/**
@ClassName ToiletMessageBean

 */
class ToiletMessageBean {
    var areaId: Any? = null
    var areaName: String? = null
    /**
     * deviceId, deviceType, hardwareVersion, mac and positionDesc also appear at the top level.
     * Nothing here keeps the two copies in step.
     */
    var device: DeviceBean? = null
    var backLength: Any? = null
    var configId: String? = null
    var configName: String? = null
    var createTime: Any? = null
    var delayAlarmTime: Any? = null
    var deviceId: String? = null
    var deviceType: Int = 0
    var hardwareVersion: String? = null
    var hight: Any? = null
    var installType: Int = 0
    var leftLength: Any? = null
    var mac: Any? = null
    var noLifeAlarmTime: Any? = null
    var noLifeAlarmType: Any? = null
    var noToiletAlarmTime: Any? = null
    var offBedAlarmTime: Any? = null
    var offBedAlarmType: Any? = null
    var offBedTimeQuantum: Any? = null
    var onlineStatus: Any? = null
    var orgId: Any? = null
    var photo: Any? = null
    var positionDesc: String? = null
    var positionType: Int = 0
    var rightLength: Any? = null
    var serialNum: Any? = null
    var templateId: Any? = null
    var toiletDelayAlarmTime: Any? = null
    var updateTime: Any? = null
    var toiletMapContent: Any? = null

    /**
     * This field is Int? here, but DeviceBean stores deviceIterationNumber as String?, so convert
     * one of them before comparing.
     */
    var deviceIterationNumber: Int? = 0
    class DeviceBean {

        var deviceId: String? = null
        var deviceIterationNumber: String? = null
        var deviceType: Int = 0
        var hardwareVersion: String? = null
        var imei: String? = null
        /**
         * isLatestVersion is an Int flag and defaults to 0.
         */
        var isLatestVersion: Int = 0
        var mac: String? = null
        var positionDesc: String? = null
    }

}
