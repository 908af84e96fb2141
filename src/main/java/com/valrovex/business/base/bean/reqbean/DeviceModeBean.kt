package com.valrovex.business.base.bean.reqbean

/**
 * Wearing/work mode of a badge device (individual/deviceMode): 1 normal, 4 long standby,
 * 2 extra-long standby.
 */
class DeviceModeBean {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var workMode: Int? = null
    }
}
