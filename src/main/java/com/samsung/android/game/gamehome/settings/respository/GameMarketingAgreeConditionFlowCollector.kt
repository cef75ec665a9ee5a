package com.samsung.android.game.gamehome.settings.respository

import kotlinx.coroutines.flow.FlowCollector

class GameMarketingAgreeConditionFlowCollector(
    private val collector: FlowCollector<Boolean>, private val repository: GameLauncherSettingRepositoryImpl
) : FlowCollector<Boolean> {
    // The upstream value only triggers a fresh read of the stored agreement time.
    override suspend fun emit(value: Boolean) {
        // A missing key reads as 0, so only a positive stored time counts as agreed.
        collector.emit(repository.secureSource.getLong("key_game_marketting_agreed_time", 0L) > 0L)
    }
}
