/*
 * Reads and writes accelerator and hatchery state as Gson JSON strings under two
 * GameLauncherSettings string keys. The readers turn an empty string into a default: zeroed
 * AcceleratorData or a null egg. Each updater reloads the stored JSON, changes it and writes the
 * whole object back.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.model.gamification.AcceleratorData
import com.samsung.android.game.gamehome.data.model.gamification.GamificationEgg
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import java.util.Random

suspend fun GameLauncherSettings.getAcceleratorDataJson() =
    getStringValue("pref_data_accelerator_item")

suspend fun GameLauncherSettings.getHatcheryDataJson() =
    getStringValue("pref_data_hatchery_item")

suspend fun GameLauncherSettings.getAcceleratorData(): AcceleratorData {
    val json = getAcceleratorDataJson()
    // An empty stored string, as written by saveAcceleratorData(null), yields fresh data with both
    // accumulation times at zero.
    return if (json.isEmpty()) {
        AcceleratorData(
            accumulationTimeA = 0L,
            accumulationTimeB = 0L,
        )
    } else {
        Gson().fromJson(json, AcceleratorData::class.java)!!
    }
}

suspend fun GameLauncherSettings.getHatcheryData(): GamificationEgg? {
    val json = getHatcheryDataJson()
    if (json.isEmpty()) {
        return null
    }
    val gamificationEgg = Gson().fromJson(json, GamificationEgg::class.java)
    // A stored egg without a level is treated as level 1 and not hatched.
    if (gamificationEgg.level == null) {
        gamificationEgg.level = 1
        gamificationEgg.isHatched = false
    }
    return gamificationEgg
}

/**
 * Only accumulationTimeA and the maximum get the deltas; accumulationTimeB stays as stored.
 */
suspend fun GameLauncherSettings.addAcceleratorDataAccumulationTime(addedAccumulationTime: Long, addedMaxAccumulationTime: Long) {
    val acceleratorData = getAcceleratorData()
    acceleratorData.accumulationTimeA = acceleratorData.accumulationTimeA + addedAccumulationTime
    acceleratorData.maxAccumulationTime = acceleratorData.maxAccumulationTime + addedMaxAccumulationTime
    saveAcceleratorData(acceleratorData)
}

suspend fun GameLauncherSettings.updateAcceleratorMaxAccumulationTime(additionalHour: Int) {
    val acceleratorData = getAcceleratorData()
    val newMaxAccumulationTime = AcceleratorData.getMaxAccumulationTimeByCreatureCount(additionalHour)
    // Only raises the stored maximum: if it is already at least the computed value, nothing is
    // saved.
    if (acceleratorData.maxAccumulationTime >= newMaxAccumulationTime) {
        return
    }
    acceleratorData.maxAccumulationTime = newMaxAccumulationTime
    saveAcceleratorData(acceleratorData)
}

/**
 * Null clears the entry with an empty string, which the reader turns back into the default.
 */
suspend fun GameLauncherSettings.saveAcceleratorData(acceleratorData: AcceleratorData?) {
    if (acceleratorData == null) {
        setStringValue("pref_data_accelerator_item", "")
        return
    }
    val json = Gson().toJson(acceleratorData)
    setStringValue("pref_data_accelerator_item", json)
}

suspend fun GameLauncherSettings.saveHatcheryData(gamificationEgg: GamificationEgg?) {
    if (gamificationEgg == null) {
        setStringValue("pref_data_hatchery_item", "")
        return
    }
    val json = Gson().toJson(gamificationEgg)
    setStringValue("pref_data_hatchery_item", json)
}

/**
 * Changes only the passed egg in memory and saves nothing. With addTime 0 it adds the time since
 * lastUpdateTime and stamps now, e.g. 5000 ms ago adds 5000; a lastUpdateTime of 0 adds nothing
 * and only starts the clock. A nonzero addTime is added as is, leaving lastUpdateTime unchanged.
 */
fun GameLauncherSettings.addHatcheryAccumulationTime(hatchery: GamificationEgg?, addTime: Long = 0) {
    if (hatchery == null) {
        return
    }
    if (addTime == 0L) {
        val durationTime = if (hatchery.lastUpdateTime == 0L) {
            0L
        } else {
            System.currentTimeMillis() - hatchery.lastUpdateTime
        }
        hatchery.accumulationTime = hatchery.accumulationTime + durationTime
        hatchery.lastUpdateTime = System.currentTimeMillis()
    } else {
        hatchery.accumulationTime = hatchery.accumulationTime + addTime
    }
}

suspend fun GameLauncherSettings.addRandomAcceleratorDataAccumulationTime() {
    // nextInt(5) gives 0 to 4, so 0, 2, 4, 6 or 8 minutes are added in milliseconds, e.g. 3 gives
    // 360000; the maximum is unchanged.
    addAcceleratorDataAccumulationTime(Random().nextInt(5) * 2 * 60000L, 0)
}
