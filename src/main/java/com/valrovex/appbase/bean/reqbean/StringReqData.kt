/*
 * Holds a network response's status, body and message as read-only nullable strings.
 */
package com.valrovex.appbase.bean.reqbean

/**
 * Description:网络请求返回体
 */
class StringReqData {
    val status: String? = null
    val body: String? = null
    val msg: String? = null
}
