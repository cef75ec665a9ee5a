/*
 * Maps an upstream flow of theme names to ThemeType values by wrapping each collector in
 * ThemeTypeCollector; nothing runs until collect is called.
 */
package com.samsung.android.game.gamehome.settings.respository

import com.samsung.android.game.gamehome.settings.entity.ThemeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThemeTypeFlow(private val upstream: Flow<String>) : Flow<ThemeType> {
    override suspend fun collect(collector: FlowCollector<ThemeType>) {
        upstream.collect(ThemeTypeCollector(collector))
    }
}
