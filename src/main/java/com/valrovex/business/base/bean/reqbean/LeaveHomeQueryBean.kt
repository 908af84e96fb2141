/*
 * Holds a response whose body carries leave-home mode, device count, address and remind number.
 */
package com.valrovex.business.base.bean.reqbean

class LeaveHomeQueryBean {
    var msg: String? = null
    var body: BodyBean? = null
    var status: String? = null

    class BodyBean {
        var configMode = 0
        var deviceCount = 0
        var address: String? = ""
        var remindNumber = 0
    }
}
