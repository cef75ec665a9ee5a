package com.samsung.android.game.gamehome.app.main

/**
 * Collects the enabled flow; it never completes.
 */
internal suspend fun MainContentsFragment.observeEnabledFlow() {
    // Suspends the caller until the flow completes or the coroutine is cancelled.
    viewModel.enabledFlow.collect(enabledFlowCollector())
}
