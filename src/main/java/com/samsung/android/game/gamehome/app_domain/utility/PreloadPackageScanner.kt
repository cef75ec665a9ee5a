/*
 * Finds the package names of preloaded apps, both from the removable preload list file and from
 * apk files under fixed preload and system directories. collectPreloadPackages merges those two
 * sources. getPackagesToHide and getFilteredAppList then combine that set with the launcher
 * packages and with the blacklist and whitelist sets from PackageLists. Nothing is cached, so each
 * call rescans the files and queries the package manager again.
 */
package com.samsung.android.game.gamehome.app_domain.utility

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.samsung.android.game.gamehome.define.PackageLists
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.DeviceRegion
import com.samsung.android.game.gamehome.utility.FileUtils
import com.samsung.android.game.gamehome.utility.extension.getLauncherActivities
import com.samsung.android.game.gamehome.utility.extension.getLauncherActivitiesFiltered
import java.io.File
import java.io.IOException
import java.util.Collections

/**
 * Scans for preload packages
 */
object PreloadPackageScanner {

    fun getPreloadBlacklist(): Set<String> {
        return PackageLists.systemPackages
    }

    fun getPreloadWhitelist(): Set<String> {
        return PackageLists.excludedPackages
    }

    /**
     * Returns the package names of the removable preload list and of all apps in preload apk files
     */
    fun collectPreloadPackages(packageManager: PackageManager): Set<String> {
        // A HashSet keeps a package only once when it appears both in the list file and as an apk.
        val filteredPreloads = HashSet<String>()
        try {
            // Include packages noted in Removable Preload List
            filteredPreloads += readRemovablePreloadPackages()

            // Filter to package names
            listPreloadApkFiles().forEach { f->
                val packageInfo: PackageInfo? =
                    packageManager.getPackageArchiveInfo(f.absolutePath, 0)
                // The archive info is null for a file the package manager cannot parse, so that
                // file is skipped.
                if (packageInfo != null) {
                    val packageName = packageInfo.packageName
                    filteredPreloads.add(packageName)
                }
            }

        } catch (e: Exception) {
            // An exception stops the scan at that point, and the packages gathered so far are
            // still returned, so callers never see the exception.
            AppLogger2.e(e)
        }

        return filteredPreloads
    }

    fun getPackagesToHide(packageManager: PackageManager): Set<String> {
        
        val preloadPackages = collectPreloadPackages(packageManager)
        val launcherPackages = getLauncherPackages(packageManager)
        // Example: launcher packages {a, b}, preload packages {c} and blacklist {b} give {a, c}.
        val allHiddenPackages = launcherPackages.plus(preloadPackages)
        // Launcher and preload packages, without the blacklisted ones
        return allHiddenPackages.minus(getPreloadBlacklist())

    }

    fun readRemovablePreloadPackages(): Set<String> {
        val packages = HashSet<String>()
        // A missing list file yields an empty set rather than an error.
        if (!FileUtils.fileExists("/system/etc/removable_preload.txt")) {
            return packages
        }

        try {
            FileUtils.forEachLine("/system/etc/removable_preload.txt") { line ->
                if (line.contains("name=")) {
                    // Example: the line name='com.example.app' becomes com.example.app; only the
                    // name=' prefix and the single quotes are removed, and any other text on the
                    // line stays.
                    val packageName = line.replace("name='", "").replace("'", "")
                    packages.add(packageName)
                }
            }
        } catch (exc: IOException) {
            // A read error partway through keeps the names read before it.
            AppLogger2.e(exc)
        }

        return packages
    }

    fun getLauncherPackages(packageManager: PackageManager): Set<String> {
        return packageManager.getLauncherActivities()
            .map { info: ResolveInfo -> info.activityInfo.packageName }
            .toSet()
    }

    /** The launcher apps that are neither in [gamePackageNames] nor excluded preloads (the same cut as the add-apps list). */
    fun getFilteredAppList(packageManager: PackageManager, gamePackageNames: Collection<String>): List<String> {
        // Whitelisted preloads stay in the list, while blacklisted and game packages are always
        // excluded. Example: preload {p, q}, whitelist {q}, blacklist {s} and games {g} exclude
        // {p, s, g}, so launcher packages {p, q, g, x} give [q, x].
        val excluded = (collectPreloadPackages(packageManager) - getPreloadWhitelist()) + getPreloadBlacklist() + gamePackageNames
        return getLauncherPackages(packageManager).filter { it !in excluded }
    }

    fun getInstalledLaunchPackages(packageManager: PackageManager): Set<String> {
        return packageManager.getLauncherActivitiesFiltered()
            .map { info: ResolveInfo -> info.activityInfo.packageName }
            .toSet()
    }

    fun listPreloadApkFiles(): List<File> {
        // The country code goes into two of the seven directory paths, so region-specific hidden
        // apps are scanned as well.
        val countryCode = DeviceRegion.getCountryCode4()
        val result = ArrayList<File>()
        collectApkFiles(result, "/preload/Common_app")
        collectApkFiles(result, "/preload/$countryCode/hidden_app")
        collectApkFiles(result, "/system/preload")
        collectApkFiles(result, "/system/hidden/Common_app/")
        collectApkFiles(result, "/system/etc/vpl")
        collectApkFiles(result, "/system/hidden/$countryCode/hidden_app")
        collectApkFiles(result, "/system/preloadFactoryResetOnly")
        return result
    }

    fun collectApkFiles(result: MutableList<File>, dirPath: String) {
        val dir = File(dirPath)
        // A directory that does not exist adds nothing.
        if (!dir.exists()) {
            return
        }

        // listFiles returns null for something that is not a directory or cannot be read, and then
        // nothing below it is collected.
        val subDirs = dir.listFiles()
        if (subDirs != null) {
            for (subDir in subDirs) {
                if (subDir.isDirectory) {
                    // The recursion goes depth first, so apks in subdirectories are added before
                    // this directory's own apks.
                    collectApkFiles(result, subDir.path)
                }
            }

            // Keep only apk files
            val apkFiles = dir.listFiles { _, name -> name.endsWith("apk") }
            // The filter matches any name ending in apk, for example base.apk.
            if (apkFiles != null) {
                Collections.addAll(result, *apkFiles)
            }
        }
    }
}
