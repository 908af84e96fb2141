/*
 * Shows a toast asking for the correct QR code, waits one second, then calls reScan.
 */
package com.valrovex.business.viewmodel

import com.valrovex.appbase.tools.util.ToastUtil

import kotlinx.coroutines.delay

suspend fun BindWatchViewModel.rescanAfterDelay() {
    ToastUtil.shortShow("请扫描正确的二维码")
    delay(1000)
    reScan()
}
