/*
 * Calls sysConnect, dismisses globalDialogCode if it is set, then calls clickSave, in that order.
 */
package com.valrovex.business.ui.activity

import com.valrovex.business.base.tools.util.sysConnect
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle

/**
 *  连接设备后关闭弹窗并重新保存
 */

internal suspend fun BindDeviceActivity.prepareReSaveConnect() {
    // Without deviceMessage, empty strings go in for mac and iteration number, and the connect
    // call is still made.
    BleMsgHandle.sysConnect(
        this,
        deviceMessage?.mac ?: "",
        deviceType,
        deviceMessage?.deviceIterationNumber ?: ""
    )
    globalDialogCode?.dismiss()
    clickSave()
}
