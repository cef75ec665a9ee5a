package com.samsung.android.game.gamehome.settings.respository

import android.provider.Settings
import kotlinx.coroutines.flow.FlowCollector

class HighContrastFontCollector(
    private val collector: FlowCollector<Boolean>,
    private val impl: GameLauncherSettingRepositoryImpl
) : FlowCollector<Boolean> {
    /**
     * An absent setting defaults to 0 (false); equal consecutive readings are emitted again.
     */
    override suspend fun emit(value: Boolean) {
        // The upstream value only triggers a re-read of the system setting
        collector.emit(Settings.Secure.getInt(impl.context.contentResolver, "high_text_contrast_enabled", 0) == 1)
    }
}
