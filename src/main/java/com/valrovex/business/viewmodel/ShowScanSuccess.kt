/*
 * Sets ScancodeManage's default view text to a fixed "scan succeeded" message.
 */
package com.valrovex.business.viewmodel

import com.valrovex.scancode.util.ScancodeManage

suspend fun BindWatchViewModel.showScanSuccess() {
    ScancodeManage.changeDefaultViewText("扫描成功")
}
