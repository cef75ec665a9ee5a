/*
 * Stores the page's tab-bar floating flag in the controller's tabBarFloating state, replacing the
 * previous value on every call.
 */
package com.samsung.android.game.gamehome.secret.compose

import kotlinx.coroutines.CoroutineScope

internal class TabBarFloatingChangedAction(
    private val controller: StellaProfileWebController,
    private val floating: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.tabBarFloating.value = floating
    }
}
