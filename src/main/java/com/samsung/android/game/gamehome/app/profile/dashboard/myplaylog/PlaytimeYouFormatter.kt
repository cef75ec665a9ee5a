/*
 * Formats a play time value as bold spanned text, taking the size and all other styling from
 * formatPlaytimeWithDefaults.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import android.content.Context

import dashboard.DashboardTextSpans

internal class PlaytimeYouFormatter : (Context, Long) -> CharSequence {
    override fun invoke(context: Context, value: Long): CharSequence {
        return DashboardTextSpans.formatPlaytimeWithDefaults(
            minutes = value,
            context = context,
            bold = true,
        )
    }
}
