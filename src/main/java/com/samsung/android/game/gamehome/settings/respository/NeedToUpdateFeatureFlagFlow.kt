/*
 * Turns a flow of stored times into a flow of update flags: collecting it collects the upstream
 * and wraps the collector, so each time becomes the negation of DateUtil.isWithinOneDay for that
 * value.
 */
package com.samsung.android.game.gamehome.settings.respository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NeedToUpdateFeatureFlagFlow(
    private val upstream : Flow<Long>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NeedToUpdateFeatureFlagCollector(collector))
    }
}
