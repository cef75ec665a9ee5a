/*
 * Reads and writes two wall-clock timestamps under fixed preference keys: the last successful
 * cloud backup and the time the backup setting tip was shown. The setters take no argument and
 * always store System.currentTimeMillis() at the moment of the call. The provider getters read the
 * values back through getTimeStamp.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.ext

import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings

fun GameLauncherSettingProvider.getCloudBackupLastSuccessTime(): Long {
    return getTimeStamp(
        TIME_STAMP_KEY_CLOUD_BACKUP_LAST_SUCC_TIME
    )
}

fun GameLauncherSettingProvider.setCloudBackupLastSuccessTime() {
    putTimeStamp(
        TIME_STAMP_KEY_CLOUD_BACKUP_LAST_SUCC_TIME,
        System.currentTimeMillis()
    )
}

/**
 * The same last-success time (0 when none) read through the settings store the Koin graph implements.
 */
fun GameLauncherSettings.getCloudBackupTime(): Long {
    return getLongValue(TIME_STAMP_KEY_CLOUD_BACKUP_LAST_SUCC_TIME, 0L)
}

/**
 * This key is shared by the provider getter and setter and by
 * GameLauncherSettings.getCloudBackupTime, so both settings types look up the same key name.
 */
private const val TIME_STAMP_KEY_CLOUD_BACKUP_LAST_SUCC_TIME =
    "pref_timestamp_key_cloud_backup_last_success_time"

/**
 * Returns the milliseconds-since-epoch value written by setCloudBackupSettingTipShowedTime.
 */
fun GameLauncherSettingProvider.getCloudBackupSettingTipShowedTime(): Long {
    return getTimeStamp(
        TIME_STAMP_KEY_CLOUD_BACKUP_SETTING_TIP_SHOWED
    )
}

fun GameLauncherSettingProvider.setCloudBackupSettingTipShowedTime() {
    putTimeStamp(
        TIME_STAMP_KEY_CLOUD_BACKUP_SETTING_TIP_SHOWED,
        System.currentTimeMillis()
    )
}

private const val TIME_STAMP_KEY_CLOUD_BACKUP_SETTING_TIP_SHOWED =
    "pref_timestamp_key_cloud_backup_setting_tip_showed_time"
