/*
 * Sets ScancodeManage's default view text to a message saying mDeviceName is disconnected.
 */
package com.valrovex.business.viewmodel

import com.valrovex.scancode.util.ScancodeManage

suspend fun BindWatchViewModel.showDisconnected() {
    ScancodeManage.changeDefaultViewText("与${mDeviceName}断开连接")
}
