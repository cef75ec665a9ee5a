/*
 * Turns each emission of the welcome page setting flow into a fresh repository check of whether to
 * show the page, dropping repeated equal results.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class CheckNeedToShowWelcomePageUseCase(private val settingRepository: SettingRepository) {

    operator fun invoke() = settingRepository.getWelcomePageSettingFlow().map {
        settingRepository.isNeedToShowWelcomePage()
    }.distinctUntilChanged()
}
