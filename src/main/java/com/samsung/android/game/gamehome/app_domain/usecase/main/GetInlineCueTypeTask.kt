package com.samsung.android.game.gamehome.app_domain.usecase.main

import android.content.Context
import com.samsung.android.game.gamehome.settings.entity.TutorialInlineCueType
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider

class GetInlineCueTypeTask(
    private val context: Context,
    systemServiceProvider: SystemServiceProvider,
    private val settingRepository: SettingsRepositoryOps
) :
    UseCase<Unit, TutorialInlineCueType?>() {

    /**
     * Kept only in this instance and never saved. It starts false, so actionTryInlineCue resets
     * the data until displayedInlineCue has seen more than three displays here.
     */
    private var suppressInlineCue = false

    suspend fun actionTryInlineCue(tutorialInlineCueType: TutorialInlineCueType) {
        (settingRepository as GameLauncherSettingRepositoryImpl).getTutorialInlineCueData().apply {
            // MAX_VALUE is never added to cues, but the data is still reset and saved.
            if (tutorialInlineCueType != TutorialInlineCueType.MAX_VALUE) {
                cues.add(tutorialInlineCueType)
            }

            // reset() runs after the add, on the same object that is then saved.
            if (!suppressInlineCue) {
                reset()
            }

            (settingRepository as GameLauncherSettingRepositoryImpl).setTutorialInlineCueData(this)
        }
    }

    suspend fun actionNotNow() {
        (settingRepository as GameLauncherSettingRepositoryImpl).getTutorialInlineCueData().apply {
            reset()
            (settingRepository as GameLauncherSettingRepositoryImpl).setTutorialInlineCueData(this)
        }
    }

    // Once the cue has been displayed more than three times it is suppressed and the data reset
    suspend fun displayedInlineCue() {
        (settingRepository as GameLauncherSettingRepositoryImpl).getTutorialInlineCueData().apply {
            // Incremented before the check, so the fourth display (count 3 to 4) is the first that
            // suppresses.
            displayCount++
            suppressInlineCue = displayCount > 3

            if (suppressInlineCue) {
                reset()
            }

            (settingRepository as GameLauncherSettingRepositoryImpl).setTutorialInlineCueData(this)
        }
    }

    /**
     * Emits the cue to offer next, read on IO: the first type, in the enum's order, that the user
     * has not acted on yet (null when none is left); the action methods keep the stored state.
     */
    override fun createFlow(param: Unit): Flow<TutorialInlineCueType?> {
        return flow {
            val state = (settingRepository as GameLauncherSettingRepositoryImpl).getTutorialInlineCueData()
            emit(TutorialInlineCueType.entries.firstOrNull { it != TutorialInlineCueType.MAX_VALUE && it !in state.cues })
        }.flowOn(Dispatchers.IO)
    }
}
