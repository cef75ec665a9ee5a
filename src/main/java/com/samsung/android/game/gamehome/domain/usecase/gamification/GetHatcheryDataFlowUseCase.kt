/*
 * Exposes the saved hatchery egg as a flow by observing the "pref_data_hatchery_item" setting,
 * starting from its current value. Each string it emits is parsed from JSON into a
 * GamificationEgg, and an empty string becomes null.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.model.gamification.GamificationEgg
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import androidx.lifecycle.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetHatcheryDataFlowUseCase(
    private val settingRepository: GameLauncherSettings
) {
    operator fun invoke(): Flow<GamificationEgg?>{
        // flowOn moves the observation and JSON parsing upstream onto Dispatchers.IO.
        return settingRepository.observeStringValue("pref_data_hatchery_item", settingRepository.getStringValue("pref_data_hatchery_item")).asFlow()
            .map{ stringData ->
                parseHatcheryData(stringData)
            }
            .flowOn(Dispatchers.IO)
    }
    fun parseHatcheryData(stringData: String): GamificationEgg?{
        // An empty string means no egg is stored, while malformed JSON is not caught here and
        // fails the flow.
        return if (stringData.isEmpty()){
            null
        }else{
            Gson().fromJson(stringData, GamificationEgg::class.java)
        }
    }
}
