package com.samsung.android.game.gamehome.app.main

import android.view.View
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.model.MainContentsState
import com.samsung.android.game.gamehome.network.NoConnectivityException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the contents list or the error view depending on the state.
 */
internal fun MainContentsFragment.statusFlowCollector(): FlowCollector<MainContentsState> {
    // Each branch sets the visibility of both views, so states may arrive in any order.
    return FlowCollector { state ->
        when (state) {
            // Idle (the cards are loaded) shows the list and hides any error left by an earlier
            // Failure.
            MainContentsState.Idle -> {
                binding.run {
                    contentsList.visibility = View.VISIBLE
                    contentsList.scrollToPosition(0)
                    networkErrorContainer.root.visibility = View.GONE
                }
            }
            // Loading hides both views, leaving the area blank until the cards are in.
            MainContentsState.Loading -> {
                binding.run {
                    contentsList.visibility = View.GONE
                    networkErrorContainer.root.visibility = View.GONE
                }
            }
            is MainContentsState.Failure -> {
                binding.run {
                    contentsList.visibility = View.GONE
                    networkErrorContainer.root.visibility = View.VISIBLE
                    // Only a no-connectivity exception (either class) gets the network message; any other exception
                    // gets the generic retry text.
                    networkErrorContainer.errorTitle.setText(
                        if (state.exception is NoConnectivityException || state.exception is com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException)
                            R.string.network_error
                        else
                            R.string.something_went_wrong_try_again_later
                    )
                }
            }
        }
    }
}
