/*
 * Formats a stat date string for display in the device locale. The number of dots picks the path:
 * "yyyy.MM" is shown as month and year, "yyyy.MM.dd" as a full date, and any other shape gives an
 * empty string. Both paths turn the date into start-of-day epoch millis in the system zone and
 * format them with SimpleDateFormat. A parse error is logged and also gives an empty string.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util

import android.text.format.DateFormat
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

object StatDateFormatter {
    fun formatStatDate(rawDate: String): String = try {
        // Counting dots checks only the shape of the string. "2024.13" still reaches the parser,
        // throws, and ends in the catch.
        when (rawDate.count { it == '.' }) {
            1 -> formatYearMonth(rawDate)
            2 -> formatFullDate(rawDate)
            else -> ""
        }
    } catch (e: Exception) {
        AppLogger2.error("formatStatDate error", e)
        ""
    }

    private fun formatYearMonth(dateString: String): String =
        formatDate(
            YearMonth.parse(dateString, DateTimeFormatter.ofPattern("yyyy.MM"))
                .atDay(1)
                .let(::atStartOfDayMillis),
            false
        )

    private fun formatFullDate(dateString: String): String =
        formatDate(
            LocalDate.parse(dateString, DateTimeFormatter.ofPattern("yyyy.MM.dd"))
                .let(::atStartOfDayMillis),
            true
        )

    private fun getDatePattern(showDayOfMonthField: Boolean): String =
        Locale.getDefault().run {
            // English and Korean use fixed patterns. Other languages ask Android for the best
            // local order of the same fields.
            when (language) {
                Locale.ENGLISH.language ->
                    if (showDayOfMonthField) "MM/dd/yyyy" else "MM/yyyy"
                Locale.KOREAN.language ->
                    if (showDayOfMonthField) "yyyy. MM. dd." else "yyyy. MM."
                else ->
                    DateFormat.getBestDateTimePattern(
                        this,
                        if (showDayOfMonthField) "dd/MM/yyyy" else "MM/yyyy"
                    )
            }
        }

    private fun atStartOfDayMillis(date: LocalDate): Long =
        date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun formatDate(timeStamp: Long, showDayOfMonthField: Boolean): String {
        val defaultLocale = Locale.getDefault()
        val datePattern = getDatePattern(showDayOfMonthField)

        val simpleDateFormat = SimpleDateFormat(datePattern, defaultLocale)
        return simpleDateFormat.format(Date(timeStamp))
    }
}
