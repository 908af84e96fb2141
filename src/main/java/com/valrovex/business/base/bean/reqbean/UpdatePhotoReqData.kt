package com.valrovex.business.base.bean.reqbean

/**
 * Response of an elder photo upload (individual/uploadPhoto): body is the uploaded photo's path.
 */
class UpdatePhotoReqData {
    var status: String? = null
    var msg: String? = null
    var body: String? = null
}
