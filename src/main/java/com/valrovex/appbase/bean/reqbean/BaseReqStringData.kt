/*
 * Response wrapper whose body is a plain nullable string.
 */
package com.valrovex.appbase.bean.reqbean

/**
 * Description:body 为字符串的网络请求返回体（如分享钥匙、代付订单状态）
 */
class BaseReqStringData {
    var status: String? = null
    var msg: String? = null
    var body: String? = null
}
