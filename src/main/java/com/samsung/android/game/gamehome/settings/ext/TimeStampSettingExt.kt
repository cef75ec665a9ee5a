/*
 * Extension functions on SettingsRepositoryOps that store one long value per preference key and
 * read it back. Each key is used as a saved timestamp, a first-time flag or a TimeStampStep
 * position. A stored 0 means nothing has been saved yet. Step keys advance through
 * setNextTimeStep, which reads the current step with getTimeStep and writes the following enum
 * value.
 */
package com.samsung.android.game.gamehome.settings.ext

import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.DateUtil

suspend fun SettingsRepositoryOps.resetFirstCheckServerHiddenStatus() {
    saveTimestamp("pref_key_timestamp_is_first_check_server_hidden_status")
}

suspend fun SettingsRepositoryOps.markFirstMbaUsageStatsCheck() {
    markDoneTimeStep("pref_key_is_first_mba_usage_stats_check")
}

suspend fun SettingsRepositoryOps.advanceNoPermissionToDataUsage() {
    setNextTimeStep("pref_timestamp_key_no_permission_to_data_usage")
}

suspend fun SettingsRepositoryOps.markFirstTimeMigrationGameMute() {
    markDoneTimeStep("pref_key_timestamp_first_time_migration_game_mute")
}

suspend fun SettingsRepositoryOps.resetMainReloadFirstTimeToday() {
    saveTimestamp("pref_timestamp_key_main_reload_first_time_today")
}

suspend fun SettingsRepositoryOps.markNoPermissionToDataUsage() {
    markDoneTimeStep("pref_timestamp_key_no_permission_to_data_usage")
}

suspend fun SettingsRepositoryOps.resetGalaxyStoreEventTime() {
    saveTimestamp("pref_key_send_galaxy_store_event_done_time")
}

suspend fun SettingsRepositoryOps.resetTimeStep(key: String) {
    setLongValue(-9999L, key)
}

suspend fun SettingsRepositoryOps.markDoneTimeStep(key: String) {
    setLongValue(TimeStampStep.DONE_TIME_STEP.value, key)
}

/**
 * Maps the stored long back to an enum by value, not ordinal. Both 0 and any unmatched value
 * become NONE_TIME_STEP.
 */
private suspend fun SettingsRepositoryOps.getTimeStep(key: String): TimeStampStep {
    val timeStep = readFirstValue(key)
    return if (timeStep == 0L) {// no time stamp saved yet
        TimeStampStep.NONE_TIME_STEP
    } else {
        TimeStampStep.values().find { step ->
            step.value == timeStep
        } ?: TimeStampStep.NONE_TIME_STEP // unknown stored value
    }
}

suspend fun SettingsRepositoryOps.isFirstTime(key: String): Boolean {
    // Any nonzero value counts as not first, including a timestamp, DONE's value or
    // resetTimeStep's value.
    return readFirstValue(key) == 0L
}

suspend fun SettingsRepositoryOps.isFirstCheckServerHiddenStatus(): Boolean {
    return isFirstTime("pref_key_timestamp_is_first_check_server_hidden_status")
}

suspend fun SettingsRepositoryOps.isFirstTimeMigrationGameMute() : Boolean {
    return isFirstTime("pref_key_timestamp_first_time_migration_game_mute")
}

suspend fun SettingsRepositoryOps.isFirstTimeToday(key: String, isSaveTimeStampWhenInit: Boolean = true) :  Boolean {
    val timeStamp = readFirstValue(key)
    // With isSaveTimeStampWhenInit false, a stored 0 does not short-circuit to true; it goes to
    // DateUtil.isToday instead.
    return if (isSaveTimeStampWhenInit && timeStamp == 0L) {
        true
    } else {
        !DateUtil.isToday(timeStamp)
    }
}

suspend fun SettingsRepositoryOps.isMainReloadFirstTimeToday(): Boolean {
    return isFirstTimeToday("pref_timestamp_key_main_reload_first_time_today")
}

suspend fun SettingsRepositoryOps.needToSendingGalaxyStoreNotificationEvent() : Boolean {
    // Unlike isFirstTimeToday, a stored 0 is passed straight to DateUtil.isToday.
    val timeStamp = readFirstValue("pref_key_send_galaxy_store_event_done_time")
    return !DateUtil.isToday(timeStamp)
}

suspend fun SettingsRepositoryOps.markFirstCheckServerHiddenStatus() {
    // Writing 0 makes isFirstCheckServerHiddenStatus return true again afterwards.
    setLongValue(0L, "pref_key_timestamp_is_first_check_server_hidden_status")
}

private suspend fun SettingsRepositoryOps.setNextTimeStep(key: String) {
    val currentTimeStep = getTimeStep(key)
    // Once DONE is stored, the key stays done, so advanceNoPermissionToDataUsage after
    // markNoPermissionToDataUsage writes nothing.
    if (currentTimeStep == TimeStampStep.DONE_TIME_STEP) return
    // The modulo wraps the last ordinal back to index 0; for n entries, ordinal n-1 gives
    // (n-1+1)%n = 0.
    TimeStampStep.values().let { stepList ->
        stepList[(currentTimeStep.ordinal + 1) % stepList.size]
    }.let { nextTimeStep ->
        setLongValue(nextTimeStep.value, key)
    }
}
