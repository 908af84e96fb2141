/*
 * Three outcome values for a send: success, timeout or failure.
 */
package com.valrovex.business.base.bean.normal

enum class BindOmlSphygStatus {
    SEND_SUCCESS, SEND_TIMEOUT, SEND_FAILED //通知奥命乐绑定录制结果

}
