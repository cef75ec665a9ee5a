/*
 * Converts the JSON text stored under the accelerator setting into AcceleratorData, either for one
 * given string or continuously, as the Flow passes every string the setting repository emits for
 * that key through the same parser.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.model.gamification.AcceleratorData
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetAcceleratorDataUseCase(
    private val gameLauncherSettingRepository: SettingRepository
) {

    fun parseAcceleratorData(stringData: String): AcceleratorData {
        // Empty text yields AcceleratorData(0L, 0L) without calling Gson.
        if (stringData.isEmpty()) {
            return AcceleratorData(0L, 0L)
        }
        return Gson().fromJson(stringData, AcceleratorData::class.java)!!
    }

    fun observeAcceleratorData(): Flow<AcceleratorData> {
        return gameLauncherSettingRepository.observeString("pref_data_accelerator_item")
            .map {
                parseAcceleratorData(it)
            }
    }
}
