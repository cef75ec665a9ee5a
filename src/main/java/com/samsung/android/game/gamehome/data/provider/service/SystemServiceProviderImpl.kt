/*
 * Exposes Android system service managers as nullable properties, all resolved from one stored
 * Context. Each getter looks its service up through getSystemService and casts the result with
 * as?, so a missing service or one of an unexpected type gives null instead of throwing.
 */
package com.samsung.android.game.gamehome.data.provider.service

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.LauncherApps
import android.content.pm.ShortcutManager
import android.telephony.TelephonyManager

/**
 * appContext is public and is the only state; every property reads from it, so the object keeps no
 * references to the services themselves.
 */
class SystemServiceProviderImpl(val appContext : Context) :
    SystemServiceProvider {
    /**
     * A custom getter with no backing field repeats the lookup on every read; callers that need
     * one instance should hold it in a local.
     */
    override val appOpsManager: AppOpsManager?
        get() = appContext.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager

    override val networkStatsManager: NetworkStatsManager?
        get() = appContext.getSystemService(Context.NETWORK_STATS_SERVICE) as? NetworkStatsManager

    override val telephonyManager: TelephonyManager?
        get() = appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    override val usageStatsManager: UsageStatsManager?
        get() = appContext.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager

    override val storageStatsManager: StorageStatsManager?
        get() = appContext.getSystemService(Context.STORAGE_STATS_SERVICE) as? StorageStatsManager

    override val launcherApps: LauncherApps?
        get() = appContext.getSystemService (Context.LAUNCHER_APPS_SERVICE) as? LauncherApps

    override val shortcutManager: ShortcutManager?
        get() = appContext.getSystemService(Context.SHORTCUT_SERVICE) as? ShortcutManager

    override val activityManager: ActivityManager?
        get() = appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
}
