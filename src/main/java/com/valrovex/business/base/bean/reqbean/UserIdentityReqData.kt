/*
 * Holds a status, a message and a body whose expiry and VIP fields are all nullable strings.
 */
package com.valrovex.business.base.bean.reqbean

class UserIdentityReqData {

    var status: String? = null
    var body: BodyBean? = null
    var msg: String? = null

    class BodyBean {

        var expireTime: String? = null
        var vipMenu: String? = null
        var vipType: String? = null
    }
}
