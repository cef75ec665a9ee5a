/*
 * Converts benefit time values between forms. parseBenefitTime reads a compact UTC year-to-minute
 * string into epoch millis, reusing one parser per calling thread from a shared map.
 * formatBenefitDate splits semicolon-separated date text, optionally with hour and minute, fills a
 * Calendar and renders it with the device's medium date and time formats, or a Korean pattern when
 * asked. formatDate feeds it through DATE_FORMAT, which writes millis as the semicolon text the
 * splitter expects.
 */
package com.samsung.android.game.gamehome.gmp

import android.content.Context
import android.text.format.DateFormat
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object BenefitDateFormatter {
    /**
     * Keyed by thread id so each thread parses with its own SimpleDateFormat, whose instances hold
     * mutable state; every access to the map is synchronized, and entries are never removed.
     */
    private val threadFormats = mutableMapOf<Long, SimpleDateFormat>()
    /**
     * Writes year;month;day in the default time zone, the shape formatBenefitDate splits.
     */
    var DATE_FORMAT = SimpleDateFormat("yyyy;MM;dd")
    fun parseBenefitTimeValue(benefitTimeFormat: Long): Long {
        // The number becomes decimal text, so it must carry all twelve digits the pattern reads.
        return parseBenefitTime(benefitTimeFormat.toString())
    }

    fun parseBenefitTime(benefitTimeFormat: String): Long {
        return try {
            val cachedFormat = synchronized(threadFormats) { threadFormats[Thread.currentThread().id] }
            if (cachedFormat != null) {
                cachedFormat.parse(benefitTimeFormat)?.time ?: 0L
            } else {
                // Twelve-digit year-to-minute pattern read as UTC; a null parse result or any
                // throwable gives 0L.
                val format = SimpleDateFormat("yyyyMMddHHmm").apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                synchronized(threadFormats) { threadFormats[Thread.currentThread().id] = format }
                format.parse(benefitTimeFormat)?.time ?: 0L
            }
        } catch (t: Throwable) {
            AppLogger2.logError("benefitTimeFormat = $benefitTimeFormat", t)
            0L
        }
    }

    fun getCurrentLocale(context: Context): Locale = context.resources.configuration.locales[0] ?: Locale.getDefault()

    fun formatDate(context: Context, dateInMillis: Long): String = formatDateText(context, DATE_FORMAT.format(Date(dateInMillis)))
    /**
     * Date-only text, so the time flags have no effect and the medium date format is used.
     */
    fun formatDateText(context: Context, dateString: String): String = formatBenefitDate(context, dateString, false, false, true, false)

    fun formatBenefitDate(context: Context, dateString: String, appendGmt: Boolean, displayTime: Boolean, applyTimeZoneOffset: Boolean, useKoreanFormat: Boolean): String {
        var result: String
        val calendar = Calendar.getInstance()
        // Clearing zeroes seconds and milliseconds instead of keeping those of the current time.
        calendar.clear()
        try {
            // Trace for five fields of widths 4;2;2;2;2: yearDelim 4, monthDelim 7, dayDelim 10,
            // hourDelim 13, and with no fifth ';' minuteDelim becomes the length, 16. With no ';'
            // at all, substring(0, -1) throws and the catch returns the input.
            val yearDelim = dateString.indexOf(';')
            val yearBegin = yearDelim + 1
            val monthDelim = dateString.indexOf(';', yearBegin)
            val monthBegin = monthDelim + 1
            var dayDelim = dateString.indexOf(';', monthBegin)
            val dayBegin = dayDelim + 1
            var hourDelim = -1
            var minuteDelim = -1
            // No third ';' means three fields: the day runs to the end and no time is read.
            if (dayDelim == -1 || dayDelim == 0) {
                dayDelim = dateString.length
            } else {
                hourDelim = dateString.indexOf(';', dayBegin)
            }
            val hourBegin = hourDelim + 1
            if (hourDelim != -1 && hourDelim != 0) {
                minuteDelim = dateString.indexOf(';', hourBegin)
            }
            if (minuteDelim == -1 || minuteDelim == 0) {
                minuteDelim = dateString.length
            }
            var year = ""
            var month = ""
            var date = ""
            var hour = ""
            var minute = ""
            // Without a fourth ';' the time stays unset, so in four-field input the day ends at
            // the third ';' and the hour is dropped.
            if (hourDelim == -1 || hourDelim == 0) {
                year = dateString.substring(0, yearDelim)
                month = dateString.substring(yearBegin, monthDelim)
                date = dateString.substring(monthBegin, dayDelim)
            } else {
                year = dateString.substring(0, yearDelim)
                month = dateString.substring(yearBegin, monthDelim)
                date = dateString.substring(monthBegin, dayDelim)
                hour = dateString.substring(dayDelim + 1, hourDelim)
                minute = dateString.substring(hourBegin, minuteDelim)
            }
            // Non-numeric fields fall back to these defaults instead of failing; the 1-based month
            // is shifted to Calendar's 0-based month below, clamped at 0.
            val yearValue = year.toIntOrNull() ?: 1976
            val monthValue = month.toIntOrNull() ?: 1
            val dateValue = date.toIntOrNull() ?: 1
            if (hourDelim != -1 && hourDelim != 0) {
                val hourValue = hour.toIntOrNull() ?: 1
                val minuteValue = minute.toIntOrNull() ?: 1
                result = run {
                    calendar.set(yearValue, maxOf(monthValue - 1, 0), dateValue, hourValue, minuteValue)
                    val timeInMillis = calendar.timeInMillis
                    if (applyTimeZoneOffset) {
                        // Adds the default zone's offset, so at UTC+9 an input of 10:00 shows as
                        // 19:00; appendGmt is ignored on this path.
                        val logicalTime = timeInMillis + TimeZone.getDefault().getOffset(timeInMillis)
                        val dateFormat = DateFormat.getMediumDateFormat(context)
                        var datetime = dateFormat.format(logicalTime)
                        if (displayTime) {
                            val timeFormat = DateFormat.getTimeFormat(context)
                            datetime = datetime + " " + timeFormat.format(logicalTime)
                        }
                        datetime
                    } else {
                        val dateFormat = DateFormat.getMediumDateFormat(context)
                        var datetime = dateFormat.format(timeInMillis)
                        if (displayTime) {
                            val timeFormat = DateFormat.getTimeFormat(context)
                            datetime = datetime + " " + timeFormat.format(timeInMillis)
                        }
                        if (!appendGmt) datetime else "$datetime GMT"
                    }
                }
            } else {
                result = run {
                    calendar.set(yearValue, maxOf(monthValue - 1, 0), dateValue)
                    val timeInMillis = calendar.timeInMillis
                    // Korean pattern only when the locale language is ko and useKoreanFormat is
                    // set; applyTimeZoneOffset has no effect on date-only input.
                    val formatted = if ("ko".equals(getCurrentLocale(context).language, true) && useKoreanFormat) {
                        val timeInMillis2 = DateUtils2.INSTANCE.now()
                        val today = Calendar.getInstance().apply { this.timeInMillis = timeInMillis2 }
                        val todayYear = today.get(Calendar.YEAR)
                        // The year is shown only when it is earlier than the year of
                        // DateUtils2.INSTANCE.now().
                        val dateFormat = if (yearValue < todayYear) {
                            SimpleDateFormat("yyyy\uB144 MM\uC6D4 dd\uC77C")
                        } else {
                            SimpleDateFormat("MM\uC6D4 dd\uC77C")
                        }
                        dateFormat.format(calendar.time)
                    } else {
                        val dateFormat = DateFormat.getMediumDateFormat(context)
                        dateFormat.format(timeInMillis)
                    }
                    if (!appendGmt) formatted else formatted + " GMT"
                }
            }
            if (result.isEmpty()) {
                // Month/day/year, then hour and minute appended without a separator.
                result = String.format("%s/%s/%s%s%s", month, date, year, hour, minute)
            }
        } catch (e: Exception) {
            // Any parse or format error returns the input unchanged.
            result = dateString
        }
        return result
    }
}
