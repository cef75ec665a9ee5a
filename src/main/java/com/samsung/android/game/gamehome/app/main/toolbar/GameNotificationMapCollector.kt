package com.samsung.android.game.gamehome.app.main.toolbar

import kotlinx.coroutines.flow.FlowCollector

/**
 * Zero and negative counts both give false; e.g. 3 gives true.
 */
class GameNotificationMapCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // Any pending notification count counts as "new"
        downstream.emit(value > 0)
    }
}
