package com.valrovex.business.work

import com.valrovex.appbase.tools.util.DayUtil

/**
 * Yields "=============event:mac |14:05:09=============" plus a newline; the time has no date.
 */
fun getDeviceLogDes(event: String, mac: String): String {
    val sb = StringBuilder()
    sb.append("=============$event:$mac")
    sb.append(" |")
    sb.append(DayUtil.timeStamp2Date(System.currentTimeMillis() / 1000, "HH:mm:ss"))
    sb.append("=============\n")
    return sb.toString()
}
