/*
 * Exposes Game Labs feature switches as boolean getters and setters over one stored GameLabsData
 * object. Each setter reads the whole object, or a new GameLabsData() when none is stored, changes
 * one field and writes the whole object back, so the other flags keep their stored values. When
 * nothing is stored, the getters return the defaults of a new GameLabsData. The Gos play-log
 * switch is different: it is kept as an integer play-log calculation type, not in GameLabsData.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.ext

import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.GameLabsData

/**
 *  GameLabs On/Off, Like
 */
fun GameLauncherSettingProvider.isGameLabsPetOn(): Boolean {
    return (getGameLabsData() ?: GameLabsData()).petOn
}

fun GameLauncherSettingProvider.setGameLabsPetOn(setOn: Boolean) {
    val gameLabsData = getGameLabsData() ?: GameLabsData()
    gameLabsData.petOn = setOn
    setGameLabsData(gameLabsData)
}

fun GameLauncherSettingProvider.isGameLabsPetLike(): Boolean {
    // This getter goes through isPetLike(), while setGameLabsPetLike writes the petLike field
    // directly.
    return (getGameLabsData() ?: GameLabsData()).isPetLike()
}

fun GameLauncherSettingProvider.setGameLabsPetLike(setLike: Boolean) {
    val gameLabsData = getGameLabsData() ?: GameLabsData()
    gameLabsData.petLike = setLike
    setGameLabsData(gameLabsData)
}

fun GameLauncherSettingProvider.isGameLabsUseGosPlayLogOn(): Boolean {
    // Only type 1 counts as on; 0 or any other stored value reads as off.
    return getPlayLogCalcType() == 1
}

fun GameLauncherSettingProvider.setGameLabsUseGosPlayLog(useGosLog: Boolean) {
    // Maps true to 1 and false to 0, so a value written here reads back the same through
    // isGameLabsUseGosPlayLogOn.
    val value = if (useGosLog) 1 else 0
    setPlayLogCalcType(value)
}

fun GameLauncherSettingProvider.isGameLabsUseGosPlayLogLike(): Boolean {
    // As with the pet flag, this reads through a method while the setter writes useGosPlayLogLike
    // directly.
    return (getGameLabsData() ?: GameLabsData()).isUseGosPlayLogLike()
}

fun GameLauncherSettingProvider.setGameLabsUseGosPlayLogLike(setLike: Boolean) {
    val gameLabsData = getGameLabsData() ?: GameLabsData()
    gameLabsData.useGosPlayLogLike = setLike
    setGameLabsData(gameLabsData)
}

fun GameLauncherSettingProvider.isGameLabsCustomLibraryOn(): Boolean {
    return (getGameLabsData() ?: GameLabsData()).customLibraryOn
}

fun GameLauncherSettingProvider.setGameLabsCustomLibraryOn(setOn: Boolean) {
    val gameLabsData = getGameLabsData() ?: GameLabsData()
    gameLabsData.customLibraryOn = setOn
    setGameLabsData(gameLabsData)
}

fun GameLauncherSettingProvider.isGameLabsCustomLibraryLike(): Boolean {
    // This reads through isCustomLibraryLike(), while the setter assigns customLibraryLike.
    return (getGameLabsData() ?: GameLabsData()).isCustomLibraryLike()
}

fun GameLauncherSettingProvider.setGameLabsCustomLibraryLike(setLike: Boolean) {
    val gameLabsData = getGameLabsData() ?: GameLabsData()
    gameLabsData.customLibraryLike = setLike
    setGameLabsData(gameLabsData)
}

fun GameLauncherSettingProvider.isGameLabsGotchaOn(): Boolean {
    return (getGameLabsData() ?: GameLabsData()).gotchaOn
}

fun GameLauncherSettingProvider.setGameLabsGotchaOn(setOn: Boolean) {
    val gameLabsData = getGameLabsData() ?: GameLabsData()
    gameLabsData.gotchaOn = setOn
    setGameLabsData(gameLabsData)
}

fun GameLauncherSettingProvider.isGameLabsGotchaLike(): Boolean {
    // Unlike the other like getters, this one reads the gotchaLike field directly.
    return (getGameLabsData() ?: GameLabsData()).gotchaLike
}

fun GameLauncherSettingProvider.setGameLabsGotchaLike(setLike: Boolean) {
    val gameLabsData = getGameLabsData() ?: GameLabsData()
    gameLabsData.gotchaLike = setLike
    setGameLabsData(gameLabsData)
}
