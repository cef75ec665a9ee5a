/*
 * Writes each boolean it receives into the view model's game-notification flag, overwriting the
 * previous value; emit simply forwards to emitHasNewGames.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

import kotlinx.coroutines.flow.FlowCollector

class GameNotificationCollector(
    private val model: MainToolbarViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        emitHasNewGames(value)
    }

    suspend fun emitHasNewGames(hasNew: Boolean) {
        model.hasNewGameNotifications.value = hasNew
    }
}
