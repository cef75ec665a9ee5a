package com.samsung.android.game.gamehome.app.profile.util

import android.content.Context

import com.samsung.android.game.gamehome.R

/**
 * Specialized formatter for creating highlighted text with different font sizes.
 */
object HighlightTextFormatter {

    /**
     * Formats days with the highlight text size and default color.
     * Applies absolute sizing.
     *
     * @param days Number of days to format
     * @return Formatted, highlighted text
     */
    fun formatDaysHighlight(
        context: Context,
        days: Int
    ): CharSequence {
        // Passing the highlight size explicitly matches the default. Color stays the default
        // highlight color.
        return DaysHighlightFormatter.formatDays(
            context,
            days,
            R.dimen.gamer_profile_dashboard_highlight_text_size,
            applyAbsoluteSizing = true
        )
    }

    /**
     * Formats days with the others text size and default color.
     * Does not apply absolute sizing.
     *
     * @param days Number of days to format
     * @return Formatted, highlighted text
     */
    fun formatDaysOthers(
        context: Context,
        days: Int
    ): CharSequence {
        // Only the size and the sizing mode differ from formatDaysHighlight. Color stays the
        // default highlight color.
        return DaysHighlightFormatter.formatDays(
            context,
            days,
            R.dimen.gamer_profile_dashboard_highlight_others_text_size,
            applyAbsoluteSizing = false
        )
    }

    /**
     * Formats days with the others text size and the others text color.
     * Does not apply absolute sizing.
     *
     * @param days Number of days to format
     * @return Formatted, highlighted text
     */
    fun formatDaysOthersNoDefault(
        context: Context,
        days: Int
    ): CharSequence {
        // colorRes is passed by position after textSizeRes, so these two arguments must stay in
        // this order.
        return DaysHighlightFormatter.formatDays(
            context,
            days,
            R.dimen.gamer_profile_dashboard_highlight_others_text_size,
            R.color.gamer_profile_dashboard_highlight_others_text_color,
            applyAbsoluteSizing = false
        )
    }

    /**
     * Formats playtime with the default highlight size and color.
     * Applies absolute sizing.
     *
     * @param playtime Playtime in minutes
     * @return Formatted, highlighted text
     */
    fun formatPlaytimeHighlight(
        context: Context,
        playtime: Long
    ): CharSequence {
        // Size and color both fall back to PlaytimeFormatter's highlight defaults.
        return PlaytimeFormatter.formatPlaytime(
            context,
            playtime,
            applyAbsoluteSizing = true
        )
    }

    /**
     * Formats playtime with the others text size and default color.
     * Does not apply absolute sizing.
     *
     * @param playtime Playtime in minutes
     * @return Formatted, highlighted text
     */
    fun formatPlaytimeOthers(
        context: Context,
        playtime: Long
    ): CharSequence {
        // Uses the same size resource as formatDaysOthers. Color stays the default.
        return PlaytimeFormatter.formatPlaytime(
            context,
            playtime,
            R.dimen.gamer_profile_dashboard_highlight_others_text_size,
            applyAbsoluteSizing = false
        )
    }

    /**
     * Formats playtime with the third text size and the others text color.
     * Does not apply absolute sizing.
     *
     * @param playtime Playtime in minutes
     * @return Formatted, highlighted text
     */
    fun formatPlaytimeThird(
        context: Context,
        playtime: Long
    ): CharSequence {
        // Pairs the third size with the others color, the color formatDaysOthersNoDefault uses.
        return PlaytimeFormatter.formatPlaytime(
            context,
            playtime,
            R.dimen.gamer_profile_dashboard_highlight_third_text_size,
            R.color.gamer_profile_dashboard_highlight_others_text_color,
            applyAbsoluteSizing = false
        )
    }
    
}
