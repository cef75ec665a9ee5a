package com.samsung.android.game.gamehome.domain.utility

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.app_domain.utility.PreloadPackageScanner
import com.samsung.android.game.gamehome.define.PackageLists

/**
 * The package sets the app lists filter with: the launchable packages, the games among them, and
 * the fixed lists of system packages (never listed) and excluded packages (always listable).
 */
object PackageListProvider {

    /** Every installed package, launchable or not. */
    fun getPackageNames(packageManager: PackageManager): Set<String> =
        packageManager.getInstalledApplications(0).map { it.packageName }.toSet()

    /** The packages that have a launcher activity. */
    fun getInstalledPackageNames(packageManager: PackageManager): Set<String> =
        PreloadPackageScanner.getLauncherPackages(packageManager)

    /** The launchable packages whose app declares the game category. */
    fun getGamePackageNames(packageManager: PackageManager): Set<String> =
        getInstalledPackageNames(packageManager).filter { isGame(packageManager, it) }.toSet()

    fun getNonGamePackageNames(packageManager: PackageManager): Set<String> =
        getInstalledPackageNames(packageManager) - getGamePackageNames(packageManager)

    fun getPreinstalledGamePackageNames(): Set<String> = PackageLists.systemPackages

    fun getExcludedPackageNames(): Set<String> = PackageLists.excludedPackages

    private fun isGame(packageManager: PackageManager, packageName: String): Boolean = try {
        packageManager.getApplicationInfo(packageName, 0).category == ApplicationInfo.CATEGORY_GAME
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
