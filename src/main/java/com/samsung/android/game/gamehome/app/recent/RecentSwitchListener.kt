package com.samsung.android.game.gamehome.app.recent

import androidx.appcompat.widget.SeslSwitchBar

/**
 * The recent games' switch bar: whether instant games show in the list. Each change is logged
 * and stored.
 */
internal class RecentSwitchListener(private val fragment: RecentGamesFragment) : SeslSwitchBar.OnSwitchChangeListener {
    override fun onSwitchChanged(isChecked: Boolean) {
        fragment.recentLogger.logToggle(isChecked)
        fragment.viewModel.onSwitchChanged(isChecked)
    }
}
