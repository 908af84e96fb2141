package com.valrovex.business.base.bean.reqbean

/**
 * Response of whitelist/device/binding/check: whether the device is already bound.
 */
class WhiteCheckBindingBean {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var isBinding: Boolean? = null
    }
}
