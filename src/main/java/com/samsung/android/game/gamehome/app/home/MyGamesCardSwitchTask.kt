/*
 * Coroutine body that applies a switch of the My Games card. It resumes the start popup flow if
 * that flow is at step 9, logs the change, and then stores the new visibility in the card flow.
 */
package com.samsung.android.game.gamehome.app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class MyGamesCardSwitchTask(
    private val fragment: HomeFragment,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val popupManager = fragment.startPopupManager
        if (popupManager.currentStep == 9) {
            popupManager.resumeStep(9)
        }
        // The card's state before the change goes with the log.
        fragment.homeLogger.sendMyGamesStatus(enabled, fragment.homeViewModel.myGamesFeatureDelegate.isCardVisibleFlow.first())
        fragment.homeViewModel.myGamesFeatureDelegate.isCardVisibleFlow.value = enabled
    }
}
