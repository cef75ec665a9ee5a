package com.samsung.android.game.gamehome.settings.gamelauncher.ext

import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.model.gamification.AcceleratorData
import com.samsung.android.game.gamehome.settings.gamelauncher.DataPrefKey
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import java.util.Random

/**
 * The settings' upkeep after a game is launched (LaunchGameTask): each launch charges the
 * gamification accelerator (the JSON that GetAcceleratorDataTask reads) with 0, 2, 4, 6 or 8 minutes.
 */
object GameLauncherExtensions {

    fun refresh(settings: GameLauncherSettings) {
        val json = settings.getStringValue(DataPrefKey.ACCELERATOR_ITEM)
        val data = if (json.isEmpty()) AcceleratorData(0L, 0L) else Gson().fromJson(json, AcceleratorData::class.java)
        data.accumulationTimeA += Random().nextInt(5) * 2 * 60_000L
        settings.setStringValue(DataPrefKey.ACCELERATOR_ITEM, Gson().toJson(data))
    }
}
