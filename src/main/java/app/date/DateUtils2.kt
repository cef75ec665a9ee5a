/*
 * Converts between time values and display text. parseTime reads compact UTC "yyyyMMddHHmm" text
 * into epoch milliseconds, using a parser per thread kept in threadDateFormats. formatDate writes
 * millis as ';'-separated fields with the shared dateFormat, splits those fields back out,
 * rebuilds a Calendar from them and renders it with the context's medium date format. It falls
 * back to a slash-joined field string when that output is empty, and to the raw field text on any
 * exception.
 */
package app.date

import android.content.Context
import android.text.format.DateFormat
import app.logging.Forest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

object DateUtils2 {
    @JvmField
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy;MM;dd")

    // parsers cached by thread id
    @JvmField
    val threadDateFormats = LinkedHashMap<Long, SimpleDateFormat>()

    /**
     * SimpleDateFormat is not thread-safe, so each thread id gets its own parser. Only the map
     * lookup and insert are locked; parsing runs outside the lock on the thread's own instance.
     * Any throwable is logged with the input and yields 0, and a null parse result also yields 0.
     */
    fun parseTime(benefitTimeFormat: String): Long {
        return try {
            val threadDateFormat = synchronized(threadDateFormats) {
                threadDateFormats[Thread.currentThread().id] ?: SimpleDateFormat("yyyyMMddHHmm").also {
                    it.timeZone = TimeZone.getTimeZone("UTC")
                    threadDateFormats[Thread.currentThread().id] = it
                }
            }
            threadDateFormat.parse(benefitTimeFormat)?.time
        } catch (throwable: Throwable) {
            Forest.error("benefitTimeFormat = $benefitTimeFormat", throwable)
            0L
        } ?: 0L
    }

    fun formatDate(context: Context, timeInMillis: Long): String {
        // Uses the device's default time zone and reads the shared dateFormat without locking.
        val dateText = dateFormat.format(Date(timeInMillis))
        val calendar = Calendar.getInstance()
        // Clearing first leaves unset fields, such as seconds and milliseconds, at zero rather
        // than the current time.
        calendar.clear()
        return try {
            // split "year;month;day[;hour;minute]" at ';'
            val yearEnd = dateText.indexOf(';')
            val monthStart = yearEnd + 1
            val monthEnd = dateText.indexOf(';', monthStart)
            val dayStart = monthEnd + 1
            var dayEnd = dateText.indexOf(';', dayStart)
            val hourEnd: Int
            val hasTime: Boolean
            if (dayEnd != -1 && dayEnd != 0) {
                hourEnd = dateText.indexOf(';', dayEnd + 1)
                hasTime = hourEnd != -1 && hourEnd != 0
            } else {
                dayEnd = dateText.length
                hasTime = false
                hourEnd = -1
            }
            val year: String
            val month: String
            val day: String
            val hour: String
            val minute: String
            val formatted: String
            if (hasTime) {
                val minuteStart = hourEnd + 1
                val minuteSeparator = dateText.indexOf(';', minuteStart)
                // The minute runs to the end of the text unless another ';' follows it.
                val minuteEnd = if (minuteSeparator == -1 || minuteSeparator == 0) dateText.length else minuteSeparator
                year = dateText.substring(0, yearEnd)
                month = dateText.substring(monthStart, monthEnd)
                day = dateText.substring(dayStart, dayEnd)
                hour = dateText.substring(dayEnd + 1, hourEnd)
                minute = dateText.substring(minuteStart, minuteEnd)
                // Fields that are not numeric take the literal defaults. Calendar months are
                // 0-based, so "03" becomes 2, and "00" is clamped to 0.
                calendar.set(
                    year.toIntOrNull() ?: 1976,
                    maxOf((month.toIntOrNull() ?: 1) - 1, 0),
                    day.toIntOrNull() ?: 1,
                    hour.toIntOrNull() ?: 1,
                    minute.toIntOrNull() ?: 1,
                )
                val millis = calendar.timeInMillis
                // Adds the default zone's offset at that instant before formatting.
                val offsetDate = millis + TimeZone.getDefault().getOffset(millis)
                formatted = DateFormat.getMediumDateFormat(context).format(offsetDate)
            } else {
                year = dateText.substring(0, yearEnd)
                month = dateText.substring(monthStart, monthEnd)
                day = dateText.substring(dayStart, dayEnd)
                calendar.set(
                    year.toIntOrNull() ?: 1976,
                    maxOf((month.toIntOrNull() ?: 1) - 1, 0),
                    day.toIntOrNull() ?: 1,
                )
                val millis = calendar.timeInMillis
                val currentLocale = context.resources.configuration.locales[0] ?: Locale.getDefault()
                // the result of this language check is not used
                "ko".equals(currentLocale.language, ignoreCase = true)
                formatted = DateFormat.getMediumDateFormat(context).format(millis)
                hour = ""
                minute = ""
            }
            // Without a time part, hour and minute are empty, so this yields MM/dd/yyyy.
            if (formatted.isEmpty()) {
                String.format("%s/%s/%s%s%s", month, day, year, hour, minute)
            } else {
                formatted
            }
        } catch (e: Exception) {
            // Returns the unparsed ';'-separated text.
            dateText
        }
    }
}
