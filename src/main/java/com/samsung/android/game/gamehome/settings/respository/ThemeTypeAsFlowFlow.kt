/*
 * Exposes a string flow as a flow of ThemeType values; each collect call wraps the downstream
 * collector in ThemeTypeAsFlowCollector, so conversion runs once per emission.
 */
package com.samsung.android.game.gamehome.settings.respository

import com.samsung.android.game.gamehome.settings.entity.ThemeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThemeTypeAsFlowFlow(private val upstream: Flow<String>) : Flow<ThemeType> {
    override suspend fun collect(collector: FlowCollector<ThemeType>) {
        upstream.collect(ThemeTypeAsFlowCollector(collector))
    }
}
