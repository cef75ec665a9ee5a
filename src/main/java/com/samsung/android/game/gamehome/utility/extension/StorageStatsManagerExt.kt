/*
 * Reports an app's storage size through a callback, using StorageStatsManager on Oreo and later
 * and -1 below it or when the query fails.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.pm.PackageManager
import android.os.Process
import android.os.storage.StorageManager
import android.util.Log

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.PlatformUtil

import java.io.IOException

fun StorageStatsManager.getPackageSize(packageName: String, callback: (pkgSize: Long) -> Unit) {
    val size = runCatching {

        // Queries the default internal volume for the calling user; the result is app bytes plus
        // data bytes, and cache bytes are only logged.
        if (PlatformUtil.overOreo()) {
            val ss: StorageStats = queryStatsForPackage(
                StorageManager.UUID_DEFAULT,
                packageName,
                Process.myUserHandle()
            )

            GLog.d(
                "StorageStats(UUID_DEFAULT):\n"
                        + "\tAppBytes(): " + ss.appBytes
                        + "\n\tDataBytes(): " + ss.dataBytes
                        + "\n\tCacheBytes(): " + ss.cacheBytes
            )

            (ss.appBytes + ss.dataBytes)
        } else
            -1L
    }.onFailure {
        // Only security, missing-package and I/O failures are logged and mapped to -1; any other
        // throwable is rethrown, so callback is not reached.
        when(it){
            is SecurityException -> GLog.e(Log.getStackTraceString(it))
            is PackageManager.NameNotFoundException -> GLog.e(Log.getStackTraceString(it))
            is IOException -> GLog.e(Log.getStackTraceString(it))
            else -> throw it
        }
    }.getOrDefault(-1L)

    callback(size)
}
