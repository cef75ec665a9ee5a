/*
 * Turns a flow of nullable JSON strings into a flow of untyped lists parsed with the repository's
 * gson, emitting an empty list when parsing yields null.
 */
package com.samsung.android.game.gamehome.settings.respository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StrategyAppListFlow(
    private val downstream: Flow<String?>,
    private val gameLauncherSettingRepositoryImpl: GameLauncherSettingRepositoryImpl
) :
    Flow<List<*>> {
    override suspend fun collect(collector: FlowCollector<List<*>>) {
        downstream.collect(
            StrategyAppListFlowCollector(
                collector,
                gameLauncherSettingRepositoryImpl
            )
        )
    }
}
