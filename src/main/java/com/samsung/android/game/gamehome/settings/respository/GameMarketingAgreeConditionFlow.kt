/*
 * For every upstream Boolean, emits whether the stored marketing agreement time in secureSource is
 * above 0; the upstream value is ignored.
 */
package com.samsung.android.game.gamehome.settings.respository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GameMarketingAgreeConditionFlow(
    private val downstream: Flow<Boolean>,
    private val gameLauncherSettingRepositoryImpl: GameLauncherSettingRepositoryImpl
) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A missing time reads as 0L and gives false.
        downstream.collect(
            GameMarketingAgreeConditionFlowCollector(
                collector,
                gameLauncherSettingRepositoryImpl
            )
        )
    }
}
