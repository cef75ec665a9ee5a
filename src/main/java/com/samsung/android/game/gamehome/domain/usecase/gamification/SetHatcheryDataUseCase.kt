/*
 * Stores the hatchery egg as JSON under the "pref_data_hatchery_item" setting on the IO
 * dispatcher. A null egg writes an empty string instead.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.model.gamification.GamificationEgg
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetHatcheryDataUseCase constructor(
    val settingRepository: GameLauncherSettings
)  {

    /**
     * The whole write runs on Dispatchers.IO, so callers can invoke it from the main thread.
     */
    suspend fun saveHatcheryData(gamificationEgg: GamificationEgg?) =
        withContext(Dispatchers.IO) {
            if (gamificationEgg == null) {
                settingRepository.setStringValue(
                    "pref_data_hatchery_item", ""
                )
            } else {
                // A new Gson instance serializes the egg's fields by reflection on each call.
                val data = Gson().toJson(gamificationEgg)
                settingRepository.setStringValue(
                    "pref_data_hatchery_item", data
                )
            }
        }


}
