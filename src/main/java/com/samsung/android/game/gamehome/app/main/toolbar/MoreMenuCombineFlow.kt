package com.samsung.android.game.gamehome.app.main.toolbar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class MoreMenuCombineFlow(
    private val sources: Array<Flow<Boolean>>
) : Flow<Unit> {

    // Emits a tick whenever any of the sources changes; the values themselves are ignored
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // combine waits until every source has emitted once, so no tick comes before that.
        combine(*sources) { _ ->
            Unit
        }.collect(collector)
    }
}
