/*
 * Turns millisecond timestamps, play durations and byte counts into display text, using Android
 * DateUtils and DateFormat, java.text date formatting and the app's string and plural resources.
 * The object holds no state, so any method can be called in any order. Most public methods hand
 * off to a private helper: getDateUsingDateUtils for locale date flags, getDateTimePattern for the
 * locale's day/month/year pattern, convertToDailyPlayTimeString for day labels, and formatBytes
 * for scaling sizes. Durations are cut down with integer division, so partial units are dropped.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context
import android.content.res.Resources
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.TimeUtil
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object FormatUtil {

    @JvmStatic
    fun getDate(time: Long): String {
        // Uses the default locale and its default date style, with no Context needed.
        return SimpleDateFormat.getDateInstance().format(Date(time))
    }

    @JvmStatic
    fun getHourAndMinute(context: Context, time: Long): String {
        return getDateUsingDateUtils(context, time, DateUtils.FORMAT_SHOW_TIME)
    }

    @JvmStatic
    fun getDateMonthAndDay(context: Context, time: Long): String {
        return getDateUsingDateUtils(
            context,
            time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
        )
    }

    fun getDateMonthAndDayAndYear(context: Context, time: Long): String {
        return getDateUsingDateUtils(
            context,
            time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
        )
    }

    @JvmStatic
    fun getDateYearAndMonth(context: Context, time: Long): String {
        return getDateUsingDateUtils(
            context,
            time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR or
                DateUtils.FORMAT_ABBREV_MONTH
        )
    }

    /**
     * The public date helpers differ only in the DateUtils flag combination they pass here.
     */
    private fun getDateUsingDateUtils(context: Context, time: Long, flag: Int): String {
        return DateUtils.formatDateTime(context, time, flag)
    }

    @JvmStatic
    fun getStringTimeFromMillisecond(context: Context, time: Long): String {
        // Exactly zero gives a dash; a negative value goes to the first branch and gives the
        // one-minute text.
        if (time == 0L)
            return "-"

        return when {
            // Below one hour, whole minutes are kept: 2,700,000 ms gives 45 and the plural text,
            // while anything under two minutes, such as 90,000 ms, uses the one-minute text.
            time < (60 * 60 * 1000) -> {
                val minutes: Long = time / (60 * 1000)

                if (minutes <= 1) {
                    context.getString(R.string.playlog_one_minute)
                } else {
                    String.format(context.getString(R.string.playlog_minutes), minutes)
                }
            }
            else -> {
                var halfHour = false
                // A remainder of at least 30 minutes within the current hour marks a half hour;
                // the rest of the remainder is dropped.
                if ((time % (60 * 60 * 1000)) >= (30 * 60 * 1000)) {
                    halfHour = true
                }

                val hours = time / (60 * 60 * 1000)

                if (hours == 1L && !halfHour) {
                    context.getString(R.string.playlog_one_hour)
                } else if (!halfHour) {
                    String.format(context.getString(R.string.playlog_hours), hours)
                } else {
                    // For 5,400,000 ms, hours is 1 and the remainder is 1,800,000, so the hours
                    // text is built with 1 and each occurrence of "1" in it becomes "1.5".
                    String
                        .format(context.getString(R.string.playlog_hours), hours)
                        .replace(hours.toString(), "$hours.5")
                }
            }
        }
    }

    @JvmStatic
    fun getTimeHoursAndDateString(context: Context, time: Long): String {
        // Seconds are truncated to Int and leftover seconds are dropped: 3,725,000 ms gives 3725
        // s, then 1 hour, 125 s left and 2 minutes.
        var remainingSeconds = (time / 1000).toInt()
        val hours = if (3600 <= remainingSeconds) remainingSeconds / 3600 else 0

        if (3600 <= remainingSeconds)
            remainingSeconds -= hours * 3600
        val minutes = if (60 <= remainingSeconds) remainingSeconds / 60 else 0

        // With no full hour, only the minutes resource is used, so 59 s shows as 0 minutes.
        return if (hours == 0) {
            context.getString(R.string.playtime_minutes, minutes)
        } else {
            context.getString(R.string.playtime_hours_minutes, hours, minutes)
        }
    }

    @JvmStatic
    fun getTimeText(time: Long): String {
        // Splits the time the same way as getTimeHoursAndDateString, so 3,725,000 ms gives "1:02".
        var remainingSeconds = (time / 1000).toInt()
        val hours = if (3600 <= remainingSeconds) remainingSeconds / 3600 else 0

        if (3600 <= remainingSeconds)
            remainingSeconds -= hours * 3600
        val minutes = if (60 <= remainingSeconds) remainingSeconds / 60 else 0

        val hoursText = getFormattedTime(hours, false)
        val minutesText = getFormattedTime(minutes, true)

        return "$hoursText:$minutesText"
    }

    /**
     * Hours are left unpadded and minutes are padded to two digits, both using the default
     * locale's digits.
     */
    private fun getFormattedTime(number: Int, isDoubleDigit: Boolean): String {
        return if (isDoubleDigit) {
            return String.format(Locale.getDefault(), "%02d", number)
        } else {
            return String.format(Locale.getDefault(), "%d", number)
        }
    }

    @JvmStatic
    fun getFormattedNumber(number: Int): String {
        return String.format(Locale.getDefault(), "%d", number)
    }

    @JvmStatic
    fun formatFileSize(context: Context?, sizeBytes: Long): String {
        return formatFileSize(context, sizeBytes, 0)
    }

    private fun formatFileSize(context: Context?, sizeBytes: Long, flags: Int): String {
        // Without a Context, no resource units can be loaded, so the result is empty.
        if (context == null)
            return ""

        val res = context.resources
        val bytesResult = formatBytes(res, sizeBytes, flags)
        return String.format(
            Locale.getDefault(), "%s %s", bytesResult.value,
            bytesResult.units
        )
    }

    @JvmStatic
    fun getLastPlayedTime(context: Context, lastPlayedTime: Long, isAbbreviated: Boolean = true): String {

        fun formatString(resId: Int, time: Int): String = context.resources.getString(resId, time)
        // The count is passed twice, once to choose the plural form and once as the format
        // argument.
        fun formatQuantity(resId: Int, time: Int): String = context.resources.getQuantityString(resId, time, time)

        GLog.d("lastPlayedTime : $lastPlayedTime")
        // Computed before the checks, but only the today branches read it.
        val timeDifference: Long = System.currentTimeMillis() - lastPlayedTime

        return when {
            // Checks run in order: a non-positive time, then today, then yesterday, then a plain
            // locale date.
            lastPlayedTime <= 0 -> "-"
            TimeUtil.isToday(lastPlayedTime) -> {
                when {
                    TimeUtil.isIn1Hour(lastPlayedTime) -> {
                        // toMinutes truncates, so 59 minutes 59 seconds shows as 59.
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeDifference).toInt()
                        when {
                            isAbbreviated -> formatString(R.string.main_contents_recent_game_last_play_time_m_ago, minutes)
                            else -> formatQuantity(R.plurals.main_recent_last_played_minutes_ago, minutes)
                        }
                    }
                    else -> {
                        val hours = TimeUnit.MILLISECONDS.toHours(timeDifference).toInt()
                        when {
                            isAbbreviated -> formatString(R.string.main_contents_recent_game_last_play_time_h_ago, hours)
                            else -> formatQuantity(R.plurals.main_recent_last_played_hour_ago, hours)
                        }
                    }
                }
            }
            TimeUtil.isYesterday(lastPlayedTime) -> context.getString(R.string.main_recent_last_played_yesterday)
            else -> getDateFormatString(lastPlayedTime)
        }
    }

    @JvmStatic
    fun getDateFormatString(time: Long): String {

        val resultDate = Date(time)
        // Formats with the locale's best pattern for the dd/MM/yyyy skeleton, as
        // getDateFromyyyyMMddHHmm does.
        return SimpleDateFormat(getDateTimePattern(), Locale.getDefault()).format(resultDate)
    }

    fun getDailyPlayTimeDate(context: Context, time: Long): String {
        return convertToDailyPlayTimeString(context, Date(time))
    }

    fun getDailyPlayTimeDate(context: Context, dateString: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // A ParseException from parse becomes null, so an unparseable string is returned
        // unchanged.
        val date = runCatching { format.parse(dateString) }.getOrNull()

        return date?.let { convertToDailyPlayTimeString(context, it) } ?: dateString
    }

    private fun convertToDailyPlayTimeString(context: Context, date: Date): String {
        // Today gives the today label, the first day of a month gives month and day joined by a
        // slash, and any other day gives the day number alone.
        return Calendar.getInstance().also { it.time = date }.run {
            val day: Int = TimeUtil.getDay(this)

            when {
                TimeUtil.isToday(this.timeInMillis) -> context.getString(R.string.main_recent_total_playtime_today)
                day == 1 -> "${TimeUtil.getMonth(this)}/$day"
                else -> "$day"
            }
        }
    }

    fun getDateFromyyyyMMddHHmm(dateTime: String): String {
        // This parser uses the default locale; a string whose start does not match gives null and
        // the "" return.
        val date: Date? = SimpleDateFormat("yyyyMMddHHmm").parse(dateTime, ParsePosition(0))

        date?.let {
            return SimpleDateFormat(getDateTimePattern(), Locale.getDefault()).format(date)
        }

        return ""
    }

    /**
     * Lets the locale reorder day, month and year and choose the separators.
     */
    private fun getDateTimePattern(): String = DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yyyy")

    /**
     * Divides by 1024 while the value exceeds 900, up to petabytes. For example, 1,500,000 bytes
     * gives 1464.8 KB and then 1.43 MB, shown with two decimals as "1.43".
     */
    private fun formatBytes(res: Resources, sizeBytes: Long, flags: Int): BytesResult {
        var resId: Int
        var roundFactor: Float
        var roundFormat: String
        var tmpResId: Int
        // Scaling works on the magnitude, so negative sizes pick the same unit as positive ones.
        val roundedBytes = if (sizeBytes < 0) -sizeBytes else sizeBytes
        var result = roundedBytes.toFloat()
        resId = R.string.byte_short
        // divider is only compared with 1L, to tell whether any scaling took place.
        var divider = 1L
        if (result > 900f) {
            resId = R.string.kilobyte_short
            divider = KILO_BYTES
            result /= 1024f
        }
        if (result > 900f) {
            resId = R.string.megabyte_short
            divider = MEGA_BYTES
            result /= 1024f // get MB value
        }
        if (result > 900f) {
            resId = R.string.gigabyte_short
            divider = GIGA_BYTES
            result /= 1024f // get GB value
        }
        if (result > 900f) {
            resId = R.string.terabyte_short
            divider = TERA_BYTES
            result /= 1024f // get TB value
        }
        if (result > 900f) {
            resId = R.string.petabyte_short
            divider = PETA_BYTES
            result /= 1024f
        }

        // The precision is chosen from the absolute value; the sign is restored afterwards.
        roundFormat = "%.0f"
        // Unscaled bytes and values of 100 or more show no decimals, so 500 bytes gives "500".
        if (divider == 1L || result >= 100) {
            tmpResId = resId
            roundFactor = result
        } else if (result < 1) {
            tmpResId = resId
            roundFactor = result
            roundFormat = "%.2f" // that's 2 digits after comma
        } else if (result < 10) {
            tmpResId = resId
            roundFactor = result
            // FLAG_SHORTER can only come through the flags argument; the public formatFileSize
            // passes 0, so two decimals are used here.
            roundFormat = if (flags and FLAG_SHORTER != 0) "%.1f" else // one digit after comma
                "%.2f" // two digits after comma
        } else {
            tmpResId = resId
            roundFactor = result
            // Values from 10 up to 100 keep "%.0f" only when FLAG_SHORTER is set.
            if (flags and FLAG_SHORTER == 0) roundFormat = "%.2f" // two digits after comma

        }
        roundFactor = if (sizeBytes < 0) -roundFactor else roundFactor

        // The format takes no explicit locale, so the decimal separator follows the default
        // locale.
        return BytesResult(String.format(roundFormat, roundFactor), res.getString(tmpResId))
    }

    /**
     * Holds the formatted number and the unit label separately, so that formatFileSize joins them
     * with a space.
     */
    class BytesResult(internal val value: String, internal val units: String)

    private const val FLAG_SHORTER = 1
    /**
     * Binary multiples; each constant is 1024 times the one before.
     */
    private const val KILO_BYTES: Long = 1024
    private const val MEGA_BYTES = KILO_BYTES * 1024
    private const val GIGA_BYTES = MEGA_BYTES * 1024
    private const val TERA_BYTES = GIGA_BYTES * 1024
    private const val PETA_BYTES = TERA_BYTES * 1024

    /**
     * Converts milliseconds to minutes.
     * Above one hour the value is rounded down to the nearest half hour,
     * otherwise it is rounded down to the nearest whole minute.
     */
    @JvmStatic
    fun convertMillisecondToFloatMinutes(time: Long): Float {
        // Values up to and including 3,600,000 ms lose their partial minute, so 3,600,000 ms gives
        // 60. Above that, 5,400,000 ms has a remainder of 1,800,000 and gives 5,400,000, which is
        // 90 minutes, while 4,000,000 ms falls to 3,600,000, which is 60 minutes.
        val millisecond = if (time > 3600000) {
            val baseTime = time.toFloat() % 3600000f

            if (baseTime >= 1800000f)
                time.toFloat() - baseTime + 1800000f
            else
                time.toFloat() - baseTime
        } else {
            time.toFloat() - time.toFloat() % 60000f
        }

        return millisecond.div(60000f)
    }
}
