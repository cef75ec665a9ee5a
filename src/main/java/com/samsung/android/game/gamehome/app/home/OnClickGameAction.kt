/*
 * Runs after a game is clicked. For IP2 games it shows a syncing toast when the network is
 * connected and marks IP2 as played; other game types do nothing.
 */
package com.samsung.android.game.gamehome.app.home

import android.widget.Toast
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import helper.NetworkChecker
import helper.ToastHelper
import model.GameItem

internal class OnClickGameAction(
    private val game: GameItem,
    private val fragment: HomeFragment,
) : () -> Unit {
    override fun invoke() {
        if (game.type == GameType.IP2) {
            val context = fragment.requireContext()
            if (context != null && NetworkChecker.isConnected(context)) {
                ToastHelper.showToast(context, R.string.syncing_gl_data_1, Toast.LENGTH_SHORT, 12)
            }
            // The game is marked played even when offline; only the toast depends on the network.
            fragment.homeViewModel.setIP2Played()
        }
    }
}
