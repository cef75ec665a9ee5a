/*
 * Answers questions about installed packages through PackageManager, such as launcher activities,
 * install state, uid, version, metadata flags and labels, and mutes or unmutes an app through
 * SemSoundAssistantManager. Most lookups wrap the platform call in runCatching and fall back to
 * false, 0, -1, an empty string or null. Label lookup goes getAppLabelResolved, then
 * queryAppLabel, then loadAppLabel. setAppMute turns the package name into a uid with getAppUid,
 * then picks the volume or mute path by device support.
 */
@file:JvmName("PackageManagerExtensionsKt")

package com.samsung.android.game.gamehome.utility.extension

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import com.samsung.android.game.gamehome.define.PackageLists
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.media.SemSoundAssistantManager

/**
 * Keeps launcher activities only of apps with neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP set.
 */
fun PackageManager.getLauncherActivities(): List<ResolveInfo> {
    return this.getLauncherActivitiesFiltered(
        ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP
    )
}

fun PackageManager.getLauncherActivitiesFiltered(
    excludeFlags: Int = 0
): List<ResolveInfo> {
    val intent = Intent(Intent.ACTION_MAIN, null).apply {
        addCategory(Intent.CATEGORY_LAUNCHER)
    }

    // An activity is dropped when its app's flags share any bit with excludeFlags. With the
    // default 0 the AND is always 0, so every result is kept. An app with only
    // FLAG_UPDATED_SYSTEM_APP is still dropped by getLauncherActivities.
    return this.queryIntentActivities(intent, 0)
        .filterNot { resolveInfo ->
            (resolveInfo.activityInfo.applicationInfo.flags and excludeFlags) != 0
        }
}


// Package info
fun PackageManager.isInstalled(packageName: String): Boolean {
    // Any failure to read package info counts as not installed.
    return getPackageInfoOrNull(packageName) != null
}

fun PackageManager.getFirstInstallTime(packageName: String): Long {
    return getPackageInfoOrNull(packageName)?.firstInstallTime ?: 0
}

fun PackageManager.isSystemApp(packageName: String, logOnFailure: Boolean = false): Boolean {
    // Returns false on any lookup failure; the error is logged only when logOnFailure is true.
    return kotlin.runCatching { getApplicationInfo(packageName, 0) }
        .onFailure { e ->
            if (logOnFailure) {
                AppLogger2.e("Can not found ApplicationInfo of $packageName / $e")
            }
        }
        .map { (it.flags and ApplicationInfo.FLAG_SYSTEM) != 0 }
        .getOrElse { false }
}

fun PackageManager.getAppUid(packageName: String): Int {
    // -1 marks a failed lookup; setAppMute checks for it before touching audio.
    return getApplicationInfoOrNull(packageName)
        ?.uid
        ?: -1
}

fun PackageManager.getVersionName(packageName: String): String {
    // A null versionName becomes an empty string, and failures are always logged here, unlike the
    // logOnFailure helpers.
    return kotlin.runCatching {
        getPackageInfo(packageName, 0).versionName.orEmpty()
    }.onFailure { e ->
        AppLogger2.e("Can not found ApplicationInfo of $packageName / $e")
    }
        .getOrElse { "" }
}

fun PackageManager.getInstallerPackage(
    packageName: String,
    logOnFailure: Boolean = false
): String {
    return kotlin.runCatching {
        getInstallerPackageName(packageName)
    }.onFailure { e ->
        if (logOnFailure) {
            AppLogger2.e("Can not found ApplicationInfo of $packageName / $e")
        }
    }.getOrElse { "" } ?: ""
}

/**
 * Application info
 */
@Throws(PackageManager.NameNotFoundException::class)
fun PackageManager.getAppMetaData(packageName: String): Bundle {
    // isSupportedOnBuild picks the ApplicationInfoFlags overload or the Int-flag overload; both
    // request GET_META_DATA, and a missing package throws NameNotFoundException to the caller.
    val packageMetaData: Bundle =
        if (SamsungPlatformUtils.isSupportedOnBuild()) {
            getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            ).metaData
        } else {
            val applicationInfo: ApplicationInfo =
                getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            applicationInfo.metaData
        }
    return packageMetaData
}

fun PackageManager.isIp20Shell(packageName: String): Boolean {
    return runCatching {
        // A missing key reads as false, and any exception, including one from getAppMetaData, also
        // yields false.
        getAppMetaData(packageName).getBoolean("com.samsung.android.IP20shell")
    }.getOrNull() ?: false
}

fun PackageManager.getAppLabelResolved(packageName: String): String {
    // For a package in PackageLists.appsByPackage at its installed version, the label comes from
    // any MAIN activity, without the launcher category.
    if (isKnownVersion(packageName)) {
        return queryAppLabel(packageName, false)
    }

    val launcherLabel = queryAppLabel(packageName, true)
    return when {
        launcherLabel.isNotEmpty() -> launcherLabel

        // An empty launcher label is retried without the category only for packages in
        // PackageLists.excludedPackages; others return the empty label.
        packageName in PackageLists.excludedPackages -> queryAppLabel(packageName, false)

        else -> launcherLabel
    }
}

fun PackageManager.loadAppLabel(packageName: String): String {
    return kotlin.runCatching {
        getApplicationLabel(getApplicationInfo(packageName, 0)).toString()
    }.onFailure {
        AppLogger2.e("Can not found ApplicationInfo of $packageName / $it")
    }.getOrNull().orEmpty()
}

fun PackageManager.queryAppLabel(packageName: String, filterActivities: Boolean): String {
    try {
        // The intent is limited to the package, and the launcher category is added only when
        // filterActivities is true.
        val intent = Intent(Intent.ACTION_MAIN).apply {
            this.`package` = packageName
            if (filterActivities) {
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
        }
        for (resolveInfo in this.queryIntentActivities(intent, 0)) {
            // Returns the first non-empty activity label of this package in query order; empty
            // labels are passed over.
            if (resolveInfo.activityInfo.packageName == packageName) {
                val label = resolveInfo.activityInfo.loadLabel(this).toString()
                if (label.isNotEmpty()) {
                    return label
                }
            }
        }
    } catch (e: Exception) {
        // Exceptions only print a stack trace, so the loadAppLabel fallback still runs.
        e.printStackTrace()
    }
    return loadAppLabel(packageName)
}

fun PackageManager.isKnownVersion(packageName: String): Boolean {
    // True only when the package is in PackageLists.appsByPackage and its stored versionName
    // equals the installed one read by getVersionName.
    return packageName in PackageLists.appsByPackage &&
            PackageLists.appsByPackage.getValue(packageName).versionName == getVersionName(
        packageName
    )
}

fun PackageManager.getPackageInfoOrNull(
    packageName: String,
    logOnFailure: Boolean = false
): PackageInfo? {
    return kotlin.runCatching { getPackageInfo(packageName, 0) }
        .onFailure { e ->
            if (logOnFailure) {
                AppLogger2.e("Can not found ApplicationInfo of $packageName / $e")
            }
        }
        .getOrNull()
}

fun PackageManager.getApplicationInfoOrNull(
    packageName: String,
    logOnFailure: Boolean = false
): ApplicationInfo? {
    // Unlike getPackageInfoOrNull, this asks for GET_META_DATA.
    return kotlin.runCatching { getApplicationInfo(packageName, PackageManager.GET_META_DATA) }
        .onFailure { e ->
            if (logOnFailure) {
                AppLogger2.e("Can not found ApplicationInfo of $packageName / $e")
            }
        }
        .getOrNull()
}

fun PackageManager.getLauncherResolveInfo(packageName: String): ResolveInfo? {
    // Null when the package has no launch intent, the intent does not resolve, or either call
    // throws.
    return runCatching {
        this.getLaunchIntentForPackage(packageName)?.let { intentForPackage ->
            this.resolveActivity(intentForPackage, PackageManager.GET_META_DATA)
        }
    }.onFailure {
        AppLogger2.e("Can not found LauncherActivity of $packageName / $it")
    }.getOrNull()
}

/** SemSoundAssistant **/
fun setSoundMuted(audioManager: SemSoundAssistantManager, uid: Int, setMute: Boolean) {
    // Checks current muted state and skips
    if (audioManager.isApplicationMute(uid) == setMute) {
        AppLogger2.i("skip, already ${if (setMute) "mute" else "unmute"} status")
        return
    }
    // Called only when the current mute flag differs from setMute.
    audioManager.setApplicationMute(uid, setMute)
}

fun setAppVolume(audioManager: SemSoundAssistantManager, uid: Int, setMute: Boolean) {
    audioManager.getApplicationVolume(uid).also { currentVolume ->
        // Unmuted volume is 100
        val targetVolume = if (setMute) 0 else 100

        // Skips a customized volume or one that already matches the target
        when {
            // Volumes 1 to 99 are left alone; 0, 100 and other values outside that range are
            // changed. For example, muting at 100 sets 0, muting at 40 is skipped, and unmuting at
            // 0 sets 100.
            currentVolume in 1 until 100 -> {
                AppLogger2.i("skip, customized volume status")
                return@also
            }

            currentVolume == targetVolume -> {
                AppLogger2.i("skip, same volume status")
                return@also
            }
        }

        audioManager.setApplicationVolume(uid, targetVolume)
    }
}

fun PackageManager.setAppMute(
    manager: SemSoundAssistantManager,
    packageName: String,
    setMute: Boolean,
    setVolume: Boolean = false
): Boolean {
    try {
        getAppUid(packageName).let { packageUid ->
            if (packageUid == -1) {
                AppLogger2.e("setAppMute application uid getting failed $packageName")
                return false
            }

            AppLogger2.i("setAppMute $packageName($packageUid) : setMute $setMute" )
            // setVolume with tablet support uses the volume path, tablet support alone uses the
            // mute flag, and without tablet support the volume path runs regardless. The
            // non-short-circuit and always evaluates isSupportedOnTablet.
            return if (setVolume and SamsungPlatformUtils.isSupportedOnTablet()) {
                setAppVolume(manager, packageUid, setMute)
                true
            } else if (SamsungPlatformUtils.isSupportedOnTablet()) {
                setSoundMuted(manager, packageUid, setMute)
                true
            } else {
                setAppVolume(manager, packageUid, setMute)
                true
            }
        }
    } catch (e: RuntimeException) {
        // Each caught exception is logged with the package name, and control falls through to
        // return false.
        AppLogger2.e("$e $packageName")
    } catch (e: PackageManager.NameNotFoundException) {
        AppLogger2.e("$e $packageName")
    } catch (e: NoSuchMethodException) {
        AppLogger2.e("$e $packageName")
    }
    return false
}
