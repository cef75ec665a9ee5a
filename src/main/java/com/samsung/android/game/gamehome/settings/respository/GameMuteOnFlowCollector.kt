package com.samsung.android.game.gamehome.settings.respository

import kotlinx.coroutines.flow.FlowCollector

class GameMuteOnFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val repository: GameLauncherSettingRepositoryImpl
) : FlowCollector<Boolean> {
    // The upstream value only triggers a fresh read of the stored setting.
    override suspend fun emit(value: Boolean) {
        // Reads false when the key was never written, and emits equal values again without
        // deduplication.
        collector.emit(
            repository.secureSource.getBoolean("pref_setting_game_mute_on", false)
        )
    }
}
