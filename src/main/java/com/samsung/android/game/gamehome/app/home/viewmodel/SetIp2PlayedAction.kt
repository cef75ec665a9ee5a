/*
 * Calls setPlayed on the view model's settings repository, which must be a
 * GameLauncherSettingRepositoryImpl or the cast throws.
 */
package com.samsung.android.game.gamehome.app.home.viewmodel

import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

class SetIp2PlayedAction(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        (viewModel.settingRepository as GameLauncherSettingRepositoryImpl).setPlayed()
    }
}
