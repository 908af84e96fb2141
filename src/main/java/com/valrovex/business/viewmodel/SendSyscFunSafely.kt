/*
 * Calls sendSyscFun; any Exception is logged with its message and stack trace, not rethrown.
 */
package com.valrovex.business.viewmodel

import com.orhanobut.logger.Logger

suspend fun BindWatchViewModel.sendSyscFunSafely() {
    try {
        sendSyscFun()
    } catch (e: Exception) {
        Logger.d("bindWatch sendMsg: " + e.message)
        e.printStackTrace()
    }
}
