package com.samsung.android.game.gamehome.settings.gamelauncher.ext

import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.model.gamification.AcceleratorData
import com.samsung.android.game.gamehome.data.model.gamification.HatcheryData
import com.samsung.android.game.gamehome.settings.gamelauncher.DataPrefKey
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings

/** The egg hatching on this device (HatcheryData, the JSON that GetHatcheryDataTask reads); null when none. */
fun GameLauncherSettings.getGamificationState(): HatcheryData? =
    getStringValue(DataPrefKey.HATCHERY_ITEM).takeIf { it.isNotEmpty() }
        ?.let { Gson().fromJson(it, HatcheryData::class.java) }

fun GameLauncherSettings.setGamificationState(data: HatcheryData?) =
    setStringValue(DataPrefKey.HATCHERY_ITEM, data?.let { Gson().toJson(it) } ?: "")

/** Pours the accelerator's gathered time into the hatching egg, then empties the accelerator. */
fun GameLauncherSettings.tryLaunchAcceleratorToHatcheryData() {
    val hatchery = getGamificationState() ?: return
    val json = getStringValue(DataPrefKey.ACCELERATOR_ITEM).takeIf { it.isNotEmpty() } ?: return
    val accelerator = Gson().fromJson(json, AcceleratorData::class.java)
    if (accelerator.isAcceleratable().not()) return
    hatchery.curTime = (hatchery.curTime + accelerator.getAccumulationTime()).coerceAtMost(hatchery.endTime)
    setGamificationState(hatchery)
    setStringValue(DataPrefKey.ACCELERATOR_ITEM, Gson().toJson(accelerator.init()))
}

/** Moves the hatching egg's clock on by the time passed since it was last saved (ui MainActivity's onPause). */
fun GameLauncherSettings.saveGamificationState() {
    val hatchery = getGamificationState() ?: return
    val now = System.currentTimeMillis()
    val last = if (hatchery.lastTimerStamp == 0L) hatchery.startTime else hatchery.lastTimerStamp
    hatchery.curTime = (hatchery.curTime + (now - last).coerceAtLeast(0L)).coerceAtMost(hatchery.endTime)
    hatchery.lastTimerStamp = now
    setGamificationState(hatchery)
}
