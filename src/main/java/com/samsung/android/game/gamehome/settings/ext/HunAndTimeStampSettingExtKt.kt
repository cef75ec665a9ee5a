/*
 * Extension functions that gate notifications and tips. One combines local preferences with two
 * system consent settings into a heads-up condition. Others keep a per-key step stored as a long
 * that advances through TimeStampStep values. The rest answer first-time, once-per-day and recency
 * checks from stored millisecond times. Five functions cast the receiver to
 * GameLauncherSettingRepositoryImpl, and the rest read through readFirstValue.
 */
package com.samsung.android.game.gamehome.settings.ext

import android.provider.Settings
import android.text.format.DateUtils
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.flow.first
import logging.LogUtil
import app.flow.switching.SettingsRepositoryOps

suspend fun SettingsRepositoryOps.checkNeverRunUserHunDefaultConditionEnabled(): Boolean {
    val repository = this as GameLauncherSettingRepositoryImpl
    // True only while the stored first-launch time is still the default 0.
    val notFirstLaunch =
        repository.preferenceSource.getLong(0L, "pref_setting_first_launch_time").first() == 0L
    // A missing system setting reads as -1, so it counts as no consent.
    val consentOfAdInformation = Settings.System.getInt(
        repository.systemSource.context.contentResolver, "marketing_info_agree", -1
    ) == 1
    val consentOfMarketingReceiveInformation = Settings.System.getInt(
        repository.systemSource.context.contentResolver, "sa_marketing_receive_agree", -1
    ) == 1
    val supportedHunMessage =
        repository.preferenceSource.getBoolean("pref_key_hun_message_supported", false).first()
    LogUtil.info(
        "$notFirstLaunch $consentOfAdInformation $consentOfMarketingReceiveInformation $supportedHunMessage "
    )

    return notFirstLaunch && consentOfAdInformation && consentOfMarketingReceiveInformation && supportedHunMessage
}


/**
 * getTimeStep maps this value to NONE_TIME_STEP unless some step's value equals -9999.
 */
suspend fun SettingsRepositoryOps.resetTimeStep(key: String) {
    (this as GameLauncherSettingRepositoryImpl).setLongPreference(-9999L, key)
}

suspend fun SettingsRepositoryOps.getTimeStep(key: String): TimeStampStep {
    val longValue = readFirstValue(key)
    if (longValue == 0L) return TimeStampStep.NONE_TIME_STEP
    return TimeStampStep.values().find { it.value == longValue } ?: TimeStampStep.NONE_TIME_STEP
}

suspend fun SettingsRepositoryOps.setNextTimeStep(key: String) {
    val getTimeStep = getTimeStep(key)
    if (getTimeStep != TimeStampStep.DONE_TIME_STEP) {
        val stepList = TimeStampStep.values()
        // This equals getTimeStep.ordinal + 1, so ordinal 1 moves to 2, and the modulo wraps the
        // last step to ordinal 0. A key already at DONE_TIME_STEP never advances.
        val ordinal = (stepList[getTimeStep.ordinal].ordinal + 1) % stepList.size
        (this as GameLauncherSettingRepositoryImpl).setLongPreference(stepList[ordinal].value, key)
    }
}

suspend fun SettingsRepositoryOps.isFirstTime(key: String): Boolean {
    return readFirstValue(key) == 0L
}

suspend fun SettingsRepositoryOps.isFirstTimeToday(key: String, isFirstTime: Boolean): Boolean {
    val longValue = readFirstValue(key)
    // A zero value is taken as the epoch, which is not today, so the result is also true when
    // isFirstTime is false.
    if (isFirstTime && longValue == 0L) return true
    return !DateUtils.isToday(longValue)
}

suspend fun SettingsRepositoryOps.isNewUser(): Boolean {
    val repository = this as GameLauncherSettingRepositoryImpl
    val ppReadVersion = repository.getPpReadVersion()
    val lastSession: Long =
        repository.preferenceSource.getLong(
            0L,
            "pref_key_gamelauncher_resume_time"
        ).first()
    // New only when no privacy-policy version was read and no resume time was ever stored.
    return (ppReadVersion == 0) && (lastSession == 0L)
}

suspend fun SettingsRepositoryOps.isWithInMonthUser(): Boolean {
    val lastSession =
        (this as GameLauncherSettingRepositoryImpl).preferenceSource.getLong(
            0L,
            "pref_key_gamelauncher_resume_time"
        ).first()
    val now = System.currentTimeMillis()
    // The window is 28 days, or 2,419,200,000 ms. An unset resume time of 0 makes the difference
    // huge, so the result is false.
    return ((now - lastSession) < (1000L * 3600L * 24L * 7L * 4L))
}

suspend fun SettingsRepositoryOps.needToSendingGalaxyStoreNotificationEvent(): Boolean {
    // False only when the stored send time falls on today.
    return !DateUtils.isToday(readFirstValue("pref_key_send_galaxy_store_event_done_time"))
}
