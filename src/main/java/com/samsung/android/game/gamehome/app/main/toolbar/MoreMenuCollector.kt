/*
 * Relays every received tick as a Unit emission on the view model's more-menu event flow, via
 * emitMoreMenu.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

import kotlinx.coroutines.flow.FlowCollector

class MoreMenuCollector(
    private val model: MainToolbarViewModel
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        emitMoreMenu(value)
    }

    suspend fun emitMoreMenu(value: Unit) {
        model.moreMenuEvent.emit(Unit)
    }
}
