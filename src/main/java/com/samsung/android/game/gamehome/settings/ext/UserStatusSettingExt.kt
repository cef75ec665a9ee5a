package com.samsung.android.game.gamehome.settings.ext

import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.DateUtil

/**
 * New only when neither a privacy notice read version nor a first use time has been stored.
 */
suspend fun SettingsRepositoryOps.isNewUser() : Boolean {
    val versionCode = getPpReadVersion()
    val firstUseTime = readFirstValue(FIRST_USE_TIME_KEY)
    return versionCode == 0 && firstUseTime == 0L
}

suspend fun SettingsRepositoryOps.isWithInMonthUser(): Boolean {
    return DateUtil.isWithinFourWeeks(readFirstValue(FIRST_USE_TIME_KEY))
}

/** The first use time is the first launch time setFirstLaunchTime stores once. */
private const val FIRST_USE_TIME_KEY = "pref_setting_first_launch_time"
