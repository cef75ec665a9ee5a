package com.samsung.android.game.gamehome.settings.ext

import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.DateUtil

/**
 * New only when neither a version code nor a first use time has been stored.
 */
suspend fun SettingRepository.isNewUser() : Boolean {
    val versionCode = getVersionCode()
    val firstUseTime = getFirstUseTime()
    return versionCode == 0 && firstUseTime == 0L
}

suspend fun SettingRepository.isWithInMonthUser(): Boolean {
    return DateUtil.isWithinFourWeeks(getFirstUseTime())
}
