package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import android.content.Context

import com.samsung.android.game.gamehome.R

import dashboard.DashboardTextSpans

/**
 * Formats the others' playtime at the others highlight text size, with no unit and the remaining
 * defaults.
 */
private class PlaytimeOthersFormatter : (Context, Long) -> CharSequence {
    override fun invoke(context: Context, value: Long): CharSequence {
        return DashboardTextSpans.formatPlaytimeWithDefaults(
            textSizeResId = R.dimen.gamer_profile_dashboard_highlight_others_text_size,
            valueRes = value,
            context = context,
            hasUnit = false,
        )
    }
}
