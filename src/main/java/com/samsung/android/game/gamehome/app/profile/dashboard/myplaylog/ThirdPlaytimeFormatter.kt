/*
 * Formats a play time value as non-bold spanned text with an explicit third-level highlight size
 * and the others' text colour, the same styling bind gives the others' total play time.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import android.content.Context

import com.samsung.android.game.gamehome.R

import dashboard.DashboardTextSpans

internal class ThirdPlaytimeFormatter : (Context, Long) -> CharSequence {
    override fun invoke(context: Context, value: Long): CharSequence {
        return DashboardTextSpans.formatPlaytime(
            dimenRes = R.dimen.gamer_profile_dashboard_highlight_third_text_size,
            colorRes = R.color.gamer_profile_dashboard_highlight_others_text_color,
            minutes = value,
            context = context,
            bold = false,
        )
    }
}
