/*
 * Reads the accelerator item preference as JSON and turns it into an AcceleratorData stream. Each
 * new stored string is parsed on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.model.gamification.AcceleratorData
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import androidx.lifecycle.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetAcceleratorDataUseCase(private val settingRepository: GameLauncherSettings) {
    fun parseAcceleratorData(stringData: String): AcceleratorData {
        // An empty string means nothing has been stored yet, so it yields AcceleratorData(0, 0)
        // and Gson is never called.
        return if (stringData.isEmpty()) {
            AcceleratorData(0, 0)
        } else {
            // The non-null assertion turns a null parse result into a NullPointerException for the
            // collector.
            Gson().fromJson(stringData, AcceleratorData::class.java)!!
        }
    }

    /**
     * The current stored value seeds the observation, so collectors receive it first and then each
     * later change.
     */
    operator fun invoke(): Flow<AcceleratorData> = settingRepository
        .observeStringValue("pref_data_accelerator_item", settingRepository.getStringValue("pref_data_accelerator_item")).asFlow()
        .map { stringData ->
            parseAcceleratorData(stringData)
        }
        .flowOn(Dispatchers.IO)
}
