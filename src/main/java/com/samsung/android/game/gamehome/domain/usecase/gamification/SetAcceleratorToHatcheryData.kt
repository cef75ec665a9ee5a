/*
 * Moves the time collected by the accelerator into the stored hatchery egg, saves the egg, then
 * resets the accelerator. It does nothing when no egg is stored or the accelerator cannot
 * accelerate.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings

class SetAcceleratorToHatcheryData constructor(
    private val settingRepository: GameLauncherSettings,
    private val setHatcheryDataUseCase: SetHatcheryDataUseCase
) {
    suspend fun update() {
        val gamificationEgg = settingRepository.getHatcheryData() ?: return

        val accelerator = settingRepository.getAcceleratorData()
        if (accelerator.isAcceleratable().not()) return

        settingRepository.addHatcheryAccumulationTime(
            gamificationEgg, accelerator.getAccumulationTime()
        )

        setHatcheryDataUseCase.saveHatcheryData(gamificationEgg)

        // The reset comes after the save, so the same time is not added again on the next call.
        settingRepository.saveAcceleratorData(accelerator.init())
    }
}
