package com.valrovex.business.base.bean.reqbean

/**
 * Response of adding or changing an elder (account/elder): body carries the saved elder's id.
 */
class SaveElderReqData {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var careObjectId: String? = null
    }
}
