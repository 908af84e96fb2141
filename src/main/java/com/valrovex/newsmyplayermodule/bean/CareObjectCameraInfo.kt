/*
 * Mutable holder for the camera details returned by getDeviceCamera. Every field is nullable and
 * defaults to null until it is filled.
 */
package com.valrovex.newsmyplayermodule.bean

class CareObjectCameraInfo {
    var deviceId: String? = null
    var deviceName: String? = null
    var deviceType: Int? = null
    var streamUser: String? = null
    var mediaTransportType: Int? = null
    var streamPassword: String? = null
    var deviceCap: String? = null
    var deiceSoftwareVer: String? = null
    var deviceHardwareVer: String? = null
    var status: Int? = null
}
