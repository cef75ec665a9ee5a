/*
 * Decodes each upstream JSON string into a TutorialCueTracker with the repository's Gson instance,
 * and emits a new default tracker when parsing yields null, as Gson does for empty input.
 */
package com.samsung.android.game.gamehome.settings.respository

import com.samsung.android.game.gamehome.settings.entity.TutorialCueTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TutorialInlineCueGuideFlow(
    private val upstream: Flow<String>,
    private val impl: GameLauncherSettingRepositoryImpl
) : Flow<TutorialCueTracker> {
    override suspend fun collect(collector: FlowCollector<TutorialCueTracker>) {
        upstream.collect(TutorialInlineCueGuideCollector(collector, impl))
    }
}
