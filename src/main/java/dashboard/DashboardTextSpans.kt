/*
 * Builds styled SpannableString texts for a dashboard: playtime, day counts and an empty-state
 * message. Each formatter loads a localized string, resolves a color and a pixel text size from
 * resources, and hands them to highlightNumber. highlightNumber finds the number's digits in the
 * text and styles only that range through applyStyle. formatPlaytimeWithDefaults and formatDays
 * fix the highlight color resource, while emptyDashboardText styles its whole text instead of a
 * number.
 */
package dashboard

import android.content.Context
import android.text.SpannableString
import androidx.annotation.DimenRes
import com.samsung.android.game.gamehome.app.extension.applyStyle
import com.samsung.android.game.gamehome.R
import java.util.Locale

object DashboardTextSpans {

    /**
     * Splits minutes into whole hours and leftover minutes, then picks one of four string forms;
     * for example 135 minutes gives 8100 seconds, so 2 hours and 15 minutes.
     */
    fun formatPlaytime(
        dimenRes: Int,
        colorRes: Int,
        minutes: Long,
        context: Context,
        bold: Boolean
    ): SpannableString {
        val totalSeconds = (minutes * 60).toInt()
        val totalHours = totalSeconds / (60 * 60)
        val totalMins = (totalSeconds % (60 * 60) / 60)

        // Cases in order: 135 minutes uses the hours-and-minutes string, 120 the hours-only
        // string, 0 the hours-and-minutes string with two zeros, and anything else, such as 45,
        // the minutes-only string.
        val playTime = when {
            totalHours > 0 && totalMins > 0 -> context.getString(
                R.string.playtime_hours_minutes,
                totalHours,
                totalMins
            )

            totalHours > 0 && totalMins == 0 -> context.getString(
                R.string.playtime_hours_abb,
                totalHours
            )

            totalHours == 0 && totalMins == 0 -> context.getString(
                R.string.playtime_hours_minutes,
                0,
                0
            )

            else -> context.getString(
                R.string.playtime_minutes,
                totalMins
            )
        }

        val color = context.getColor(colorRes)
        val textSize = context.resources.getDimensionPixelSize(dimenRes)
        val spannable = SpannableString(playTime)

        // Hours are styled only when the text shows them, including the zero case. Hours match
        // from the start and minutes from the end, so 61 minutes, shown as 1 and 1, gets two
        // separate spans.
        if (totalHours > 0 || (totalHours == 0 && totalMins == 0)) {
            highlightNumber(spannable, totalHours, color, textSize, true, bold)
        }
        highlightNumber(spannable, totalMins, color, textSize, false, bold)

        return spannable
    }

    /**
     * Delegates with the fixed highlight color resource, and defaults to the highlight text size
     * and bold text.
     */
    fun formatPlaytimeWithDefaults(
        @DimenRes dimenRes: Int = R.dimen.gamer_profile_dashboard_highlight_text_size,
        minutes: Long,
        context: Context,
        bold: Boolean = true
    ): SpannableString {
        return formatPlaytime(
            dimenRes = dimenRes,
            colorRes = R.color.gamer_profile_dashboard_highlight_text_color,
            minutes = minutes,
            context = context,
            bold = bold
        )
    }


    fun formatDays(
        context: Context,
        days: Int,
        @DimenRes textSizeRes: Int,
        isBold: Boolean
    ): SpannableString {
        // days picks the plural form and is also the format argument, so the same digits appear in
        // the text for highlightText to find.
        val text =
            context.resources.getQuantityString(R.plurals.profile_pd_days, days, days)
        val color = context.getColor(R.color.gamer_profile_dashboard_highlight_text_color)
        val textSize = context.resources.getDimensionPixelSize(textSizeRes)
        return highlightText(text, days, color, textSize, isBold)
    }

    fun emptyDashboardText(context: Context): SpannableString {
        val text = context.getString(R.string.dashboard_empty_text)
        val spannableText = SpannableString(text)
        val color = context.getColor(R.color.gamer_profile_dashboard_highlight_text_color)
        val textSize = context.resources.getDimensionPixelSize(
            R.dimen.gamer_profile_dashboard_highlight_text_size
        )
        // Styles the whole message from index 0 to its length, always bold, rather than searching
        // for a number.
        spannableText.applyStyle(0, text.length, color, textSize, true)
        return spannableText
    }

    fun highlightText(
        text: String,
        number: Int,
        color: Int,
        textSize: Int,
        isBold: Boolean
    ): SpannableString {
        val spannableText = SpannableString(text)
        highlightNumber(spannableText, number, color, textSize, true, isBold)
        return spannableText
    }

    // Styles the first (fromStart) or last occurrence of the number in the text
    fun highlightNumber(
        spannableText: SpannableString,
        number: Int,
        color: Int,
        textSize: Int,
        fromStart: Boolean,
        isBold: Boolean
    ) {
        // Digits are formatted with the default locale; if the text renders the number
        // differently, no index is found and nothing is styled.
        val numStr = String.format(Locale.getDefault(), "%d", number)
        val startIdx =
            if (fromStart) spannableText.toString().indexOf(numStr)
            else spannableText.toString().lastIndexOf(numStr)

        if (startIdx != -1) {
            spannableText.applyStyle(
                startIdx,
                startIdx + numStr.length,
                color,
                textSize,
                isBold
            )
        }
    }
}
