/*
 * Checks DayUtil against expectations built from the local clock, so the tests do not depend on
 * the day they run. secondsAt and format build the timestamps in seconds and the expected strings,
 * and each assertion feeds one such timestamp to DayUtil.
 */
package com.valrovex.appbase.tools.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The record times the alarm and guard rows show and the day ranges the alarm cache asks for (server times in seconds). */
class DayUtilTest {

    /**
     * Local time daysAgo days back at hour:minute:00.000, divided down to seconds; secondsAt(0, 8,
     * 30) is today at 08:30.
     */
    private fun secondsAt(daysAgo: Int, hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -daysAgo)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis / 1000

    /**
     * Turns seconds back into milliseconds and formats them in the default time zone and locale.
     */
    private fun format(seconds: Long, pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).format(seconds * 1000)

    @Test
    fun aRecordTimeIsToldRelativeToToday() {
        assertEquals("今天 08:30", DayUtil.getTimeForWeek(secondsAt(0, 8, 30), false))
        assertEquals("昨天 20:15", DayUtil.getTimeForWeek(secondsAt(1, 20, 15), false))

        val threeDaysAgo = secondsAt(3, 7, 5)
        // DAY_OF_WEEK runs from 1 to 7 starting on Sunday, so minus 1 indexes the array; a
        // Wednesday, 4, picks index 3.
        val weekday = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")[
            Calendar.getInstance().apply { timeInMillis = threeDaysAgo * 1000 }.get(Calendar.DAY_OF_WEEK) - 1]
        assertEquals("$weekday 07:05", DayUtil.getTimeForWeek(threeDaysAgo, false))

        val tenDaysAgo = secondsAt(10, 9, 0)
        // Early in January, ten days back falls in the previous year, which takes the pattern with
        // the year.
        val sameYear = format(tenDaysAgo, "yyyy") == format(System.currentTimeMillis() / 1000, "yyyy")
        assertEquals(format(tenDaysAgo, if (sameYear) "MM-dd HH:mm" else "yyyy-MM-dd HH:mm"),
            DayUtil.getTimeForWeek(tenDaysAgo, false))

        val lastYear = secondsAt(400, 9, 0)
        assertEquals(format(lastYear, "yyyy-MM-dd HH:mm"), DayUtil.getTimeForWeek(lastYear, false))
        // true asks for the full date even for a time today.
        assertEquals(format(secondsAt(0, 8, 30), "yyyy-MM-dd HH:mm"), DayUtil.getTimeForWeek(secondsAt(0, 8, 30), true))
    }

    @Test
    fun aDayRangeRunsFromTheFirstDaysMidnightToTheLastDaysLastSecond() {
        val start = secondsAt(5, 15, 40)
        val end = secondsAt(2, 6, 10)
        assertEquals(secondsAt(5, 0, 0), DayUtil.getDayStartTime(start))
        // The end day is two days ago, so its last second is one before the following midnight,
        // secondsAt(1, 0, 0).
        assertEquals(secondsAt(1, 0, 0) - 1, DayUtil.getDayEndTime(end))

        assertTrue(DayUtil.isBetweenThoseDays(start, end, secondsAt(5, 0, 0)))
        assertTrue(DayUtil.isBetweenThoseDays(start, end, secondsAt(1, 0, 0) - 1))
        // Both boundaries are inclusive: one second outside either end is out.
        assertFalse(DayUtil.isBetweenThoseDays(start, end, secondsAt(5, 0, 0) - 1))
        assertFalse(DayUtil.isBetweenThoseDays(start, end, secondsAt(1, 0, 0)))
    }
}
