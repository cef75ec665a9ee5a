/*
 * Tracks whether the page has a popup open, turning loading visibility on only when a popup newly
 * opens and off whenever one closes.
 */
package com.samsung.android.game.gamehome.secret.compose

import kotlinx.coroutines.CoroutineScope

internal class PopupOpenChangedAction(
    private val controller: StellaProfileWebController,
    private val open: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val popup = controller.popupOpen
        // A repeated open=true while a popup is already open leaves loading visibility unchanged.
        if (open && !popup.value) {
            controller.setLoadingVisible(true)
        }
        if (!open) {
            controller.setLoadingVisible(false)
        }
        popup.value = open
    }
}
