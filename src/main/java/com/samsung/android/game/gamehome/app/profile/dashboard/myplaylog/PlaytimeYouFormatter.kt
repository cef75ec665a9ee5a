package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import android.content.Context

import dashboard.DashboardTextSpans

/**
 * Formats the user's own playtime with the default styling, with the unit shown.
 */
private class PlaytimeYouFormatter : (Context, Long) -> CharSequence {
    override fun invoke(context: Context, value: Long): CharSequence {
        return DashboardTextSpans.formatPlaytimeWithDefaults(
            valueRes = value,
            context = context,
            hasUnit = true,
        )
    }
}
