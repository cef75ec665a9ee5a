package com.samsung.android.game.gamehome.util

import android.content.Context
import android.content.res.Resources
import android.text.format.DateUtils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.DateUtil
import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Stateless object. Every date formatter is built per call, so no SimpleDateFormat instance is
 * shared between callers or threads.
 */
object TimeFormatter {

    class SizeValue(val value: String, val units: String)

    /**
     * Formats a byte size into a readable string with units (e.g., "1.20 MB").
     * @param context The context to access resources and format locales; null yields an empty string.
     * @param bytes The size in bytes.
     * @return A formatted string.
     */
    @JvmStatic
    fun formatSize(context: Context?, bytes: Long): String {
        /**
         * Flags 0 leaves bit 1 clear, so values from 1 up to 100 in any unit above bytes keep two
         * decimals, e.g. "1.20 MB".
         */
        return formatSizeWithUnits(context, bytes, 0)
    }

    /**
     * Formats a timestamp (in milliseconds) into a localized date string.
     * @param millis The time in milliseconds.
     * @return A formatted date string (e.g., "31/12/2023").
     */
    @JvmStatic
    fun formatDate(millis: Long): String {
        // A new formatter on each call, because SimpleDateFormat keeps mutable parse and format
        // state.
        val formatter = SimpleDateFormat(getDatePattern(), Locale.getDefault())
        return formatter.format(Date(millis))
    }

    /**
     * Formats a timestamp (in milliseconds) into a human-readable relative time string (e.g., "2h ago").
     * @param context The context for string resources.
     * @param lastTime The timestamp to format.
     * @param abbreviate Whether to use short forms (e.g., "2h" vs "2 hours ago").
     * @return A formatted relative time string.
     */
    @JvmStatic
    fun formatLastPlayed(context: Context, lastTime: Long, abbreviate: Boolean = true): String {
        AppLogger2.info("lastPlayedTime : " + lastTime)
        // Computed before the guard below and left unused when lastTime is zero or negative.
        val duration = System.currentTimeMillis() - lastTime
        // Zero or negative timestamps render as "-" rather than as a date.
        if (lastTime <= 0L) {
            return "-"
        }
        return if (DateUtil.isToday(lastTime)) {
            if (DateUtil.isWithinOneHour(lastTime)) {
                // toMinutes truncates, so 59 min 59 s shows 59 and anything under a minute shows
                // 0.
                val minutes = TimeUnit.MILLISECONDS.toMinutes(duration).toInt()
                if (abbreviate) {
                    formatString(context, R.string.main_contents_recent_game_last_play_time_m_ago, minutes)
                } else {
                    formatPlurals(context, R.plurals.main_recent_last_played_minutes_ago, minutes)
                }
            } else {
                // Truncated toward zero, so 2 h 59 min shows 2.
                val hours = TimeUnit.MILLISECONDS.toHours(duration).toInt()
                if (abbreviate) {
                    formatString(context, R.string.main_contents_recent_game_last_play_time_h_ago, hours)
                } else {
                    formatPlurals(context, R.plurals.main_recent_last_played_hour_ago, hours)
                }
            }
        } else if (DateUtil.isTomorrow(lastTime)) {
            context.getString(R.string.main_recent_last_played_yesterday)
        } else {
            formatDate(lastTime)
        }
    }

    /**
     * Helper to format a plurals resource with a single integer quantity.
     * @param context The context to access resources.
     * @param resId The plural resource ID.
     * @param count The quantity to determine which plural form to use.
     * @return The formatted string.
     */
    @JvmStatic
    fun formatPlurals(context: Context, resId: Int, count: Int): String {
        // count is passed twice: once to choose the plural form, once as the value that fills the
        // placeholder.
        return context.resources.getQuantityString(resId, count, count)
    }

    /**
     * Helper to format string resources with a single integer argument.
     * @param context The context to access resources.
     * @param resId The string resource ID.
     * @param value The integer value to format into the string.
     * @return The formatted string.
     */
    @JvmStatic
    fun formatString(context: Context, resId: Int, value: Int): String {
        return context.resources.getString(resId, value)
    }

    /**
     * Formats a duration in milliseconds into a clock-style time string (H:mm).
     * @param millis The duration in milliseconds.
     * @return A time string such as "1:23" or "0:05".
     */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        // Sub-second remainders are dropped. Durations past Int.MAX_VALUE seconds (about 68 years)
        // wrap when narrowed.
        var totalSeconds = (millis / 1000).toInt()
        var hours = 0
        // Example: 5,025,000 ms is 5025 s, which gives 1 h with 1425 s left, then 23 min, so the
        // result is "1:23".
        if (3600 <= totalSeconds) {
            hours = totalSeconds / 3600
            totalSeconds -= hours * 3600
        }
        var minutes = 0
        // Leftover seconds under a minute are dropped, not rounded.
        if (60 <= totalSeconds) {
            minutes = totalSeconds / 60
        }
        // Hours are unpadded and minutes are padded to two digits, so 300,000 ms gives "0:05".
        val hourDetail = formatTimeField(hours, false)
        return "$hourDetail:${formatTimeField(minutes, true)}"
    }

    /**
     * Determines a context-aware label for a play date (e.g., "Today", "month/1", or "15").
     * @param context The context to access string resources.
     * @param date The date to format.
     * @return The formatted date string.
     */
    fun formatPlayDate(context: Context, date: Date): String {
        val dayCalendar = Calendar.getInstance()
        dayCalendar.setTime(date)
        // Only the first day of a month is prefixed with the month value from DateUtil. Other days
        // show just the day number.
        val dayOfMonth = DateUtil.getDayOfMonth(dayCalendar)
        return if (DateUtil.isToday(dayCalendar.getTimeInMillis())) {
            context.getString(R.string.main_recent_total_playtime_today)
        } else if (dayOfMonth == 1) {
            val month = DateUtil.getMonth(dayCalendar)
            "$month/$dayOfMonth"
        } else {
            dayOfMonth.toString()
        }
    }

    /** Splits a byte size into a formatted numeric value and a locale-specific unit suffix. */
    fun formatSizeParts(res: Resources, byteSize: Long, flags: Int): SizeValue {
        // The sign is split off so the thresholds compare magnitude only. It is reattached after
        // scaling.
        val negative = byteSize < 0
        val absoluteBytes = if (negative) -byteSize else byteSize
        var size = absoluteBytes.toFloat()
        var divider: Long = 1
        var sizeStringRes = R.string.byte_short
        // Each step up happens above 900, not 1024. So 1000 bytes shows as "0.98" KB, not "1000"
        // B.
        if (size > 900) {
            size /= 1024
            divider = 1024
            sizeStringRes = R.string.kilobyte_short
        }
        if (size > 900) {
            size /= 1024
            divider = 1L shl 20
            sizeStringRes = R.string.megabyte_short
        }
        if (size > 900) {
            size /= 1024
            divider = 1L shl 30
            sizeStringRes = R.string.gigabyte_short
        }
        if (size > 900) {
            size /= 1024
            divider = 1L shl 40
            sizeStringRes = R.string.terabyte_short
        }
        if (size > 900) {
            size /= 1024
            divider = 1L shl 50
            sizeStringRes = R.string.petabyte_short
        }
        // Example: 1,258,291 bytes is 1228.8 KB, then 1.2 MB, giving "1.20"; with flag bit 1 set
        // it gives "1.2". Plain bytes never show decimals.
        val formatString = when {
            divider == 1L -> "%.0f"
            size >= 100 -> "%.0f"
            size < 1 -> "%.2f"
            size < 10 -> if ((flags and 1) != 0) "%.1f" else "%.2f"
            (flags and 1) != 0 -> "%.0f"
            else -> "%.2f"
        }
        // Example: -2048 bytes becomes "-2.00" with the kilobyte unit.
        val signedSize = if (negative) -size else size
        return SizeValue(
            String.format(formatString, signedSize),
            res.getString(sizeStringRes)
        )
    }

    /** Formats a byte size into a display-friendly value and unit string. */
    fun formatSizeWithUnits(
        context: Context?,
        byteSize: Long,
        flags: Int
    ): String {
        // A null context yields "" instead of throwing.
        if (context == null) return ""
        val res = context.resources
        val parts = formatSizeParts(res, byteSize, flags)
        return String.format(
            Locale.getDefault(),
            "%s %s",
            parts.value,
            parts.units
        )
    }

    /** Parses a yyyy-MM-dd date string into a play-date label, or returns the input if it can't be parsed. */
    fun formatDateString(context: Context, dateString: String): String {
        // Unparseable input is returned unchanged. runCatching absorbs the ParseException.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val convertedDate: Date? = runCatching { format.parse(dateString) }.getOrNull()

        if (convertedDate != null) {
            return formatPlayDate(context, convertedDate)
        } else {
            return dateString
        }
    }

    /** Reformats a compact `yyyyMMddHHmm` string into the locale-specific date format. */
    fun formatDateTimeString(dateTimeString: String): String {
        val parsedDate = SimpleDateFormat("yyyyMMddHHmm").parse(dateTimeString, ParsePosition(0))
            ?: return ""

        // The output uses only the date pattern, so the hour and minute parsed above are dropped.
        val formatter = SimpleDateFormat(getDatePattern(), Locale.getDefault())
        return formatter.format(parsedDate)
    }

    /** Formats a timestamp as a time of day. */
    @JvmStatic
    fun formatDateTime2(context: Context, millis: Long): String {
        return formatDateTimeFlags(
            context,
            millis,
            DateUtils.FORMAT_SHOW_TIME
        )
    }

    /** Formats a timestamp as a date with abbreviated month and the year. */
    fun formatDateTimeDefault(context: Context, timeMillis: Long): String {
        return formatDateTimeFlags(
            context,
            timeMillis,
            DateUtils.FORMAT_ABBREV_MONTH
                or DateUtils.FORMAT_SHOW_DATE
                or DateUtils.FORMAT_SHOW_YEAR
        )
    }

    /** Returns the platform-adjusted dd/MM/yyyy pattern for the active locale. */
    fun getDatePattern(): String {
        // The skeleton's field order is adapted to the locale, e.g. month first for US English.
        return android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yyyy")
    }

    /** Applies [DateUtils.formatDateTime] with the supplied flag mask. */
    fun formatDateTimeFlags(context: Context, millis: Long, flags: Int): String {
        return DateUtils.formatDateTime(context, millis, flags)
    }

    /** Formats a single clock field, optionally zero-padded to two digits. */
    fun formatTimeField(value: Int, pad: Boolean): String {
        if (pad) {
            // Formatting with the default locale may render digits in a non-Latin script.
            return String.format(Locale.getDefault(), "%02d", value)
        } else {
            return String.format(Locale.getDefault(), "%d", value)
        }
    }
}
