/*
 * Generic envelope pairing a response body with an optional message type and result code.
 */
package com.valrovex.newsmyplayermodule.bean.network

class BaseResponse<out T>(
    val Body: T,
    val MessageType: String? = null,
    val ResultCode: Int? = null
)
