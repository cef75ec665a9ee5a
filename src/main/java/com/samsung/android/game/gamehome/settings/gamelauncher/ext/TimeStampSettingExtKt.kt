/*
 * Tracks one-off and once-a-day prompts by storing either real timestamps or negative
 * TimeStampStep markers under fixed keys. The public extensions pair a query with a done/set call
 * on the same key, so callers ask first and record after acting. A stored 0 means the key was
 * never written. Step markers let one key count calls: setNextTimeStep advances in the enum's
 * declaration order, and doneTimeStep jumps to the final marker.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.ext

import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.TimeUtil

/**
 * With the default includeFirstTime, an unset key counts as first time today. Otherwise
 * TimeUtil.isToday checks the stamp, and any stamp not from today also returns true.
 */
private fun GameLauncherSettingProvider.isFirstTimeToday(timeKey: String, includeFirstTime: Boolean = true): Boolean {
    val timeStamp = getTimeStamp(timeKey)
    return if (includeFirstTime && timeStamp == 0L) {
        true
    } else !TimeUtil.isToday(timeStamp)
}

/**
 * Only an unwritten key counts here, so once doneTimeStep stores -9999 this stays false.
 */
private fun GameLauncherSettingProvider.isFirstTime(timeKey: String): Boolean {
    return getTimeStamp(timeKey) == 0L
}

private fun GameLauncherSettingProvider.setNextTimeStep(timeKey: String) {
    val timeStep = getTimeStep(timeKey)
    // DONE_TIME_STEP is final. Without this check, (ordinal 4 + 1) % 5 = 0 would wrap it to
    // NONE_TIME_STEP, storing 0 so the key reads as unset.
    if (timeStep != TimeStampStep.DONE_TIME_STEP) {
        val steps = TimeStampStep.values()
        // A real timestamp (NONE, ordinal 0) becomes -1, SECOND (-2) becomes -3, and THIRD (-3)
        // becomes -9999.
        putTimeStamp(timeKey, steps[(timeStep.ordinal + 1) % steps.size].value)
    }
}

private fun GameLauncherSettingProvider.doneTimeStep(timeKey: String) {
    putTimeStamp(timeKey, TimeStampStep.DONE_TIME_STEP.value)
}

/**
 * An unset stamp (0) reads as FIRST_TIME_STEP, so one step from unset stores SECOND_TIME_STEP. Any
 * other stored value that matches no marker, such as a real timestamp, reads as NONE_TIME_STEP.
 */
private fun GameLauncherSettingProvider.getTimeStep(timeKey: String): TimeStampStep {
    val stamp = getTimeStamp(timeKey)
    if (stamp != 0L) {
        TimeStampStep.values().forEach {
            if (it.value == stamp) {
                return it
            }
        }
        return TimeStampStep.NONE_TIME_STEP
    }
    return TimeStampStep.FIRST_TIME_STEP
}

private fun GameLauncherSettingProvider.isSecondTime(timeKey: String): Boolean {
    // True only while exactly -2 is stored, for example after one
    // doneFirstTimeCheckNoPermissionDataUsage on an unset key. After
    // doneSecondTimeCheckNoPermissionDataUsage, setNextTimeStep can no longer change the value.
    return getTimeStep(timeKey) == TimeStampStep.SECOND_TIME_STEP
}

fun GameLauncherSettingProvider.isFirstTimeTodayMainReload(): Boolean = isFirstTimeToday("pref_timestamp_key_main_reload_first_time_today")

fun GameLauncherSettingProvider.doneFirstTimeTodayMainReload() = putTimeStamp("pref_timestamp_key_main_reload_first_time_today")

fun GameLauncherSettingProvider.isFirstTimeCheckMbaUsagePermission(): Boolean = isFirstTime("pref_key_is_first_mba_usage_stats_check")

fun GameLauncherSettingProvider.doneFirstTimeCheckMbaUsagePermission() = doneTimeStep("pref_key_is_first_mba_usage_stats_check")

fun GameLauncherSettingProvider.isSecondTimeCheckNoPermissionDataUsage(): Boolean = isSecondTime("pref_timestamp_key_no_permission_to_data_usage")

fun GameLauncherSettingProvider.doneFirstTimeCheckNoPermissionDataUsage() = setNextTimeStep("pref_timestamp_key_no_permission_to_data_usage")

fun GameLauncherSettingProvider.doneSecondTimeCheckNoPermissionDataUsage() = doneTimeStep("pref_timestamp_key_no_permission_to_data_usage")

fun GameLauncherSettingProvider.isFirstTimeSamsungAccountSmartTipCheck(): Boolean = isFirstTime("pref_timestamp_key_sa_smart_tip_need_to_show_check")

fun GameLauncherSettingProvider.doneFirstTimeSamsungAccountSmartTipCheck() = doneTimeStep("pref_timestamp_key_sa_smart_tip_need_to_show_check")

fun GameLauncherSettingProvider.updateEnterTimeToGamerProfile() = putTimeStamp("pref_key_timestamp_key_last_enter_time_gamer_profile")

fun GameLauncherSettingProvider.hasEnterTimeToGamerProfile(): Boolean = getTimeStamp("pref_key_timestamp_key_last_enter_time_gamer_profile") != 0L

fun GameLauncherSettingProvider.hasShowedTimeSaSmartTipWelcome(): Boolean = getTimeStamp("pref_key_timestamp_key_sa_smart_tip_welcome_showed_time") != 0L

fun GameLauncherSettingProvider.setShowedTimeSaSmartTipWelcome() = putTimeStamp("pref_key_timestamp_key_sa_smart_tip_welcome_showed_time")

fun GameLauncherSettingProvider.hasShowedTimeSaSmartTipProfile(): Boolean = getTimeStamp("pref_key_timestamp_key_sa_smart_tip_profile_showed_time") != 0L

fun GameLauncherSettingProvider.setShowedTimeSaSmartTipGamerProfile() = putTimeStamp("pref_key_timestamp_key_sa_smart_tip_profile_showed_time")
