/*
 * Gathers the package names of launcher apps and preloaded apps so they can be filtered. Preloaded
 * apps are found in two ways: package names listed in a removable-preload text file, and package
 * names read from APK files collected recursively under fixed system folders.
 * getAllExcludedPackages combines these results with the launcher set and a base exclusion list.
 */
package com.samsung.android.game.gamehome.domain.utility

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.define.AppDefine
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.FeatureFlags
import com.samsung.android.game.gamehome.utility.FileUtil
import com.samsung.android.game.gamehome.utility.extension.queryLauncherActivities
import com.samsung.android.game.gamehome.utility.extension.queryLauncherActivitiesWithFlags
import java.io.File
import java.io.IOException

object AppFilterUtil {

    /**
     * Used as a FilenameFilter through ::isApkFile; it matches any name ending in "apk", with or
     * without a dot.
     */
    private fun isApkFile(dir: File?, name: String?) = name!!.endsWith("apk")

    @Suppress("RECURSIVE_CALL_WITH_TAIL_POSITION")
    fun collectApkFiles(list: MutableList<File>, basePath: String) {
        // A missing base path, or an unreadable listing, adds nothing. Subfolders are searched
        // before this folder's own APKs are added, so deeper files come first in the list.
        File(basePath).takeIf { it.exists() }?.let { folders ->
            (folders.listFiles() ?: return).filter { file -> file.isDirectory }.forEach { subFolder ->
                collectApkFiles(list, subFolder.path)
            }

            folders.listFiles(::isApkFile)?.let { list.addAll(it) }
        }
    }

    fun getLauncherPackageNames(packageManager: PackageManager) =
        packageManager.queryLauncherActivities().map { it.activityInfo.packageName }.toSet()

    fun getLauncherPackageNamesByFlags(packageManager: PackageManager) =
        packageManager.queryLauncherActivitiesWithFlags().map { it.activityInfo.packageName }.toSet()


    fun getBaseExcludedPackages() = AppDefine.baseExcludedPackages

    fun getExtraExcludedPackages() = AppDefine.extraExcludedPackages // 추가 항목

    fun getRemovablePreloadApps(): Set<String> {
        val removablePreloadApps = hashSetOf<String>()
        // A missing file gives an empty set rather than an error.
        if (!FileUtil.fileExists("/system/etc/removable_preload.txt"))
            return removablePreloadApps

        try {
            // Lines of the form name='<package>' carry the package name
            FileUtil.readFileLineByLine("/system/etc/removable_preload.txt") { line ->
                if (line.startsWith("name="))
                    // For example, name='com.a.b' becomes com.a.b; every quote is removed, not
                    // only the outer pair.
                    removablePreloadApps.add(line.replace("name='", "").replace("'", ""))
            }
        } catch (e: IOException) {
            // On a read failure, packages read before the failure stay in the returned set.
            AppLogger.exception(e)
        }

        return removablePreloadApps
    }

    fun getPreloadApkFiles(): List<File> {
        val fileList = arrayListOf<File>()
        // Two of the roots below contain the region code in their path; the rest are the same on
        // every device.
        FeatureFlags.RegionCode.get().let { regionCode ->
            collectApkFiles(fileList, "/preload/Common_app")
            collectApkFiles(fileList, "/preload/$regionCode/hidden_app")
            collectApkFiles(fileList, "/system/preload")
            collectApkFiles(fileList, "/system/hidden/Common_app/")
            collectApkFiles(fileList, "/system/etc/vpl")
            collectApkFiles(fileList, "/system/hidden/${regionCode}/hidden_app")
            collectApkFiles(fileList, "/system/preloadFactoryResetOnly")
        }

        return fileList
    }

    fun getPreloadArchivePackageNames(packageManager: PackageManager): Set<String> {
        return hashSetOf<String>().apply {
            try {
                addAll(getRemovablePreloadApps())
                getPreloadApkFiles().forEach { file ->
                    packageManager.getPackageArchiveInfo(file.absolutePath, 0)
                        ?.let { add(it.packageName) }
                }
            } catch (e: Exception) {
                // Any exception ends the whole scan, but names added before it are still returned.
                e.stackTrace.toString().let { log -> AppLogger.error(log) }
            }
        }
    }

    fun getAllExcludedPackages(packageManager: PackageManager): Set<String> {
        val preloadPackageNames = getPreloadArchivePackageNames(packageManager)
        // Evaluated left to right: launcher {a,b,c} minus preload {b} plus base {x} gives {a,c,x}.
        return getLauncherPackageNames(packageManager) - preloadPackageNames + getBaseExcludedPackages()
    }
}
