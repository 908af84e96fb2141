package com.valrovex.lbdevtool.util.BleMsg

//BLE Uart返回结果配置
class ResponseCodeConfig {
    /**
     * Codes travel in byte 2 of replies. LB_ERROR_SEND_FAILED is also passed to listeners locally
     * once resends run out.
     */
    companion object {
        const val LB_SUCCESS: Byte = 0           //succeed
        const val LB_ERROR_FAIL: Byte = 1        //failed
        const val LB_ERROR_INVALID_LENGTH: Byte = 2//Invalid value length
        const val LB_ERROR_INVALID_PARAM: Byte = 3//Invalid parameter
        const val LB_ERROR_NO_MEM: Byte = 4       //out of memory
        const val LB_ERROR_SEND_FAILED: Byte = 5  //send error
        const val LB_ERROR_MSG_TIMEOUT: Byte = 6  //message timeout
    }
}
