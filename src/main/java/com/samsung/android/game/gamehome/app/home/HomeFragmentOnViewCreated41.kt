package com.samsung.android.game.gamehome.app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class HomeFragmentOnViewCreated41(
    private val fragment: HomeFragment,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val popupManager = fragment.startPopupManager
        // Only resumes when the popup sequence is paused at step 9.
        if (popupManager.currentStep == 9) {
            popupManager.resumeStep(9)
        }
        // first() suspends until myGamesShown has a value, so the log and binder update wait for
        // it.
        fragment.homeLogger.sendMyGamesStatus(enabled, fragment.homeViewModel.myGamesShown.first())
        fragment.myGamesViewBinder?.enabled = enabled
    }
}
