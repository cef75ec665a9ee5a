/*
 * Builds an AppPackageInfo for one package. It reads the version name and first install time from
 * PackageManager, then suspends until PackageUtils reports the storage size through a callback.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.app_domain.data.AppPackageInfo
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.StorageSizeCallback
import com.samsung.android.game.gamehome.utility.extension.getFirstInstallTime
import com.samsung.android.game.gamehome.utility.extension.getVersionName
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PackageInfoFetcher(private val context: Context) {

    suspend fun fetchPackageInfo(packageName: String): AppPackageInfo {
        val versionName = context.packageManager.getVersionName(packageName)
        val installTime = context.packageManager.getFirstInstallTime(packageName)
        // The coroutine resumes only when onSizeResult is called. If the callback never fires,
        // fetchPackageInfo stays suspended. A second resume on the same continuation throws
        // IllegalStateException.
        val storageInfo = suspendCoroutine<Long> {
            PackageUtils.queryStorageSize(context, packageName, object : StorageSizeCallback {
                override fun onSizeResult(size: Long) {
                    it.resume(size)
                }
            })
        }
        // Arguments follow the order package name, version, install time, size.
        return AppPackageInfo(packageName, versionName, installTime, storageInfo)
    }

}
