/*
 * Answers time questions about epoch-millisecond values, using the device clock and default time
 * zone. Window checks such as isInMinutes, isInHours and isInDays turn a count into milliseconds
 * and pass it to isInTime, which compares the time elapsed since fromTime with that span. The
 * day-named wrappers near the end reuse these checks with the private day constants. Calendar
 * helpers snap a time to local midnight or shift it by whole days, and getDayEndTime combines the
 * two. The formatting helpers print the current instant in UTC or GMT with the default locale.
 */
package com.samsung.android.game.gamehome.utility

import android.text.format.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.JvmStatic

object TimeUtil {
    @JvmStatic
    fun isIn1Minute(fromTime: Long): Boolean {
        return isInMinutes(fromTime, 1)
    }

    @JvmStatic
    fun isInMinutes(fromTime: Long, minutes: Int): Boolean {
        // The Int count is multiplied by a Long, so the product is Long: 5 minutes gives 300,000
        // ms.
        return isInTime(fromTime, minutes * (60 * 1000L))
    }

    @JvmStatic
    fun isIn1Hour(fromTime: Long): Boolean {
        return isInHours(fromTime, 1)
    }

    @JvmStatic
    fun isIn2Hours(fromTime: Long): Boolean {
        return isInHours(fromTime, 2)
    }

    @JvmStatic
    fun isIn6Hours(fromTime: Long): Boolean {
        return isInHours(fromTime, 6)
    }

    @JvmStatic
    fun isInDays(fromTime: Long, days: Int): Boolean {
        // For example, 3 days gives 259,200,000 ms.
        return isInTime(fromTime, days * (24 * 60 * 60 * 1000L))
    }

    @JvmStatic
    fun isIn24Hours(fromTime: Long): Boolean {
        return isInDays(fromTime, 1)
    }

    @JvmStatic
    fun isIn48Hours(fromTime: Long): Boolean {
        return isInDays(fromTime, 2)
    }

    @JvmStatic
    fun isInHours(fromTime: Long, hours: Int): Boolean {
        return isInTime(fromTime, hours * (60 * 60 * 1000L))
    }

    @JvmStatic
    fun isIn3Days(fromTime: Long): Boolean {
        return isInDays(fromTime, 3)
    }

    @JvmStatic
    fun isIn7Days(fromTime: Long): Boolean {
        return isInTime(fromTime, 7 * 24 * 60 * 60 * 1000L)
    }

    @JvmStatic
    fun isIn4Weeks(fromTime: Long): Boolean {
        return isInTime(fromTime, 4 * 7 * 24 * 60 * 60 * 1000L)
    }

    @JvmStatic
    fun isToday(targetTime: Long): Boolean {
        return DateUtils.isToday(targetTime)
    }

    @JvmStatic
    fun isYesterday(targetTime: Long): Boolean {
        // Shifts the time forward one day and asks whether it then lands today. 23:00 yesterday
        // plus 24 h is 23:00 today, so the result is true, while a time from two days ago stays
        // false.
        return DateUtils.isToday(targetTime + DateUtils.DAY_IN_MILLIS)
    }

    @JvmStatic
    fun isYesterday(beforeTime: Long, afterTime: Long): Boolean {
        // A zero or negative time counts as unset and gives false. Otherwise the result is true
        // only when after falls on the local calendar day right after before's day, whatever the
        // hours.
        return (beforeTime > 0) && (afterTime > 0)
                && (getDayStartTime(beforeTime + DateUtils.DAY_IN_MILLIS) == getDayStartTime(afterTime))
    }

    fun isThisYear(targetTime: Long): Boolean {
        val todayCalendar = Calendar.getInstance()
        // Both calendars use the default zone, so a time near New Year can count as this year or
        // not depending on that zone.
        val targetCalendar = Calendar.getInstance().apply { timeInMillis = targetTime }
        return getYear(todayCalendar) == getYear(targetCalendar)
    }

    @JvmStatic
    fun getDayStartTime(targetTime: Long): Long {
        // Calendar.getInstance uses the default zone, so the midnight found is local, not UTC.
        val targetCalendar = Calendar.getInstance().apply {
            timeInMillis = targetTime
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return targetCalendar.timeInMillis
    }

    @JvmStatic
    fun getDayEndTime(targetTime: Long): Long {
        val nextDayTime = getOffsetDayTime(targetTime, 1)
        // Takes the next day's midnight and subtracts 1 ms, which gives the last millisecond of
        // the target's day, 23:59:59.999 local.
        return getDayStartTime(nextDayTime) - 1
    }

    fun getOffsetDayTime(targetTime: Long, offsetDays: Int): Long {
        val targetCalendar = Calendar.getInstance().apply { timeInMillis = targetTime }
        // Adding to DAY_OF_YEAR carries into month and year, so 31 Dec plus 1 gives 1 Jan; a
        // negative offset steps back.
        targetCalendar.add(Calendar.DAY_OF_YEAR, offsetDays)
        return targetCalendar.timeInMillis
    }

    @JvmStatic
    fun getUtc(format: String): String {
        return getUtcDateFormat(format).format(Date())
    }

    fun getUtcDateFormat(format: String): SimpleDateFormat {
        return SimpleDateFormat(format, Locale.getDefault()).apply {
            // Only the zone is fixed; the pattern's text, such as month names, still follows the
            // default locale.
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    @JvmStatic
    fun getGmt(format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }.format(Date())
    }

    @JvmStatic
    fun getDayCount(duration: Long): Long {
        // Counts whole days by integer division, truncating toward zero: 36 hours (129,600,000 ms)
        // gives 1.
        return duration / (24 * 60 * 60 * 1000L)
    }

    fun getDurationDayCount(duration: Long): Int {
        // Gives the same count, narrowed to Int.
        return (duration / (24 * 60 * 60 * 1000L)).toInt()
    }

    @JvmStatic
    fun getMonth(calendar: Calendar): Int {
        // Calendar.MONTH is zero-based, so January becomes 1 and December becomes 12.
        return (calendar.get(Calendar.MONTH) + 1)
    }

    @JvmStatic
    fun getDay(calendar: Calendar): Int {
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun getYear(calendar: Calendar): Int {
        return calendar.get(Calendar.YEAR)
    }

    /*
     * The names the callers of TimeUtils use. Short spans are a day, long ones a week; a marketing
     * agreement stays in range for two years.
     */
    private const val DAYS_SHORT = 1
    private const val DAYS_LONG = 7
    private const val DAYS_AGREEMENT = 730

    @JvmStatic
    fun isWithinDays(fromTime: Long, days: Int): Boolean = isInDays(fromTime, days)

    @JvmStatic
    fun isWithinOneMinute(fromTime: Long): Boolean = isIn1Minute(fromTime)

    /**
     * Negates the window: true once a full day or more has passed since fromTime, and false for a
     * future fromTime.
     */
    @JvmStatic
    fun isElapsedShort(fromTime: Long): Boolean = !isInDays(fromTime, DAYS_SHORT)

    @JvmStatic
    fun isElapsedLong(fromTime: Long): Boolean = !isInDays(fromTime, DAYS_LONG)

    /**
     * Runs the same test as isElapsedShort.
     */
    @JvmStatic
    fun isExpired(fromTime: Long): Boolean = isElapsedShort(fromTime)

    @JvmStatic
    fun isRecent(fromTime: Long): Boolean = isInDays(fromTime, DAYS_SHORT)

    @JvmStatic
    fun isSynced(fromTime: Long): Boolean = isInDays(fromTime, DAYS_SHORT)

    @JvmStatic
    fun isValid(fromTime: Long): Boolean = isInDays(fromTime, DAYS_SHORT)

    @JvmStatic
    fun isWithinPopupInterval(fromTime: Long): Boolean = isInDays(fromTime, DAYS_SHORT)

    /**
     * DAYS_AGREEMENT days comes to 63,072,000,000 ms.
     */
    @JvmStatic
    fun isWithinRange(fromTime: Long): Boolean = isInDays(fromTime, DAYS_AGREEMENT)

    /** A time that has been set and is not in the future. */
    @JvmStatic
    fun isValidTime(time: Long): Boolean = time in 1..System.currentTimeMillis()

    @JvmStatic
    fun isEqual(value: Int, expected: Int): Boolean = value == expected

    @JvmStatic
    fun sdkVersion(): Int = android.os.Build.VERSION.SDK_INT

    /**
     * Returns the hour of day, 0–23, in the default zone.
     */
    @JvmStatic
    fun currentHour(): Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    @JvmStatic
    fun getStartOfDay(time: Long): Long = getDayStartTime(time)

    @JvmStatic
    fun startOfDay(time: Long): Long = getDayStartTime(time)

    @JvmStatic
    fun toStartOfDay(time: Long): Long = getDayStartTime(time)

    @JvmStatic
    fun isInTime(fromTime: Long, duration: Long): Boolean {
        // The comparison is strict, so an elapsed time exactly equal to duration gives false. A
        // fromTime in the future gives a negative difference and therefore true.
        return System.currentTimeMillis() - fromTime < duration
    }
}
