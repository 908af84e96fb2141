package com.valrovex.business.base.bean.reqbean

/**
 * Sleep reminder light mode of a device: 0 is the first (normal) mode, other values the second.
 */
class SleepLightQueryBean {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var sleepLightMode: Int? = null
    }
}
