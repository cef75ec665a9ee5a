/*
 * Formats a play time value as non-bold spanned text at the others' highlight text size, leaving
 * the remaining styling to formatPlaytimeWithDefaults.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import android.content.Context

import com.samsung.android.game.gamehome.R

import dashboard.DashboardTextSpans

internal class PlaytimeOthersFormatter : (Context, Long) -> CharSequence {
    override fun invoke(context: Context, value: Long): CharSequence {
        return DashboardTextSpans.formatPlaytimeWithDefaults(
            dimenRes = R.dimen.gamer_profile_dashboard_highlight_others_text_size,
            minutes = value,
            context = context,
            bold = false,
        )
    }
}
