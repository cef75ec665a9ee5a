/*
 * Wraps a Boolean flow so that collecting it collects the source and forwards only true values to
 * the downstream collector.
 */
package com.samsung.android.game.gamehome.app.setting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChildrenAccountFilterFlow(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source
            .collect(
                ChildrenAccountFilterCollector(collector)
            )
    }
}
