package com.samsung.android.game.gamehome.app.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs the game source counts each time the flow reports true.
 */
internal fun MainContentsFragment.enabledFlowCollector(): FlowCollector<Boolean> {
    return FlowCollector { enabled ->
        if (enabled) {
            // Counts are read fresh on each true emission; false emissions log nothing.
            val gameSourceCounts = viewModel.gameSourceCounts()
            mainLogger.logGameSourceCounts(gameSourceCounts)
        }
    }
}
