/*
 * Checks whether any app that exposes a launcher activity has a package name for which isIp20Shell
 * holds.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.utility.extension.getLauncherActivities
import com.samsung.android.game.gamehome.utility.extension.isIp20Shell

class LauncherAppChecker constructor(private val packageManager: PackageManager){

    fun hasInstalledLauncherApp(): Boolean
    {
        val gxshells = packageManager.getLauncherActivities()
        // A null list and an empty list both yield false, because the safe call gives null, and
        // null is not equal to false.
        if(gxshells?.isEmpty() != false) return false

        return gxshells!!.any {
            // An activity without a package name counts as no match.
            it.activityInfo.packageName?.let { packageName ->
                packageManager.isIp20Shell(packageName)
            } ?: false
        }
    }

}
