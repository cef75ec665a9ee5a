package com.samsung.android.game.gamehome.app.profile.util

import android.content.Context
import android.text.SpannableString

import com.samsung.android.game.gamehome.R

/**
 * Universal utility for formatting days with dynamic font highlighting.
 * Provides flexible formatting options with customizable font sizes and colors.
 */
object DaysHighlightFormatter {

    /**
     * Formats days with dynamic font highlighting for numeric values.
     *
     * @param context The context for resource access
     * @param days Number of days to format
     * @param textSizeRes Resource ID for the text size (default: highlight text size)
     * @param colorRes Resource ID for the text color (default: highlight color)
     * @param applyAbsoluteSizing Whether to apply absolute sizing (default: true)
     * @return SpannableString with proper styling applied
     */
    fun formatDays(
        context: Context,
        days: Int,
        textSizeRes: Int = R.dimen.gamer_profile_dashboard_highlight_text_size,
        colorRes: Int = R.color.gamer_profile_dashboard_highlight_text_color,
        applyAbsoluteSizing: Boolean = true
    ): SpannableString {
        // Get the complete formatted string
        val formattedString = context.resources.getQuantityString(
            R.plurals.profile_pd_days,
            days, days
        )

        // Get format parameters
        val color = context.getColor(colorRes)
        // Size resolves to whole pixels. The plural is chosen by days and days is also its format
        // argument, so buildTextSpan receives the same number that appears in the text.
        val textSize = context.resources.getDimensionPixelSize(textSizeRes)

        // Use the shared highlighting logic from HighlightSpanHelper
        return HighlightSpanHelper.buildTextSpan(
            formattedString, days, color, textSize,
            applyAbsoluteSizing = applyAbsoluteSizing
        )
    }
}
