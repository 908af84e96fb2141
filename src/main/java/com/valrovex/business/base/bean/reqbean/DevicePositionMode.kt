package com.valrovex.business.base.bean.reqbean

/**
 * Positioning cycle of a device, in seconds: the one set (positionerCycle, "7200" is the normal
 * mode) and the device's default (defaultCycle).
 */
class DevicePositionMode {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var positionerCycle: String? = null
        var defaultCycle: Int? = null
    }
}
