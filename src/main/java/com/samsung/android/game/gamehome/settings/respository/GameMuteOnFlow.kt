/*
 * For every upstream Boolean, emits the stored game mute setting read fresh from secureSource,
 * with false as default; the upstream value itself is ignored.
 */
package com.samsung.android.game.gamehome.settings.respository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GameMuteOnFlow(
    private val downstream: Flow<Boolean>,
    private val gameLauncherSettingRepositoryImpl: GameLauncherSettingRepositoryImpl
) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        downstream.collect(
            GameMuteOnFlowCollector(
                collector,
                gameLauncherSettingRepositoryImpl
            )
        )
    }
}
