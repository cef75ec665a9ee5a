/*
 * Turns each upstream emission into a fresh read of the system high-text-contrast setting, which
 * is emitted downstream as true only when it equals 1.
 */
package com.samsung.android.game.gamehome.settings.respository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HighContrastFontFlow(
    private val upstream: Flow<Boolean>,
    private val impl: GameLauncherSettingRepositoryImpl
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(HighContrastFontCollector(collector, impl))
    }
}
