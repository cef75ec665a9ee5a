/*
 * Handles the page's ready signal: it closes the popup state, hides loading, clears the scroll
 * owner, marks the page ready, and cancels the controller's webViewJob before updating the loading
 * state.
 */
package com.samsung.android.game.gamehome.secret.compose

import kotlinx.coroutines.CoroutineScope

internal class PageReadyAction(
    private val controller: StellaProfileWebController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.popupOpen.value = false
        controller.setLoadingVisible(false)
        controller.scrollOwner.value = null
        controller.pageReady = true
        controller.webViewJob?.cancel(null)
        controller.updateLoadingState(false)
    }
}
