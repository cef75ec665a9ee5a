/*
 * Implements the provider by looking up each manager through Context.getSystemService on the
 * injected context and casting with as?. A missing service, or one of an unexpected type, comes
 * back as null instead of throwing. No manager is cached, so every call does a fresh lookup.
 */
package com.samsung.android.game.gamehome.data.provider.service

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.LauncherApps
import android.content.pm.ShortcutManager
import android.telephony.TelephonyManager

/**
 * Keeps only the given context, which every getter below queries.
 */
class SystemServiceProvider2(private val appContext: Context) : SystemServiceProvider {

    /**
     * as? yields null both when the lookup returns null and when it returns another type.
     */
    override fun getUsageStatsManager(): UsageStatsManager? =
        appContext.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager

    override fun getShortcutManager(): ShortcutManager? =
        appContext.getSystemService(Context.SHORTCUT_SERVICE) as? ShortcutManager

    override fun getActivityManager(): ActivityManager? =
        appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    override fun getLauncherApps(): LauncherApps? =
        appContext.getSystemService(Context.LAUNCHER_APPS_SERVICE) as? LauncherApps

    override fun getAppOpsManager(): AppOpsManager? =
        appContext.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager

    override fun getTelephonyManager(): TelephonyManager? =
        appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    override fun getStorageStatsManager(): StorageStatsManager? =
        appContext.getSystemService(Context.STORAGE_STATS_SERVICE) as? StorageStatsManager

}
