package com.samsung.android.game.gamehome.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings

/**
 * Opens the device's usage-access page for the launcher at start-up, once: the usage data
 * permission is offered while it is due, and each launch records that it was offered.
 */
object AppLauncher {
    /** The time the usage data permission was last offered; 0 while it was never offered. */
    private const val KEY_USAGE_STATS_CHECKED = "pref_timestamp_key_no_permission_to_data_usage"

    fun isUsageStatsCheckDue(settings: GameLauncherSettings): Boolean =
        settings.getLongValue(KEY_USAGE_STATS_CHECKED, 0L) == 0L

    fun markUsageStatsChecked(settings: GameLauncherSettings) {
        settings.setLongValue(KEY_USAGE_STATS_CHECKED, System.currentTimeMillis())
    }

    /**
     * usageStatsState: 0 when usage access is held (the page shows it on), 1 when it is missing.
     * An external launch opens the page as a task of its own.
     */
    fun launch(activity: Activity, settings: GameLauncherSettings, isExternalLaunch: Boolean, usageStatsState: Int) {
        markUsageStatsChecked(settings)
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, Uri.parse("package:${activity.packageName}"))
        if (isExternalLaunch) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error("usage access settings not found, state $usageStatsState")
        }
    }
}
