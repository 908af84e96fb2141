package com.valrovex.business.base.tool.utils

import java.util.Calendar
import java.util.Date

/**
 * Time checks of the real-time finding countdown and of the life statistics.
 */
object TimeUtils {

    /**
     * How often, in seconds, the guard list is refreshed while a device is being found.
     */
    private const val UPDATE_INTERVAL_SECONDS = 30

    /**
     * True when elapsedSeconds of a real-time finding is a refresh point: every 30 seconds after
     * the start (30, 60, 90 ...).
     */
    @JvmStatic
    fun updateTime(elapsedSeconds: Long): Boolean =
        elapsedSeconds > 0 && elapsedSeconds % UPDATE_INTERVAL_SECONDS == 0L

    /**
     * True when date lies within the last seven days: from the start of the day six days ago up to
     * now, so today and the six days before it count.
     */
    @JvmStatic
    fun inTheLastSevenDays(date: Date): Boolean {
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -6)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return !date.before(start.time) && !date.after(Date())
    }
}
