/*
 * Nordic DFU log listener that writes each event through LogUtil as address-level-message and
 * echoes the message alone to Logcat at error level.
 */
package com.valrovex.nb_dfu_update.activity

import android.util.Log

import com.valrovex.nb_dfu_update.util.LogUtil

import no.nordicsemi.android.dfu.DfuLogListener

class DfuUartLogListener : DfuLogListener {
    override fun onLogEvent(deviceAddress: String, level: Int, message: String) {
        LogUtil.writeLog("$deviceAddress-$level-$message")
        Log.e("dfu测试","onLogEvent: $message")
    }
}
