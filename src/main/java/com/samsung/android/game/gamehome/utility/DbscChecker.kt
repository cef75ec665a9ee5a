/*
 * True only if the SEM offset check passes and the com.samsung.android.dbsc package is installed.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context

object DbscChecker {
    fun isDbscSupported(context: Context): Boolean {
        return SamsungPlatformUtils.isSemOffsetAtLeast60100() &&
                PackageUtils.isPackageInstalled(context, "com.samsung.android.dbsc")
    }
}
