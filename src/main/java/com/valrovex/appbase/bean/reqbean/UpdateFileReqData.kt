/*
 * Upload response; the stored image address is read from body.photo, and is null if absent.
 */
package com.valrovex.appbase.bean.reqbean

/**
 * Description:上传图片返回体，body 中是图片地址
 */
class UpdateFileReqData {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var photo: String? = null
    }
}
