package com.samsung.android.game.gamehome.settings.ext

import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.DateUtil

suspend fun SettingRepository.resetFirstCheckServerHiddenStatus() {
    putTimeStamp("pref_key_timestamp_is_first_check_server_hidden_status")
}

suspend fun SettingRepository.markFirstMbaUsageStatsCheck() {
    markDoneTimeStep("pref_key_is_first_mba_usage_stats_check")
}

/**
 * Shares its key with markNoPermissionToDataUsage, which jumps to DONE and stops further
 * advancing.
 */
suspend fun SettingRepository.advanceNoPermissionToDataUsage() {
    setNextTimeStep("pref_timestamp_key_no_permission_to_data_usage")
}

suspend fun SettingRepository.markFirstTimeMigrationGameMute() {
    markDoneTimeStep("pref_key_timestamp_first_time_migration_game_mute")
}

suspend fun SettingRepository.resetMainReloadFirstTimeToday() {
    putTimeStamp("pref_timestamp_key_main_reload_first_time_today")
}

suspend fun SettingRepository.markNoPermissionToDataUsage() {
    markDoneTimeStep("pref_timestamp_key_no_permission_to_data_usage")
}

suspend fun SettingRepository.resetGalaxyStoreEventTime() {
    putTimeStamp("pref_key_send_galaxy_store_event_done_time")
}

suspend fun SettingRepository.markDoneTimeStep(key: String) {
    saveTimeStamp(key, TimeStampStep.DONE_TIME_STEP.value)
}

private suspend fun SettingRepository.getTimeStep(key: String): TimeStampStep {
    val timeStep = getTimeStamp(key)
    return if (timeStep == 0L) {// no time stamp saved yet
        TimeStampStep.NONE_TIME_STEP
    } else {
        TimeStampStep.values().find { step ->
            step.value == timeStep
        } ?: TimeStampStep.NONE_TIME_STEP // unknown stored value
    }
}

/**
 * 0 is the unset value, so any stored timestamp or step ends first-time status.
 */
private suspend fun SettingRepository.isFirstTime(key: String): Boolean {
    return getTimeStamp(key) == 0L
}

suspend fun SettingRepository.isFirstCheckServerHiddenStatus(): Boolean {
    return isFirstTime("pref_key_timestamp_is_first_check_server_hidden_status")
}

suspend fun SettingRepository.isFirstTimeMigrationGameMute() : Boolean {
    return isFirstTime("pref_key_timestamp_first_time_migration_game_mute")
}

private suspend fun SettingRepository.isFirstTimeToday(key: String, isSaveTimeStampWhenInit: Boolean = true) :  Boolean {
    val timeStamp = getTimeStamp(key)
    // With isSaveTimeStampWhenInit, an unset key (0) counts as first today without checking the
    // date.
    return if (isSaveTimeStampWhenInit && timeStamp == 0L) {
        true
    } else {
        !DateUtil.isToday(timeStamp)
    }
}

suspend fun SettingRepository.isMainReloadFirstTimeToday(): Boolean {
    return isFirstTimeToday("pref_timestamp_key_main_reload_first_time_today")
}

suspend fun SettingRepository.needToSendingGalaxyStoreNotificationEvent() : Boolean {
    // True whenever the stored done time is not today.
    val timeStamp = getTimeStamp("pref_key_send_galaxy_store_event_done_time")
    return !DateUtil.isToday(timeStamp)
}

suspend fun SettingRepository.markFirstCheckServerHiddenStatus() {
    // Storing 0 makes isFirstCheckServerHiddenStatus report true again.
    saveTimeStamp("pref_key_timestamp_is_first_check_server_hidden_status", 0L)
}

private suspend fun SettingRepository.setNextTimeStep(key: String) {
    val currentTimeStep = getTimeStep(key)
    // DONE is terminal: once stored, later calls leave the key unchanged.
    if (currentTimeStep == TimeStampStep.DONE_TIME_STEP) return
    // Otherwise move to the next declared step, wrapping from the last constant back to the first.
    TimeStampStep.values().let { stepList ->
        stepList[(currentTimeStep.ordinal + 1) % stepList.size]
    }.let { nextTimeStep ->
        saveTimeStamp(key, nextTimeStep.value)
    }
}
