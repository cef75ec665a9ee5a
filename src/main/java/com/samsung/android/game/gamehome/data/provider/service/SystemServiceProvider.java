/*
 * Interface that hands out Android system service managers (app ops, usage stats, shortcuts,
 * activities, launcher apps, telephony, storage stats), so data code obtains them through an
 * implementation instead of looking them up directly.
 */
package com.samsung.android.game.gamehome.data.provider.service;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutManager;
import android.telephony.TelephonyManager;

public interface SystemServiceProvider {
    AppOpsManager getAppOpsManager();
    UsageStatsManager getUsageStatsManager();
    ShortcutManager getShortcutManager();
    ActivityManager getActivityManager();
    LauncherApps getLauncherApps();
    TelephonyManager getTelephonyManager();
    StorageStatsManager getStorageStatsManager();
}
