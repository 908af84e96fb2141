/*
 * Defines a suspend step run with BlueScanBindButtonFragment as receiver. It connects to the
 * device over Bluetooth, then dismisses the dialog and saves again.
 */
package com.valrovex.business.ui.fragment

import com.valrovex.business.base.tools.util.sysConnect
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import kotlinx.coroutines.CoroutineScope

/**
 * The receiver gives the lambda access to deviceMessage, globalDialogCode and clickSave.
 */
typealias PrepareReSaveAfterConnect = suspend BlueScanBindButtonFragment.(scope: CoroutineScope) -> Unit

/**
 * 先通过蓝牙连接设备，再关闭弹窗并重新保存；连接结果不影响后续操作。
 */
internal val prepareReSaveAfterConnect: PrepareReSaveAfterConnect = {
    BleMsgHandle.sysConnect(
        requireContext(),
        deviceMessage?.mac ?: "",
        49,
        deviceMessage?.deviceIterationNumber ?: "",
    )
    globalDialogCode?.dismiss()
    clickSave()
}
