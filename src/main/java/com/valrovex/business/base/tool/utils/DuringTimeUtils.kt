package com.valrovex.business.base.tool.utils

/**
 * Converts the alarm interval of the mattress settings between seconds and the picker's text:
 * up to an hour in minutes ("10分钟" ... "60分钟"), whole hours above that ("3小时").
 */
object DuringTimeUtils {

    @JvmStatic
    fun timeTransportStr(seconds: Int): String {
        val minutes = seconds / 60
        return if (minutes > 60 && minutes % 60 == 0) "${minutes / 60}小时" else "${minutes}分钟"
    }

    /**
     * Seconds of a text as timeTransportStr writes it, e.g. "30分钟" is 1800 and "3小时" 10800.
     * Other text throws NumberFormatException.
     */
    @JvmStatic
    fun getTextTime(text: String): Int =
        if (text.endsWith("小时")) {
            text.removeSuffix("小时").trim().toInt() * 3600
        } else {
            text.removeSuffix("分钟").trim().toInt() * 60
        }
}
