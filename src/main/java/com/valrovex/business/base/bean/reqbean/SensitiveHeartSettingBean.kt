package com.valrovex.business.base.bean.reqbean

/**
 * Abnormal-heart-rate sensitivity of a watch: sensitivityMode 0 is off, other values on.
 */
class SensitiveHeartSettingBean {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var sensitivityMode: Int? = null
    }
}
