/*
 * Decides whether an achievement mission has succeeded; only mission "D01" is checked, against the
 * game mute setting, and every other ID succeeds.
 */
package com.samsung.android.game.gamehome.domain.subclass.achievement

import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AchievementSuccessConditionChecker : KoinComponent {

    /**
     * Koin injects this lazily, so a provider must be registered before "D01" is first checked.
     */
    private val settingProvider: GameLauncherSettingProvider by inject()

    fun isSuccess(missionId: String): Boolean {
        return when (missionId) {
            "D01" -> checkD10()
            else -> true
        }
    }

    private fun checkD10(): Boolean {
        return settingProvider.isGameMuteOn()
    }

}
