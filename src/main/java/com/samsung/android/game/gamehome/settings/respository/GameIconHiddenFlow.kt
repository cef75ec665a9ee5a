/*
 * Adapts an upstream Boolean flow so that each of its emissions reaches the collector as a fresh
 * read of the stored hidden-games flag.
 */
package com.samsung.android.game.gamehome.settings.respository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GameIconHiddenFlow(
    private val upstream: Flow<Boolean>,
    private val impl: GameLauncherSettingRepositoryImpl
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(GameIconHiddenCollector(collector, impl))
    }
}
