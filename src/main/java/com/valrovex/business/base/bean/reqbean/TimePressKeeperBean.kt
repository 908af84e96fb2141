package com.valrovex.business.base.bean.reqbean

/**
 * Timed blood-pressure/sleep keeper setting of a device: the mode set (configMode) and the
 * device's default mode (defaultMode).
 */
class TimePressKeeperBean {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var configMode: Int? = null
        var defaultMode: Int? = null
    }
}
