/*
 * Holds a device-location push for one care object, with the reported track nested inside. Every
 * property is mutable and has a default. DeviceTrackBean is a nested class rather than an inner
 * one, so both can be created empty and filled field by field without an outer instance.
 */
package com.valrovex.business.module.jpush.jpushbean

/**
 *寻址定位轨迹根据
 *
 */
class JpushFindDeviceBean {
    var careObjectId:String? = null
    var careObjectName:String? = null
    /**
     * Null when no track has been set, so readers must check it before use.
     */
    var deviceTrack:DeviceTrackBean? = null
    var msgType:String? = null

    class DeviceTrackBean {
        /**
         * Defaults to 1, while every other Int field in this class defaults to 0.
         */
        var coordsys = 1
        var createTime = 0
        var deviceIterationNumber:String? = null
        var deviceType = 0
        var gpsIsDetail = 0
        var iotDeviceId:String? = null
        var isOutDoor = 0
        var lat:String? = null
        var latPrimitive:String? = null
        var lng:String? = null
        var lngPrimitive:String? = null
        var positionDesc:String? = null
        var reportReason = 0
        var trackId:String? = null
        var updateTime = 0
        var recordType = 0
        var handleName:String? = null
        var heartRate:String? = null
        var deviceStatus = 0
        var bloodOxygen = 0
        var recordTime = 0
        var power = 0
        var systolicPressure = 0
        var diastolicPressure = 0
        var positionStatus:String? = null
        var content:String? = null
        var temperature = 0
        var humidity = 0
        var isHumitureSensor = 0
        var isIntact = 0
        var deviceStatusDuration:String? = null
        var deviceStatusIsShow = 0
        var sphygmomanometerStatus = 0
        var isExerciseMeasure:String? = null
        var heartRateIsShow = 0
        var bloodPressureIsShow = 0
        var bloodOxygenIsShow = 0
    }
}
