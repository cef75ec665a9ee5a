/*
 * Copies the page's scroll-lock flag into the controller's scrollLocked state, overwriting any
 * earlier value.
 */
package com.samsung.android.game.gamehome.secret.compose

import kotlinx.coroutines.CoroutineScope

internal class ScrollLockedAction(
    private val controller: StellaProfileWebController,
    private val locked: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.scrollLocked.value = locked
    }
}
