package com.samsung.android.game.gamehome.app.recent

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import app.util8.NetworkHelper
import com.samsung.android.game.gamehome.utility.ToastHelper

/**
 * Only IP2 games are handled; any other game type does nothing here.
 */
internal class StartGameAction(
    private val model: RecentModel,
    private val fragment: RecentGamesFragment
) : () -> Unit {
    override fun invoke() {
        if (model.gameType == GameType.IP2) {
            val context = fragment.requireContext()
            // The toast appears only when the network is unavailable, but the played flag is set
            // either way.
            if (!NetworkHelper.isNetworkConnected(context)) {
                ToastHelper.showToast(context, R.string.game_is_not_synced_with_network_toast)
            }
            fragment.viewModel.setIP2Played()
        }
    }
}
