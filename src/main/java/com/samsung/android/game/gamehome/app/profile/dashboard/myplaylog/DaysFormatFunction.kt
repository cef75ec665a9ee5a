package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import android.content.Context
import com.samsung.android.game.gamehome.R
import dashboard.DashboardTextSpans

/**
 * Formats a number of days for the play log dashboard.
 * Kind 0 uses the highlight text size, kind 1 the smaller text size,
 * any other kind builds the text from the plural resource without highlight.
 */
class DaysFormatFunction(@JvmField val kind: Int) :
    (Context, Long) -> CharSequence {

    override fun invoke(t: Context, u: Long): CharSequence {
        return when (kind) {
            0 -> DashboardTextSpans.formatDays(
                t,
                u.toInt(),
                R.dimen.gamer_profile_dashboard_highlight_text_size,
                true
            )

            // Same formatting as kind 0, but with the smaller text size and false instead of true.
            1 -> DashboardTextSpans.formatDays(
                t,
                u.toInt(),
                R.dimen.gamer_profile_dashboard_highlight_others_text_size,
                false
            )

            else -> {
                // Long to Int conversion keeps only the low 32 bits, so a count above
                // Int.MAX_VALUE wraps, possibly to a negative number.
                val days = u.toInt()
                // days is passed twice: once to pick the plural form, once as the format argument
                // that fills the number into the text.
                val format = t.resources.getQuantityString(
                    R.plurals.profile_pd_days,
                    days,
                    days
                )
                DashboardTextSpans.highlightText(
                    format,
                    days,
                    t.getColor(R.color.gamer_profile_dashboard_highlight_others_text_color),
                    t.resources.getDimensionPixelSize(R.dimen.gamer_profile_dashboard_highlight_others_text_size),
                    false
                )
            }
        }
    }
}
