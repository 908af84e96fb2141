package com.valrovex.business.base.bean.normal

/**
 * Response of the elder name/phone check (account/elder/check); only its status and message are read.
 */
class CheckOlderNameBean {
    var status: String? = null
    var msg: String? = null
}
