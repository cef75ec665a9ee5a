/*
 * Carries one play-session comparison: both raw values, whether the user's side counts as
 * unavailable, the views to fill, and the formatters that turn values into text.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import android.view.View
import android.widget.TextView

data class PlaySessionEntry(
    val youValue: Long,
    val othersValue: Long,
    val isYouUnavailable: Boolean,
    val container: View,
    val title: TextView,
    val highlightText: TextView,
    val youBar: View,
    val othersBar: View,
    val youDetailText: TextView,
    val othersDetailText: TextView,
    val formatters: PlaySessionSectionBinder.PlaySessionFormatters,
)
