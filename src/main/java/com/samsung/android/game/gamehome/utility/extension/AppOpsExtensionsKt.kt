/*
 * Reads the usage-stats app-op mode for a uid and package and turns it into two yes/no answers. A
 * null manager counts as no permission but as default access.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.app.AppOpsManager
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils

fun AppOpsManager.getUsageStatsMode(uid: Int, packageName: String): Int {
    // The region test alone picks unsafeCheckOpNoThrow or checkOpNoThrow; both return the mode
    // without throwing.
    return if (SamsungPlatformUtils.isAvailableInRegion()) {
        this.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName)
    } else {
        this.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName)
    }
}

fun AppOpsManager?.hasUsageStatsPermission(uid: Int, packageName: String): Boolean {
    val usageStatsMode =
        this@hasUsageStatsPermission?.getUsageStatsMode(uid, packageName) ?: return false
    return usageStatsMode == AppOpsManager.MODE_ALLOWED
}

fun AppOpsManager?.isUsageAccessDefault(uid: Int, packageName: String): Boolean {
    val usageStatsMode =
        this@isUsageAccessDefault?.getUsageStatsMode(uid, packageName) ?: return true
    return usageStatsMode == AppOpsManager.MODE_DEFAULT
}
