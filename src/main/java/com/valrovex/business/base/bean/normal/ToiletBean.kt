/*
 * Holds one toilet record with its size, wall layout and map data, plus a nested DeviceBean for
 * the device linked to it.
 */
package com.valrovex.business.base.bean.normal

class ToiletBean {
    var deviceId: String? = null
    /**
     * Fields typed Any? accept any value or null, so callers must check the runtime type before
     * use.
     */
    var orgId: Any? = null
    var toiletLength: Any? = null
    var toiletWidth: Any? = null
    var deviceType = 0
    var deviceWallDistance: Any? = null
    var toiletMapContent: Any? = null
    var deviceIterationNumber: String? = null
    /**
     * deviceType and deviceIterationNumber exist both here and inside device, and nothing in this
     * class keeps the two copies in step.
     */
    var device: DeviceBean? = null
    var areaId: Any? = null
    var deviceWallType: Any? = null
    var toiletId: String? = null

    class DeviceBean {
        var deviceType = 0
        var mac: String? = null
        var imei: String? = null
        var deviceIterationNumber: String? = null
        var hardwareVersion: String? = null
        var positionDesc: String? = null
        var isLatestVersion = 0
        var deviceId: String? = null
    }
}
