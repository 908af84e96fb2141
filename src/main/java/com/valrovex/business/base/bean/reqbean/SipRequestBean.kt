/*
 * Response wrapping SIP details in the login response's nested SIP body type.
 */
package com.valrovex.business.base.bean.reqbean

import com.valrovex.appbase.bean.reqbean.LoginReqData

class SipRequestBean {
    var msg: String? = null
    var body: LoginReqData.BodyBean.SipBean? = null
    var status: String? = null
}
