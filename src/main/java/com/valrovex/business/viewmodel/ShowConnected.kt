/*
 * Sets ScancodeManage's default view text to a message saying mDeviceName is connected.
 */
package com.valrovex.business.viewmodel

import com.valrovex.scancode.util.ScancodeManage

suspend fun BindWatchViewModel.showConnected() {
    ScancodeManage.changeDefaultViewText("与${mDeviceName}连接成功")
}
