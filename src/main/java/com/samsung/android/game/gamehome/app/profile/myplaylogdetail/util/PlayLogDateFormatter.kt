/*
 * Turns chart date strings into short axis labels and picks the format by PeriodType. Daily and
 * weekly dates arrive as "uuuu.MM.dd" and are parsed strictly. Six-month and all-time dates arrive
 * as "uuuu.MM", with the day filled in as 1. Month names and short years are always English,
 * whatever the device locale.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util

import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.ResolverStyle
import java.time.temporal.ChronoField
import java.util.Locale

object PlayLogDateFormatter {
    /**
     * STRICT with uuuu rejects impossible dates such as day 31 of a 30-day month and throws
     * DateTimeParseException instead of adjusting them.
     */
    private val fullDateFormatter = DateTimeFormatter.ofPattern("uuuu.MM.dd")
        .withResolverStyle(ResolverStyle.STRICT)

    private val monthDateFormatter =
        DateTimeFormatterBuilder().appendPattern("uuuu.MM")
            .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
            .toFormatter()
            .withResolverStyle(ResolverStyle.STRICT)

    private val monthNameFormatter = DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH)
    private val shortYearFormatter = DateTimeFormatter.ofPattern("yy", Locale.ENGLISH)

    private fun formatMonthDay(date: LocalDate): String {
        return "${date.monthValue}/${date.dayOfMonth}"
    }

    fun formatForPeriod(dateString: String, periodType: PeriodType): String = when (periodType) {
        PeriodType.DAY_7 -> formatDay(dateString)
        PeriodType.WEEK_4 -> formatWeekRange(dateString)
        PeriodType.MONTH_6, PeriodType.ALL -> formatMonthYear(dateString)
    }

    private fun formatDay(dateString: String): String {
        val date = LocalDate.parse(dateString, fullDateFormatter)
        val day = date.dayOfMonth
        val month = date.monthValue
        // Only the first day of a month shows its month number: 2024.03.01 gives "3/1", while
        // 2024.03.02 gives "2".
        return if (day == 1) "$month/$day" else "$day"
    }

    private fun formatMonthYear(dateString: String): String {
        val date = LocalDate.parse(dateString, monthDateFormatter)
        val monthStr = date.format(monthNameFormatter)
        val month = date.monthValue
        // January adds the two-digit year, so 2024.01 gives "Jan '24"; every other month gives
        // only its name, such as "Feb".
        return if (month == 1) {
            val year = date.format(shortYearFormatter)
            "$monthStr '$year"
        } else {
            monthStr
        }
    }
    private fun formatWeekRange(dateString: String): String{
        val start = LocalDate.parse(dateString, fullDateFormatter)

        val today = LocalDate.now()
        // The week normally ends six days after its start. An end on or after today is cut back to
        // yesterday, so a start of 5/10 with today 5/13 gives "5/10-5/12". The label therefore
        // depends on the device clock.
        val end = start.plusDays(6).let { if (it < today) it else today.minusDays(1) }

        val startStr = formatMonthDay(start)
        val endStr = formatMonthDay(end)

        return "$startStr-$endStr"
    }
}
