package com.samsung.android.game.gamehome.settings.gamelauncher.ext

import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider

/**
 *  GameLabs On/Off, Like
 */
fun GameLauncherSettingProvider.isGameLabsPetOn(): Boolean {
    return getGameLabsData().getPetOn()
}

fun GameLauncherSettingProvider.setGameLabsPetOn(setOn: Boolean) {
    // Reads the whole GameLabs data, changes one flag and writes it all back, so the other flags
    // keep their values.
    val gameLabsData = getGameLabsData()
    gameLabsData.setPetOn(setOn)
    setGameLabsData(gameLabsData)
}

fun GameLauncherSettingProvider.isGameLabsPetLike(): Boolean {
    return getGameLabsData().isPetLike()
}

fun GameLauncherSettingProvider.setGameLabsPetLike(setLike: Boolean) {
    val gameLabsData = getGameLabsData()
    gameLabsData.setPetLike(setLike)
    setGameLabsData(gameLabsData)
}

fun GameLauncherSettingProvider.isGameLabsUseGosPlayLogOn(): Boolean {
    // This flag lives in the play log calc type, not in GameLabs data; only 1 reads as on.
    return getPlayLogCalcType() == 1
}

fun GameLauncherSettingProvider.setGameLabsUseGosPlayLog(useGosLog: Boolean) {
    // true stores 1 and false stores 0, matching the getter's check for 1.
    val value = if (useGosLog) 1 else 0
    setPlayLogCalcType(value)
}

/**
 * Unlike the on/off flag above, the like flag is kept inside GameLabs data.
 */
fun GameLauncherSettingProvider.isGameLabsUseGosPlayLogLike(): Boolean {
    return getGameLabsData().isUseGosPlayLogLike()
}

fun GameLauncherSettingProvider.setGameLabsUseGosPlayLogLike(setLike: Boolean) {
    val gameLabsData = getGameLabsData()
    gameLabsData.setUseGosPlayLogLike(setLike)
    setGameLabsData(gameLabsData)
}

fun GameLauncherSettingProvider.isGameLabsCustomLibraryOn(): Boolean {
    return getGameLabsData().getCustomLibraryOn()
}

fun GameLauncherSettingProvider.setGameLabsCustomLibraryOn(setOn: Boolean) {
    val gameLabsData = getGameLabsData()
    gameLabsData.setCustomLibraryOn(setOn)
    setGameLabsData(gameLabsData)
}

fun GameLauncherSettingProvider.isGameLabsCustomLibraryLike(): Boolean {
    return getGameLabsData().isCustomLibraryLike()
}

fun GameLauncherSettingProvider.setGameLabsCustomLibraryLike(setLike: Boolean) {
    val gameLabsData = getGameLabsData()
    gameLabsData.setCustomLibraryLike(setLike)
    setGameLabsData(gameLabsData)
}
