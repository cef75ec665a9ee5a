/*
 * Parses and formats benefit dates in two forms. Compact "yyyyMMddHHmm" strings, or numbers with
 * those digits, become epoch milliseconds. Semicolon-separated "year;month;day" strings,
 * optionally followed by ";hour;minute", become localized display text. formatDate turns epoch
 * milliseconds into the semicolon form and passes it through formatDateString to
 * formatDateWithOptions, which finds the separator positions, fills a Calendar and formats it with
 * the platform's medium date format. Parse failures return 0, and formatting failures return the
 * input string, so callers never receive an exception.
 */
package com.samsung.android.game.gamehome.gmp

import android.content.Context
import android.text.format.DateFormat
import com.samsung.android.game.gamehome.log.logger.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object GmpDateUtils {

    /**
     * Produces the semicolon form read by formatDateWithOptions, and its output has only two
     * separators, so it always lands in the date-only branch there.
     */
    private var benefitDateFormat = SimpleDateFormat("yyyy;MM;dd")

    val dynamicCardDateFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyyMMddHHmm") }

    /**
     * The number is read through its decimal digits, so 202403151030 parses exactly like the
     * string "202403151030".
     */
    fun parseLongBenefitTime(benefitTime: Long): Long {
        return parseBenefitTime(benefitTime.toString())
    }

    fun parseBenefitTime(benefitTimeFormat: String): Long {
        return try {
            // Parsing uses the default time zone, and a ParseException is logged and maps to 0, so
            // callers cannot tell 0 from an unparseable input.
            val date = dynamicCardDateFormat.parse(benefitTimeFormat)
            date?.time ?: 0L
        } catch (e: ParseException) {
            Logger.logException(e)
            0L
        }
    }

    fun getLocale(context: Context): Locale {
        // Uses the first configured locale and falls back to the JVM default when that slot yields
        // null.
        val locale: Locale? = context.resources.configuration.locales[0]
        return locale ?: Locale.getDefault()
    }

    @Suppress("MemberVisibilityCanPrivate")
    fun formatDate(context: Context, benefitTime: Long): String {
        // Example: a time on 15 March 2024 becomes "2024;03;15".
        val benefitDateString = benefitDateFormat.format(Date(benefitTime))
        return formatDateString(context, benefitDateString)
    }

    fun formatDateString(context: Context, dateString: String): String {
        // Only adjustForTimeZone is set, and the date-only input coming from formatDate never
        // reads it, so the result is the plain medium date.
        return formatDateWithOptions(context, dateString, false, false, true, false)
    }

    @Suppress("SameParameterValue")
    fun formatDateWithOptions(
        context: Context,
        dateString: String,
        appendGmt: Boolean,
        includeTime: Boolean,
        adjustForTimeZone: Boolean,
        forceGoogleFormat: Boolean
    ): String {
        val calendar: Calendar = Calendar.getInstance()
        // Clearing zeroes seconds, milliseconds and every field not set below, instead of keeping
        // the current time.
        calendar.clear()
        var formattedDate: String
        try {
            val firstSeparatorIndex = dateString.indexOf(';', 0)
            var secondSeparatorIndex = dateString.indexOf(';', firstSeparatorIndex + 1)
            var thirdSeparatorIndex = dateString.indexOf(';', secondSeparatorIndex + 1)
            var fourthSeparatorIndex: Int
            val hasTime: Boolean

            // With fewer than three separators the day runs to the end of the string: for
            // "2024;03;15" the indices are 4 and 7, the third becomes 10, and the day is "15".
            if (thirdSeparatorIndex == -1 || thirdSeparatorIndex == 0) {
                fourthSeparatorIndex = -1
                thirdSeparatorIndex = dateString.length
                hasTime = false
            } else {
                fourthSeparatorIndex = dateString.indexOf(';', thirdSeparatorIndex + 1)
                // A time part needs a fourth separator, so "2024;03;15;10" stays date-only and the
                // trailing "10" is ignored.
                hasTime = !(fourthSeparatorIndex == -1 || fourthSeparatorIndex == 0)
            }

            val year: String
            val month: String
            val day: String
            val hour: String
            val minute: String

            if (hasTime) {
                val fifthSeparatorIndex = dateString.indexOf(';', fourthSeparatorIndex + 1)
                // The minute part runs to the end when no further separator follows
                val minuteEndIndex =
                    if (fifthSeparatorIndex == -1 || fifthSeparatorIndex == 0) dateString.length else fifthSeparatorIndex

                year = dateString.substring(0, firstSeparatorIndex)
                month = dateString.substring(firstSeparatorIndex + 1, secondSeparatorIndex)
                day = dateString.substring(secondSeparatorIndex + 1, thirdSeparatorIndex)
                hour = dateString.substring(thirdSeparatorIndex + 1, fourthSeparatorIndex)
                minute = dateString.substring(
                    fourthSeparatorIndex + 1,
                    minuteEndIndex
                )

                // Unparseable fields fall back to fixed defaults. The month is 1-based in the
                // string but 0-based in Calendar, and values of 0 or below clamp to January, so
                // "00" gives index 0.
                val yearInt = year.toIntOrNull() ?: 1976
                val monthInt = month.toIntOrNull() ?: 1
                val normalizedMonth = maxOf(monthInt - 1, 0)
                calendar.set(
                    yearInt,
                    normalizedMonth,
                    day.toIntOrNull() ?: 1,
                    hour.toIntOrNull() ?: 1,
                    minute.toIntOrNull() ?: 1
                )
                val rawTimeMillis = calendar.timeInMillis
                if (adjustForTimeZone) {
                    // Adds the default zone's offset at that instant before formatting, e.g. 9
                    // hours later for a zone at UTC+9, and GMT is never appended on this path.
                    val adjustedTimeMillis =
                        rawTimeMillis + TimeZone.getDefault().getOffset(rawTimeMillis)
                    formattedDate = DateFormat.getMediumDateFormat(context).format(adjustedTimeMillis)
                    if (includeTime) {
                        formattedDate += " " + DateFormat.getTimeFormat(context)
                            .format(adjustedTimeMillis)
                    }
                } else {
                    formattedDate = DateFormat.getMediumDateFormat(context).format(rawTimeMillis)
                    if (includeTime) {
                        formattedDate += " " + DateFormat.getTimeFormat(context).format(rawTimeMillis)
                    }
                    if (appendGmt) {
                        formattedDate += " GMT"
                    }
                }
            } else {
                year = dateString.substring(0, firstSeparatorIndex)
                month = dateString.substring(firstSeparatorIndex + 1, secondSeparatorIndex)
                day = dateString.substring(secondSeparatorIndex + 1, thirdSeparatorIndex)
                hour = ""
                minute = ""

                val yearInt = year.toIntOrNull() ?: 1976
                val monthInt = month.toIntOrNull() ?: 1
                val normalizedMonth = maxOf(monthInt - 1, 0)
                calendar.set(yearInt, normalizedMonth, day.toIntOrNull() ?: 1)
                val rawTimeMillis = calendar.timeInMillis
                // For a Korean locale with forceGoogleFormat, the year is shown only when it is
                // before the current year, so dates in this or a later year show just month and
                // day.
                if (getLocale(context).language.equals("ko", ignoreCase = true) && forceGoogleFormat) {
                    val now = Calendar.getInstance()
                    now.timeInMillis = System.currentTimeMillis()
                    val koreanFormat = if (yearInt < now.get(Calendar.YEAR)) {
                        SimpleDateFormat("yyyy년 MM월 dd일")
                    } else {
                        SimpleDateFormat("MM월 dd일")
                    }
                    formattedDate = koreanFormat.format(calendar.time)
                } else {
                    formattedDate = DateFormat.getMediumDateFormat(context).format(rawTimeMillis)
                }
                if (appendGmt) {
                    formattedDate += " GMT"
                }
            }

            if (formattedDate.isEmpty()) {
                // The fallback joins month/day/year and appends hour and minute directly, with no
                // separator between them.
                formattedDate = String.format("%s/%s/%s%s%s", month, day, year, hour, minute)
            }
        } catch (e: Exception) {
            // Any failure returns the input unchanged: "20240315" has no separator, so
            // substring(0, -1) throws and "20240315" comes back.
            formattedDate = dateString
        }
        return formattedDate
    }
}
