/*
 * Abstracts access to Android system managers behind one injectable interface. Each getter may
 * return null, so callers must handle an absent service.
 */
package com.samsung.android.game.gamehome.data.provider.service

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.pm.LauncherApps
import android.content.pm.ShortcutManager
import android.telephony.TelephonyManager

interface SystemServiceProvider {
    fun getUsageStatsManager(): UsageStatsManager?
    fun getShortcutManager(): ShortcutManager?
    fun getLauncherApps(): LauncherApps?
    fun getAppOpsManager(): AppOpsManager?
    fun getActivityManager(): ActivityManager?
    fun getTelephonyManager(): TelephonyManager?
}
