/*
 * Adapts an integer count flow into a boolean flow.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GameNotificationMapFlow(
    private val upstream: Flow<Int>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Counts above zero map to true; 0 or less gives false.
        upstream.collect(GameNotificationMapCollector(collector))
    }
}
