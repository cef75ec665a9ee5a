package com.samsung.android.game.gamehome.domain.usecase.gamification

import com.samsung.android.game.gamehome.settings.respository.SettingRepository

class SetAcceleratorToHatcheryData constructor(
    private val settingRepository: SettingRepository,
    private val setHatcheryDataUseCase: SetHatcheryDataUseCase
) {
    suspend fun update() {
        // With no egg stored, the accelerator is left as it is, so its time is not lost.
        val gamificationEgg = settingRepository.getHatcheryData() ?: return

        val accelerator = settingRepository.getAcceleratorData()
        if (accelerator.isAvailable().not()) return

        settingRepository.addHatcheryAccumulationTime(
            gamificationEgg, accelerator.acceleratedTime()
        )

        setHatcheryDataUseCase.saveHatcheryData(gamificationEgg)

        // The accelerator is cleared only after the egg is saved, so later updates do not add the
        // same time again.
        settingRepository.saveAcceleratorData(accelerator.cleared())
    }
}
