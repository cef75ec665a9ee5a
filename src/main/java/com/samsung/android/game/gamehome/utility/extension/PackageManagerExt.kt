/*
 * Wraps PackageManager queries in extensions that turn lookup failures into fallback values (null,
 * an empty string, -1, 0 or a fixed Boolean), logging most failures through GLog.
 * Launcher-activity queries feed the installed-app lists and label lookup. getLabel uses the
 * preload-game map and allow set in HardCodingAppList to choose between a launcher-category query
 * and a plain ACTION_MAIN query. The single-argument getPackageInfo and resolveApplicationInfo are
 * shared helpers that the install, uid and timestamp helpers build on, while size queries answer
 * through a callback.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.content.pm.ResolveInfo
import android.os.RemoteException
import android.util.Log

import com.samsung.android.game.gamehome.define.HardCodingAppList
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.media.SemSoundAssistantManager

/**
 * Lists activities that answer MAIN/LAUNCHER, dropping any whose application flags share a bit
 * with excludeFlag; the default 0 keeps every entry because x and 0 is always 0.
 */
fun PackageManager.getAllPackageResolveInfoList(excludeFlag: Int = 0): List<ResolveInfo> {

    val intent = Intent(Intent.ACTION_MAIN, null)
    intent.addCategory(Intent.CATEGORY_LAUNCHER)

    val res = queryIntentActivities(intent, 0)
    val resolveInfoList = mutableListOf<ResolveInfo>()

    res.forEach {
        // Example: with excludeFlag = FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP, an app with either
        // bit set is dropped, not only apps that have both.
        if ((it.activityInfo.applicationInfo.flags and excludeFlag) == 0) {
            resolveInfoList.add(it)
        }
    }

    return resolveInfoList
}

fun PackageManager.getAllPackageListExceptSystem(): List<ResolveInfo?> {
    // Filters out preinstalled apps and preinstalled apps that were later updated, leaving
    // user-installed launcher entries.
    return getAllPackageResolveInfoList(ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
}

/**
 * Returns true unless the package requires the touchscreen or multitouch feature.
 */
fun PackageManager.isTouchScreenDeclared(packageName: String): Boolean {

    try {
        // GET_CONFIGURATIONS is the flag that fills reqFeatures; without it the loop below would
        // find no features and the method would return true.
        getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS).let {

            it?.reqFeatures?.let { feature ->
                var touchScreen = false
                var multitouch = false

                for (f in feature) {

                    with(f?.name) {

                        f?.let {
                            this?.let {
                                if (equals(PackageManager.FEATURE_TOUCHSCREEN, true)) {
                                    // A flags value of 1 marks the feature as required; a later
                                    // entry with the same name overwrites the earlier result.
                                    touchScreen = (f.flags == 1)
                                }
                            }
                        }

                        f?.let {
                            this?.let {
                                if (equals(
                                        PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH,
                                        true
                                    )
                                ) {
                                    multitouch = (f.flags == 1)
                                }
                            }
                        }

                    }
                }

                // Any required touch feature yields false; optional or absent ones yield true.
                return !(touchScreen || multitouch)
            }

        }

        // Reached when the package declares no reqFeatures at all.
        return true

    } catch (e: PackageManager.NameNotFoundException) {
        // An unknown package is logged and treated like one without touch requirements.
        GLog.e("Exception occured: " + Log.getStackTraceString(e))
    }

    return true
}

/**
 * -1 when the application info can't be resolved.
 */
fun PackageManager.getApplicationUid(packageName: String) =
    resolveApplicationInfo(packageName)?.uid ?: -1

fun PackageManager.isAppInstalled(packageName: String) = getPackageInfo(packageName) != null

fun PackageManager.isPackageInstalled(packageName: String) = isAppInstalled(packageName)

/**
 * True only when the package is in the preload map and getVersionName returns the version name
 * recorded there; any other version counts as not preloaded.
 */
fun PackageManager.isPreloadGame(packageName: String) =
    HardCodingAppList.preloadGameInfoHashMap.let {

        when {
            it.containsKey(packageName) ->
                it.getValue(packageName).versionName == getVersionName(packageName)
            else -> false
        }
    }


/**
 * Preload games are looked up without the launcher category. Other packages try the launcher query
 * first and fall back to the plain MAIN query only when they are in allowSet; otherwise the empty
 * label comes back.
 */
fun PackageManager.getLabel(packageName: String): String {

    if (isPreloadGame(packageName)) {
        return getLabel(packageName, LAUNCHER_OFF)
    }

    var label = getLabel(packageName, LAUNCHER_ON)

    if (label.isNotEmpty()) {
        return label
    }

    if (HardCodingAppList.allowSet.contains(packageName)) {
        label = getLabel(packageName, LAUNCHER_OFF)
        return label
    }

    return label
}

/**
 * launcherCategory adds CATEGORY_LAUNCHER to the MAIN query; the first activity of the package
 * gives the label, or an empty string when none matches or the query throws.
 */
fun PackageManager.getLabel(packageName: String, launcherCategory: Boolean): String {
    try {

        val resolveIntent = Intent(Intent.ACTION_MAIN)

        with(resolveIntent) {
            setPackage(packageName)
            if(launcherCategory){
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
        }

        @Suppress("DEPRECATION")
        val resInfo = queryIntentActivities(resolveIntent, 0)

        for (resInfoItem in resInfo) {
            if (resInfoItem.activityInfo.packageName == packageName) {
                return resInfoItem.activityInfo.loadLabel(this).toString()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return ""
}

/**
 * Calls getPackageSizeInfo through reflection and reports through callback instead of a return
 * value; if the reflective lookup or invocation throws, callback gets -1 at once.
 */
fun PackageManager.getPackageSize(packageName: String, callback: (pkgSize: Long) -> Unit) {

    try{
        javaClass.getMethod("getPackageSizeInfo", *arrayOf<Class<*>>(String::class.java, IPackageStatsObserver::class.java))
            .invoke(this, packageName, object : IPackageStatsObserver.Stub() {
                @Throws(RemoteException::class)
                override fun onGetStatsCompleted(pStats: PackageStats, succeeded: Boolean) {
                    // The total adds code, data and the external data, code, media and OBB areas,
                    // e.g. 40 MB code plus 10 MB data gives 50 MB when the external parts are 0.
                    callback(
                        (pStats.dataSize + pStats.codeSize + pStats.externalDataSize + pStats.externalCodeSize + pStats.externalMediaSize + pStats.externalObbSize)
                    )
                }
            })
    }catch (e: Exception){
        GLog.e(Log.getStackTraceString(e))
        callback(-1)
    }

}

fun PackageManager.getInstallTime(packageName: String): Long {
    // 0L when the package info can't be read, and likewise for getLastUpdateTime below.
    return getPackageInfo(packageName)?.firstInstallTime ?: 0L
}

fun PackageManager.getLastUpdateTime(packageName: String): Long {
    return getPackageInfo(packageName)?.lastUpdateTime ?: 0L
}

/**
 * Flags 0 ask for basic info only; any failure is logged and becomes null, which isAppInstalled
 * turns into false.
 */
fun PackageManager.getPackageInfo(packageName: String): PackageInfo? {

    return runCatching {
        getPackageInfo(packageName, 0)
    }.onFailure {
        GLog.e("Can not found PackageInfo of $packageName / $it")
    }.getOrNull()
}

/** The version name cut to its first three parts (getVersionName in PackageManagerExtensionsKt gives it whole). */
fun PackageManager.getShortVersionName(packageName: String): String {
    try {
        val packageInfo = getPackageInfo(packageName, 0)
        var versionName = packageInfo.versionName.orEmpty()
        val versionNameArr = versionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        versionName = if (versionNameArr.size > 3) {
            String.format("%s.%s.%s", versionNameArr[0], versionNameArr[1], versionNameArr[2])
        } else {
            versionName
        }
        return versionName
    } catch (e: PackageManager.NameNotFoundException) {
        return ""
    }
}

/**
 * Changes an app's volume only on a mute or unmute transition: a positive target is applied only
 * when the current volume is 0 or below, a target of 0 only when the current volume is not already
 * 0, and a negative target is rejected with false.
 */
fun PackageManager.setApplicationVolume(
    semSoundAssistantManager: SemSoundAssistantManager,
    packageName: String,
    targetVolume: Int
): Boolean {

    try {

        val uid = getApplicationInfo(packageName, 0).uid
        val currentVolume = semSoundAssistantManager.getApplicationVolume(uid)

        val log = StringBuilder("$packageName $currentVolume -> $targetVolume")

        when {

            targetVolume > 0 -> {

                // Example: current 5 and target 10 are logged as Skip, and the volume stays 5.
                if (currentVolume > 0) {
                    log.append(" result : Skip ")
                } else {
                    semSoundAssistantManager.setApplicationVolume(uid, targetVolume)
                }
            }

            targetVolume == 0 -> {

                if (currentVolume == 0) {
                    log.append(" result : Skip ")
                } else {
                    semSoundAssistantManager.setApplicationVolume(uid, targetVolume)
                }
            }

            else -> {
                GLog.e("$log result : wrong Target")
                return false
            }
        }

        GLog.i("$log")

        // True also for skipped changes; false comes only from a negative target or a caught
        // exception.
        return true

    } catch (e: RuntimeException) {
        GLog.e("setApplicationVolume() RuntimeException $packageName")
    } catch (e: PackageManager.NameNotFoundException) {
        GLog.e("setApplicationVolume() NameNotFoundException $packageName")
    }

    return false

}

fun PackageManager.resolveLauncherActivity(packageName: String): ResolveInfo? {

    return runCatching {
        // Null when the package has no launch intent; GET_META_DATA makes the resolved activity
        // carry its meta-data.
        getLaunchIntentForPackage(packageName)?.let { launchIntentForPackage ->
            @Suppress("DEPRECATION")
            resolveActivity(
                launchIntentForPackage,
                PackageManager.GET_META_DATA
            )
        }
    }.onFailure {
        GLog.e("Can not found LauncherActivity of $packageName / $it")
    }.getOrNull()

}

fun PackageManager.resolveApplicationInfo(packageName: String): ApplicationInfo? {

    return runCatching {
        @Suppress("DEPRECATION")
        getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    }.onFailure {
        GLog.e("Can not found ApplicationInfo of $packageName / $it")
    }.getOrNull()

}

/**
 * Empty string both when the lookup fails and when no installer is recorded.
 */
fun PackageManager.getInstallationSource(packageName: String): String {
    return runCatching {
        @Suppress("DEPRECATION")
        getInstallerPackageName(packageName)
    }.onFailure {
        GLog.e("Can not found InstallerPackageName of $packageName / $it")
    }.getOrNull() ?: ""

}

/**
 * An unknown package reads as not suspended.
 */
fun PackageManager.isSuspended(packageName: String): Boolean {
    return runCatching { getApplicationInfo(packageName, 0) }.onFailure {
        GLog.e("Can not found ApplicationInfo of $packageName / $it")
    }.getOrNull()?.let {
        (it.flags and ApplicationInfo.FLAG_SUSPENDED) != 0
    } ?: false
}

/**
 * Names for getLabel's launcherCategory argument.
 */
private const val LAUNCHER_ON = true
private const val LAUNCHER_OFF = false

/**
 * The app's icon as an android.resource URI (package and icon resource id); null when the package
 * is not installed or has no icon of its own.
 */
fun PackageManager.getAppIconPath(packageName: String): String? = try {
    val icon = getApplicationInfo(packageName, 0).icon
    if (icon == 0) null else "android.resource://$packageName/$icon"
} catch (e: PackageManager.NameNotFoundException) {
    null
}
