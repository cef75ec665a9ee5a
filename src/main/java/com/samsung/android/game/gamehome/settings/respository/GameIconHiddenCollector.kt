package com.samsung.android.game.gamehome.settings.respository

import kotlinx.coroutines.flow.FlowCollector

class GameIconHiddenCollector(
    private val collector: FlowCollector<Boolean>,
    private val impl: GameLauncherSettingRepositoryImpl
) : FlowCollector<Boolean> {
    /**
     * A missing key defaults to 0, so false; any value besides 1 reads false.
     */
    override suspend fun emit(value: Boolean) {
        // The upstream value only triggers a re-read of the stored setting
        collector.emit(impl.secureSource.getInt("game_home_hidden_games", 0) == 1)
    }
}
