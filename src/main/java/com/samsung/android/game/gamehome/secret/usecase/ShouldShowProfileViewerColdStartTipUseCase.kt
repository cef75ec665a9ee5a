/*
 * Decides whether the profile viewer cold-start tip should appear from a stored boolean that
 * defaults to false. Both members cast the repository to GameLauncherSettingRepositoryImpl, so any
 * other implementation throws ClassCastException.
 */
package com.samsung.android.game.gamehome.secret.usecase

import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.flow.first
import app.flow.switching.SettingsRepositoryOps

class ShouldShowProfileViewerColdStartTipUseCase(
    private val repository: SettingsRepositoryOps,
) {
    /**
     * With no stored value the flag reads false, so this returns true.
     */
    suspend operator fun invoke(): Boolean =
        !(repository as GameLauncherSettingRepositoryImpl).preferenceSource
            .observeBoolean("pref_key_profile_viewer_cold_start_tip_shown", false)
            .first()

    /** Stores the tip as shown, so the use case answers false from then on. */
    suspend fun markColdStartTipAsShown() =
        (repository as GameLauncherSettingRepositoryImpl).setShowProfileViewerColdStartTip(false)
}
