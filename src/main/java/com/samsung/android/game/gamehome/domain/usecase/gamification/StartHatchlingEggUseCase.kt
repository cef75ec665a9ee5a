/*
 * Starts hatching a server egg on the IO dispatcher when no hatchery data is stored yet. It marks
 * the egg "in delivery", saves it locally as a GamificationEgg, and returns true. If hatchery data
 * already exists it returns false and makes neither call.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import com.samsung.android.game.gamehome.data.model.gamification.GamificationEgg
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartHatchlingEggUseCase(
    private val updateEggStatusUseCase: UpdateEggStatusUseCase,
    private val setHatcheryDataUseCase: SetHatcheryDataUseCase,
    private val settingRepository: GameLauncherSettings
) {
    suspend operator fun invoke(egg: Egg): Boolean = withContext(Dispatchers.IO) {
        // an egg is already hatching
        if (settingRepository.getHatcheryData() != null) {
            return@withContext false
        }

        // The status update runs before the local save, so if it throws, nothing is saved and the
        // exception reaches the caller.
        updateEggStatusUseCase.invoke(
            eggId = egg.id,
            key = "in delivery"
        )

        // set local data
        setHatcheryDataUseCase.saveHatcheryData(
            GamificationEgg(
                serverEgg = egg
            )
        )

        true
    }
}
