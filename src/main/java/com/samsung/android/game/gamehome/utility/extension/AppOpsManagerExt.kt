/*
 * Reads the usage-stats app-op mode for a uid and package; both public checks go through
 * checkGetUsageStatsOp, which picks the call by platform version.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.app.AppOpsManager
import com.samsung.android.game.gamehome.utility.PlatformUtil

/**
 * True when the manager is null or the mode is MODE_DEFAULT, meaning no explicit allow or deny is
 * set.
 */
fun AppOpsManager?.needToCheckPermission(uid: Int, packageName: String): Boolean {
    if (this == null) return true
    val mode = checkGetUsageStatsOp(this, uid, packageName)
    return mode == AppOpsManager.MODE_DEFAULT
}

/**
 * A null manager or MODE_DEFAULT both count as not granted.
 */
fun AppOpsManager?.isAccessGranted(uid: Int, packageName: String): Boolean {
    if (this == null) return false
    val mode = checkGetUsageStatsOp(this, uid, packageName)
    return mode == AppOpsManager.MODE_ALLOWED
}

private fun checkGetUsageStatsOp(appOpsManager: AppOpsManager, uid: Int, packageName: String): Int {
    return if (PlatformUtil.overQ()) {
        appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName)
    } else {
        appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName)
    }
}
