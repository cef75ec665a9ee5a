/*
 * Turns a playtime given in minutes into a localized hours-and-minutes string and returns it as a
 * SpannableString in which the numbers are styled with the given color and pixel size. The value
 * is split into whole hours and leftover minutes, and that split picks one of three string
 * resources. The same spannable then goes to HighlightSpanHelper.applyHighlight, first for hours
 * (only when they are shown or both parts are zero) and then always for minutes.
 */
package com.samsung.android.game.gamehome.app.profile.util

import android.content.Context
import android.text.SpannableString

import com.samsung.android.game.gamehome.R

object PlaytimeFormatter {
    /**
     * Formats playtime with dynamic font highlighting for numeric values.
     *
     * @param playtime The playtime in minutes to format
     * @return SpannableString with proper styling applied
     */
    fun formatPlaytime(
        context: Context,
        playtime: Long,
        textSizeRes: Int = R.dimen.gamer_profile_dashboard_highlight_text_size,
        colorRes: Int = R.color.gamer_profile_dashboard_highlight_text_color,
        applyAbsoluteSizing: Boolean = true
    ): SpannableString {
        // Multiplying minutes by 60 gives seconds despite the variable name; for example, 135
        // minutes becomes 8100.
        val totalMinutes = (playtime * 60).toInt()
        // Whole hours: 8100 / 3600 = 2.
        val hours = totalMinutes / 3600
        // Leftover minutes: 8100 % 3600 = 900, and 900 / 60 = 15, so 135 minutes is shown as 2
        // hours 15 minutes.
        val minutes = totalMinutes % 3600 / 60

        // Exactly one string is chosen: hours and minutes, hours only, an explicit 0 and 0
        // hours-minutes string, or minutes only (45 minutes gives hours 0 and minutes 45).
        val formattedString = when {
            hours > 0 && minutes > 0 -> {
                context.getString(
                    R.string.playtime_hours_minutes,
                    hours,
                    minutes
                )
            }

            hours > 0 && minutes == 0 -> {
                context.getString(
                    R.string.playtime_hours_abb,
                    hours
                )
            }

            // Zero playtime still uses the hours-and-minutes pattern with both values set to 0,
            // rather than a bare minutes string.
            hours == 0 && minutes == 0 -> {
                context.getString(
                    R.string.playtime_hours_minutes,
                    0,
                    0
                )
            }

            else -> {
                context.getString(
                    R.string.playtime_minutes,
                    minutes
                )
            }
        }

        // Get format parameters
        val color = context.getColor(colorRes)
        val textSize = context.resources.getDimensionPixelSize(textSizeRes)

        // Apply custom highlighting logic
        val spannableString = SpannableString(formattedString)

        // Highlight hours if hours > 0, or if both hours and minutes are zero
        if (hours > 0) {
            // Hours are passed with findFirst = true and minutes below with findFirst = false, so
            // the two calls differ by that flag even when both numbers are 0.
            HighlightSpanHelper.applyHighlight(
                spannableString, hours, color, textSize,
                findFirst = true, applyAbsoluteSizing = applyAbsoluteSizing
            )
        } else if (hours == 0 && minutes == 0) {
            HighlightSpanHelper.applyHighlight(
                spannableString, hours, color, textSize,
                findFirst = true, applyAbsoluteSizing = applyAbsoluteSizing
            )
        }

        // Always highlight minutes
        HighlightSpanHelper.applyHighlight(
            spannableString, minutes, color, textSize,
            findFirst = false, applyAbsoluteSizing = applyAbsoluteSizing
        )

        return spannableString
    }
}
