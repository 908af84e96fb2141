package com.valrovex.business.base.bean.reqbean

/**
 * Blood-pressure measuring of a watch: bloodMode 0 is off, other values on.
 */
class WatchPressSettingBean {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var bloodMode: Int? = null
    }
}
