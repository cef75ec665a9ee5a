/*
 * Time helpers built on the device clock and the default calendar. They find day boundaries, shift
 * timestamps by days, extract month and weekday, format the current instant in GMT or UTC, and
 * check how recent a timestamp is. Every recency check reduces to isElapsedLessThan, which
 * compares now minus the timestamp against a span in milliseconds. The day-boundary helpers work
 * through Calendar in the default time zone, and getEndOfDay chains addDays and getStartOfDay. No
 * state is kept, and the clock is read afresh on each call.
 */
package com.samsung.android.game.gamehome.utility

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {
    fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    fun getCurrentDayOfWeek(): Int {
        // Uses ISO numbering from java.time, so Monday is 1 and Sunday is 7.
        return java.time.LocalDate.now().dayOfWeek.value
    }

    fun getStartOfDay(timestamp: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // Clears every field below the day in the default time zone; for example, a 15:30
        // timestamp becomes 00:00:00.000 of the same date.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    @JvmStatic
    fun getEndOfDay(timestamp: Long): Long {
        // Moves to the same time on the next calendar day, takes that day's midnight and steps
        // back 1 ms. For 15:30 on a given day this yields 23:59:59.999 of that same day, even when
        // a clock change alters the day's length.
        return getStartOfDay(addDays(timestamp, 1)) - 1
    }

    @JvmStatic
    fun getMonth(calendar: Calendar): Int {
        // Calendar months are zero-based, so January (0) is returned as 1.
        return calendar[Calendar.MONTH] + 1
    }

    @JvmStatic
    fun getDayOfMonth(calendar: Calendar): Int {
        return calendar[Calendar.DAY_OF_MONTH]
    }

    @JvmStatic
    fun formatGmtNow(format: String): String {
        // Builds a new formatter on each call; the default locale decides any month or day names
        // in the pattern.
        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
        return simpleDateFormat.format(Date())
    }

    @JvmStatic
    fun formatUtcNow(format: String): String {
        return utcFormat(format).format(Date())
    }

    fun utcFormat(format: String): SimpleDateFormat {
        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat
    }

    fun addDays(
        timestamp: Long,
        days: Int,
    ): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // Negative days move backward, and adding to DAY_OF_YEAR rolls over into the neighbouring
        // months and years.
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return calendar.timeInMillis
    }

    @JvmStatic
    fun isWithinOneDay(timestamp: Long): Boolean {
        return isWithinDays(timestamp, 1)
    }

    @JvmStatic
    fun isWithinTwoDays(timestamp: Long): Boolean {
        return isWithinDays(timestamp, 2)
    }

    @JvmStatic
    fun isWithinThreeDays(timestamp: Long): Boolean {
        return isWithinDays(timestamp, 3)
    }

    @JvmStatic
    fun isWithinFourWeeks(timestamp: Long): Boolean {
        // The trailing L makes the last multiply a Long: 28 days is 2,419,200,000 ms, which is
        // past Int's maximum.
        return isElapsedLessThan(timestamp, 28 * 24 * 60 * 60 * 1000L)
    }

    @JvmStatic
    fun isWithinDays(
        timestamp: Long,
        days: Int,
    ): Boolean {
        // 24L turns the product into a Long before it can overflow; for example, 3 days gives
        // 259,200,000 ms.
        return isElapsedLessThan(timestamp, days * 24L * 60 * 60 * 1000)
    }

    @JvmStatic
    fun isWithinHours(
        timestamp: Long,
        hours: Int,
    ): Boolean {
        return isElapsedLessThan(timestamp, hours * 60L * 60 * 1000)
    }

    @JvmStatic
    fun isWithinOneHour(timestamp: Long): Boolean {
        return isWithinHours(timestamp, 1)
    }

    @JvmStatic
    fun isWithinTwoHours(timestamp: Long): Boolean {
        return isWithinHours(timestamp, 2)
    }

    @JvmStatic
    fun isWithinMinutes(
        timestamp: Long,
        minutes: Int,
    ): Boolean {
        return isElapsedLessThan(timestamp, minutes * 60L * 1000)
    }

    @JvmStatic
    fun isWithinOneMinute(timestamp: Long): Boolean {
        return isWithinMinutes(timestamp, 1)
    }

    fun isElapsedLessThan(
        timestamp: Long,
        millis: Long,
    ): Boolean {
        // A future timestamp makes the difference negative, so it counts as within any positive
        // span. A difference exactly equal to the span counts as outside it.
        return System.currentTimeMillis() - timestamp < millis
    }

    fun isInRange(
        start: Long,
        end: Long,
        timestamp: Long,
    ): Boolean {
        // Both ends are inclusive. When start is after end the range is empty and the result is
        // false.
        return timestamp in start..end
    }

    @JvmStatic
    fun isToday(timestamp: Long): Boolean {
        return DateUtils.isToday(timestamp)
    }

    // True when the timestamp plus one day falls on today
    @JvmStatic
    fun isTomorrow(timestamp: Long): Boolean {
        return DateUtils.isToday(timestamp + DateUtils.DAY_IN_MILLIS)
    }
}
