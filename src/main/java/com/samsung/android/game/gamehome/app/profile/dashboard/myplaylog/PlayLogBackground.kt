/*
 * Picks the card background: the highlight ripple only when the user's value is strictly greater
 * than the others', so ties get the plain ripple.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import com.samsung.android.game.gamehome.R

internal class PlayLogBackground {

    fun applyBackground(data: ComparisonBarData) {
        val background = if (data.youValue > data.othersValue) {
            R.drawable.profile_dashboard_container_highlight_ripple
        } else {
            R.drawable.profile_dashboard_container_ripple
        }
        data.container.setBackgroundResource(background)
    }

    companion object {
        val instance = PlayLogBackground()
    }
}
