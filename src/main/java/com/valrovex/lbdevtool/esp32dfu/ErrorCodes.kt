/*
 * Passes the name and raw status through unchanged, e.g. "X disconnected (status 8)".
 */
package com.valrovex.lbdevtool.esp32dfu

/**
 * 把GATT断开状态码转换成提示信息
 */
object ErrorCodes {
    fun getDeviceDisconnectedMessage(deviceName: String, status: Int): String {
        return "$deviceName disconnected (status $status)"
    }
}
