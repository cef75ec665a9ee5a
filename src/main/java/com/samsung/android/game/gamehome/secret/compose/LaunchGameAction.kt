/*
 * Forwards the page's launch-game request by calling the controller's onLaunchGame callback, with
 * no checks of its own.
 */
package com.samsung.android.game.gamehome.secret.compose

import kotlinx.coroutines.CoroutineScope

internal class LaunchGameAction(
    private val controller: StellaProfileWebController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.onLaunchGame.invoke()
    }
}
