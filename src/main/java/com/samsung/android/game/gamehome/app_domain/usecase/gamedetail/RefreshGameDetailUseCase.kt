/*
 * Refreshes a game's detail data by reading the IP2 setting, then asking the launcher-service
 * repository for the game list of the given package and suspending until that flow yields its
 * first non-loading value.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gamedetail

import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading

class RefreshGameDetailUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingsRepositoryOps,
) {
    suspend operator fun invoke(packageName: String) {
        val isIp2Enabled = settingRepository.isIp2Enabled()
        gameLauncherServiceRepository.observeGameListByType(packageName, isIp2Enabled).awaitFirstNonLoading()
    }
}
