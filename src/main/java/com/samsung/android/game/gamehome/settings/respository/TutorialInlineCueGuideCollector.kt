package com.samsung.android.game.gamehome.settings.respository

import com.samsung.android.game.gamehome.settings.entity.TutorialCueTracker
import kotlinx.coroutines.flow.FlowCollector

class TutorialInlineCueGuideCollector(
    private val collector: FlowCollector<TutorialCueTracker>,
    private val impl: GameLauncherSettingRepositoryImpl
) : FlowCollector<String> {
    /**
     * Gson gives null for empty input; malformed JSON throws JsonSyntaxException instead of
     * falling back.
     */
    override suspend fun emit(value: String) {
        // Falls back to a fresh tracker when the stored JSON yields nothing
        collector.emit(impl.gson.fromJson(value, TutorialCueTracker::class.java) ?: TutorialCueTracker())
    }
}
