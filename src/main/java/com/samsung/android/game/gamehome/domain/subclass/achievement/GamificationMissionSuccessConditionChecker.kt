/*
 * Decides whether a gamification mission counts as successful. Mission D01 succeeds only while
 * game mute is on in the launcher settings, and every other id succeeds.
 */
package com.samsung.android.game.gamehome.domain.subclass.achievement

import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider

import org.koin.core.component.KoinComponent

object GamificationMissionSuccessConditionChecker : KoinComponent {

    // Missions without a dedicated check are always considered successful
    fun isSuccess(missionId: String): Boolean {
        return when (missionId) {
            "D01" -> checkD10()
            else -> true
        }
    }

    private fun checkD10(): Boolean {
        return settingProvider.isGameMuteOn()
    }

    private val rootScope = getKoin()
    /**
     * Resolved from Koin on first use, not when the object is created.
     */
    private val settingProvider by lazy {
        rootScope.get<GameLauncherSettingProvider>()
    }
}
