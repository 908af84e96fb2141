package com.valrovex.business.base.bean.reqbean

/**
 * Temperature measuring mode of a device: configMode 0 is the first option, other values the
 * second.
 */
class TemperatureSettingQueryBean {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var configMode: Int? = null
    }
}
