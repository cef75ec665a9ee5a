/*
 * Coroutine body that reports the given step to the fragment's start popup manager as finished.
 */
package com.samsung.android.game.gamehome.app.home

import kotlinx.coroutines.CoroutineScope

internal class StartPopupStepFinisher(
    private val fragment: HomeFragment,
    private val step: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.startPopupManager.onStepFinished(step)
    }
}
