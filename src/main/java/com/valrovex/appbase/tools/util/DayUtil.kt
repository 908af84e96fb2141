/*
 * Formats second or millisecond timestamps and durations as display text, using the device's
 * default time zone and locale. The public formatters convert seconds to milliseconds and go
 * through format. Day-relative labels rely on daysBeforeToday, which compares local midnights.
 * Duration helpers clamp the seconds and split them into units whose labels come from string
 * resources.
 */
package com.valrovex.appbase.tools.util

import android.content.Context
import com.valrovex.configuration.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * 时间工具。服务器的时间戳是秒，isToday/isYesterDay 和 timeStamp2DateWithOut 取毫秒。
 */
object DayUtil {

    private const val DEFAULT_FORMAT = "yyyy-MM-dd HH:mm"

    /**
     * The array is indexed by Calendar.DAY_OF_WEEK minus 1, because Calendar numbers Sunday as 1.
     */
    private val WEEK_DAYS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /**
     * A new SimpleDateFormat is created on every call, so no formatter instance is shared between
     * threads.
     */
    private fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /**
     * 秒级时间戳转文本，format 为空时用 "yyyy-MM-dd HH:mm"
     */
    @JvmStatic
    fun timeStamp2Date(seconds: Number, format: String?): String =
        format(seconds.toLong() * 1000, if (format.isNullOrEmpty()) DEFAULT_FORMAT else format)

    /**
     * 同上，时间戳为文本；不是数字时返回 ""
     */
    @JvmStatic
    fun timeStamp2Date(seconds: String?, format: String?): String {
        // The input is trimmed before parsing. A value with a decimal point, or any other
        // non-integer text, returns "".
        val value = seconds?.trim()?.toLongOrNull() ?: return ""
        return timeStamp2Date(value, format)
    }

    /**
     * 毫秒级时间戳（文本）转文本，不再乘以 1000；不是数字时返回 ""
     */
    @JvmStatic
    fun timeStamp2DateWithOut(millis: String?, format: String?): String {
        val value = millis?.trim()?.toLongOrNull() ?: return ""
        return format(value, if (format.isNullOrEmpty()) DEFAULT_FORMAT else format)
    }

    /**
     * 日期描述：type 为 0 时按离今天的远近显示“今天”“昨天”、一周内的“周X”、今年的“MM-dd”、更早的“yyyy-MM-dd”；
     * 其他 type 都显示“yyyy-MM-dd”
     */
    @JvmStatic
    fun getDayTimeForWeek(seconds: Number, type: Int): String {
        val millis = seconds.toLong() * 1000
        if (type != 0) {
            return format(millis, "yyyy-MM-dd")
        }
        // Future timestamps give negative days and skip the first three branches.
        val days = daysBeforeToday(millis)
        return when {
            days == 0L -> "今天"
            days == 1L -> "昨天"
            // A timestamp from 2 to 6 days back shows the weekday name from WEEK_DAYS.
            days in 2..6 -> WEEK_DAYS[Calendar.getInstance().apply { timeInMillis = millis }
                .get(Calendar.DAY_OF_WEEK) - 1]
            isSameYear(millis) -> format(millis, "MM-dd")
            else -> format(millis, "yyyy-MM-dd")
        }
    }

    /**
     * 记录时间：isFullDate 为 false 时是“日期描述 HH:mm”（如“今天 08:30”“周二 20:15”），
     * 为 true 时是完整的“yyyy-MM-dd HH:mm”
     */
    @JvmStatic
    fun getTimeForWeek(seconds: Number, isFullDate: Boolean): String {
        val millis = seconds.toLong() * 1000
        if (isFullDate) {
            return format(millis, DEFAULT_FORMAT)
        }
        // Example: an older date from this year gives MM-dd followed by the HH:mm time.
        return getDayTimeForWeek(seconds, 0) + " " + format(millis, "HH:mm")
    }

    @JvmStatic
    fun isToday(millis: Long): Boolean = daysBeforeToday(millis) == 0L

    @JvmStatic
    fun isYesterDay(millis: Long): Boolean = daysBeforeToday(millis) == 1L

    /**
     * 所在日 00:00:00 的秒级时间戳
     */
    @JvmStatic
    fun getDayStartTime(seconds: Long): Long = startOfDay(seconds * 1000) / 1000

    /**
     * 所在日 23:59:59 的秒级时间戳
     */
    @JvmStatic
    fun getDayEndTime(seconds: Long): Long = getDayStartTime(seconds) + 24 * 60 * 60 - 1

    /**
     * time 是否在 startDay 当天开始到 endDay 当天结束之间（都是秒）
     */
    @JvmStatic
    fun isBetweenThoseDays(startDay: Long, endDay: Long, time: Long): Boolean =
        time >= getDayStartTime(startDay) && time <= getDayEndTime(endDay)

    /**
     * 时长（秒）转文本，如 3725 得到“1小时2分钟5秒”，为 0 的单位省略，0 秒得到“0秒”
     */
    @JvmStatic
    fun swithSecond(context: Context, seconds: Number): String {
        // Negative input is clamped to 0, so it prints as zero seconds.
        var rest = seconds.toLong().coerceAtLeast(0)
        val day = rest / 86400
        rest %= 86400
        val hour = rest / 3600
        rest %= 3600
        val minute = rest / 60
        val second = rest % 60
        val sb = StringBuilder()
        // Example: 90061 splits into 1 day, 1 hour, 1 minute and 1 second, while 3600 shows only
        // the hour unit.
        if (day > 0) sb.append(day).append(context.getString(R.string.appbase_unit_day))
        if (hour > 0) sb.append(hour).append(context.getString(R.string.appbase_unit_hour))
        if (minute > 0) sb.append(minute).append(context.getString(R.string.appbase_unit_minute))
        // The isEmpty check makes an input of zero still produce a seconds value instead of an
        // empty string.
        if (second > 0 || sb.isEmpty()) sb.append(second).append(context.getString(R.string.appbase_unit_second))
        return sb.toString()
    }

    /**
     * 时长（秒）转“X分Y秒”，如 125 得到“2分5秒”，不足一分钟只显示秒
     */
    @JvmStatic
    fun timeToMinuteAndSeconds(context: Context, seconds: Number): String {
        val total = seconds.toLong().coerceAtLeast(0)
        val minute = total / 60
        val second = total % 60
        val sb = StringBuilder()
        // Example: 45 gives only the seconds part. 600 gives 10 minutes followed by 0 seconds,
        // because seconds are always appended.
        if (minute > 0) sb.append(minute).append(context.getString(R.string.appbase_unit_minute_short))
        sb.append(second).append(context.getString(R.string.appbase_unit_second))
        return sb.toString()
    }

    /**
     * 睡眠时长（秒）转“X小时Y分钟”，如 5400 得到“1小时30分钟”，不足一小时只显示分钟
     */
    @JvmStatic
    fun sToStirngSleep(context: Context, seconds: Number): String {
        val total = seconds.toLong().coerceAtLeast(0)
        val hour = total / 3600
        // Leftover seconds are dropped: 5459 still gives 1 hour 30 minutes, and 59 gives 0
        // minutes.
        val minute = total % 3600 / 60
        val sb = StringBuilder()
        if (hour > 0) sb.append(hour).append(context.getString(R.string.appbase_unit_hour))
        sb.append(minute).append(context.getString(R.string.appbase_unit_minute))
        return sb.toString()
    }

    private fun startOfDay(millis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * 相差的自然日数：今天为 0，昨天为 1，将来为负数
     */
    private fun daysBeforeToday(millis: Long): Long {
        // Rounding absorbs daylight-saving days of 23 or 25 hours. Example: a 23-hour gap is 0.96
        // days and rounds to 1.
        return Math.round((startOfDay(System.currentTimeMillis()) - startOfDay(millis)) / 86400000.0)
    }

    private fun isSameYear(millis: Long): Boolean {
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }
        // Only the calendar year numbers are compared, so dates in the current year show MM-dd
        // however far back they are.
        return calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
    }
}
