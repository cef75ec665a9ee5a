package profile.period

import com.google.android.gms.internal.ads.c_2
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.ResolverStyle
import java.time.temporal.ChronoField
import java.util.Locale

object PeriodDateFormatter {

    /**
     * STRICT resolving needs uuuu rather than yyyy, and it rejects impossible dates such as day 30
     * of month 02.
     */
    private val DAY_FORMATTER = DateTimeFormatter.ofPattern("uuuu.MM.dd").withResolverStyle(ResolverStyle.STRICT)
    /**
     * The input has no day part, so day 1 is defaulted; without it LocalDate.parse would fail.
     */
    private val MONTH_FORMATTER =
        DateTimeFormatterBuilder()
            .appendPattern("uuuu.MM")
            .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
            .toFormatter()
            .withResolverStyle(ResolverStyle.STRICT)
    /**
     * Locale.ENGLISH keeps month names such as Jan the same in every device language.
     */
    private val MONTH_NAME_FORMATTER = DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH)
    private val YEAR_SHORT_FORMATTER = DateTimeFormatter.ofPattern("yy", Locale.ENGLISH)

    /**
     * Format label for different period types
     *
     * @param dateString start date of the period in format uuuu.MM.dd (MONTHLY and YEARLY in uuuu.MM)
     * @param periodType period type of [DAILY], [WEEKLY], [MONTHLY], [YEARLY]
     * @return formatted date text
     */
    fun formatPeriodLabel(dateString: String, periodType: PeriodType): String {
        return when (periodType) {
            PeriodType.DAILY -> {
                // DAILY: the day of month, or month/day on the first day of a month
                val date = LocalDate.parse(dateString, DAY_FORMATTER)
                val dayOfMonth = date.dayOfMonth
                val monthValue = date.monthValue
                if (dayOfMonth == 1) {
                    c_2.g(monthValue, dayOfMonth, "/")
                } else {
                    dayOfMonth.toString()
                }
            }

            PeriodType.WEEKLY -> {
                // WEEKLY: start month/day, then end month/day, the end being at most yesterday
                val start = LocalDate.parse(dateString, DAY_FORMATTER)
                // Uses the system clock and default time zone, so the end label changes at local
                // midnight.
                val today = LocalDate.now()
                val yesterday = today.minusDays(1)
                val weekEnd = start.plusDays(6)

                // A week that has not finished is shown only up to yesterday, so today is never
                // included.
                val end = if (weekEnd >= today) yesterday else weekEnd

                "${start.monthValue}/${start.dayOfMonth}-${c_2.g(end.monthValue, end.dayOfMonth, "/")}"
            }

            PeriodType.MONTHLY, PeriodType.YEARLY -> {
                // MONTHLY, YEARLY: the short month name, followed by the two-digit year for January
                val month = LocalDate.parse(dateString, MONTH_FORMATTER)
                val monthText = month.format(MONTH_NAME_FORMATTER)
                // January of a year ending in 24 gives Jan '24, and any other month gives just its
                // name, such as Mar.
                if (month.monthValue == 1) {
                    "$monthText '${month.format(YEAR_SHORT_FORMATTER)}"
                } else {
                    monthText
                }
            }
        }
    }
}
