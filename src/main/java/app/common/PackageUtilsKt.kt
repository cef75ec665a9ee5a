package app.common

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import app.logging.Forest
import com.samsung.android.media.SoundAssistantMuteUtil
import app.store.PackageLists
import com.samsung.android.media.SemSoundAssistantManager

/*
 * 패키지/설치 정보 조회 및 앱 음소거 관련 유틸 모음.
 */

/** LAUNCHER 액티비티 목록 조회 (주어진 flags가 설정된 앱은 제외). */
fun PackageManager.getLauncherActivities(flags: Int): java.util.ArrayList<ResolveInfo> {
    // Matches launchable activities in every package; an app with several launcher activities
    // appears once per activity.
    val main = Intent(Intent.ACTION_MAIN, null).apply {
        addCategory(Intent.CATEGORY_LAUNCHER)
    }
    val apps = queryIntentActivities(main, /* flags = */ 0)
    // Drops an entry if its app flags share any bit with flags; passing 0 keeps every entry.
    return apps
        .filterNot { it.activityInfo.applicationInfo.flags and flags != 0 }
        .toCollection(ArrayList())
}

/** 앱 uid 조회 (exception-safe). */
fun PackageManager.getAppUid(packageName: String): Int =
    getApplicationInfoOrNull(packageName)?.uid ?: -1

/** 최초 설치 시각 (없으면 0). */
fun PackageManager.getFirstInstallTime(packageName: String): Long =
    getPackageInfoOrNull(packageName)?.firstInstallTime ?: 0L

/** 설치자 패키지명 반환 (없으면 빈 문자열). */
fun PackageManager.getInstallerPackageName(packageName: String): String =
    runCatching { getInstallerPackageName(packageName) }.getOrNull().orEmpty()

/** 앱 라벨 조회. */
fun PackageManager.getAppLabel(packageName: String): String =
    if (isDefaultVersionApp(packageName)) {
        // Special-case apps at version 1.0.0 are looked up without the launcher category.
        queryAppLabel(packageName, isLauncher = false)
    } else {
        // Other apps need a launcher activity; only partner games fall back to any MAIN activity,
        // and the rest get an empty string.
        queryAppLabel(packageName, isLauncher = true).ifEmpty {
            if (PackageLists.partnerGames.contains(packageName)) {
                queryAppLabel(packageName, isLauncher = false)
            } else {
                ""
            }
        }
    }

/** 액티비티 라벨 조회. 없으면 ApplicationInfo 라벨로 대체, 실패 시 빈 문자열. */
fun PackageManager.queryAppLabel(packageName: String, isLauncher: Boolean): String {
    try {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            setPackage(packageName)
            if (isLauncher) addCategory(Intent.CATEGORY_LAUNCHER)
        }
        val ril: List<ResolveInfo> = queryIntentActivities(intent, /* flags = */ 0)
        for (ri in ril) {
            // Skips entries from other packages and empty labels, so the loop can end without
            // returning.
            if (ri.activityInfo.packageName == packageName) {
                val label = ri.activityInfo.loadLabel(this).toString()
                if (label.isNotEmpty()) {
                    return label
                }
            }

        }
    } catch (e: Exception) {
        // A failed activity query still falls through to the application label below.
        e.printStackTrace()
    }

    // Fallback when no matching activity has a non-empty label.
    return try {
        val appInfo = getApplicationInfo(packageName, 0)
        getApplicationLabel(appInfo).toString()
    } catch (e: Throwable) {
        Forest.error("Can not found ApplicationInfo of $packageName / $e")
        ""
    }
}

/* -------------------------------------------------------------------------------------------------
 * Core helpers
 * -------------------------------------------------------------------------------------------------*/

/** Null-safe PackageInfo 조회. */
fun PackageManager.getPackageInfoOrNull(packageName: String): PackageInfo? =
    runCatching { getPackageInfo(packageName, /* flags = */ 0) }.getOrNull()



/** 앱 버전 이름 조회. 실패 시 빈 문자열. */
fun PackageManager.getVersionName(packageName: String): String =
    runCatching { getPackageInfo(packageName, /* flags = */ 0).versionName ?: "" }
        .onFailure { Forest.error("Can not found ApplicationInfo of $packageName / $it") }
        .getOrElse { "" }

/** 설치 여부 간단 체크. */
fun PackageManager.isPackageInstalled(packageName: String): Boolean =
    getPackageInfoOrNull(packageName) != null

/** 특수 처리 대상 앱이 기본 버전(1.0.0)인지 판별. */
fun PackageManager.isDefaultVersionApp(packageName: String): Boolean {
    val specialCases = PackageLists.packageRules

    // Packages outside specialCases are never treated as default version, whatever their version
    // name.
    if (!specialCases.containsKey(packageName)) {
        return false
    }

    val defaultVersion = "1.0.0"
    // getVersionName returns an empty string on failure, which never matches.
    val currentVersion = getVersionName(packageName)
    return defaultVersion == currentVersion
}

/**
 * IP20 shell 메타데이터 여부 (조회 실패 시 false)
 */
fun PackageManager.hasIp20Shell(packageName: String): Boolean =
    runCatching {
        // Any failure, including a null metaData bundle or a missing key, yields false.
        getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
            .metaData
            .getBoolean("com.samsung.android.IP20shell")
    }.getOrDefault(false)

/**
 * ApplicationInfo 플래그 0x40000000 검사 (조회 실패 시 false)
 */
fun PackageManager.isSemFlagged(pkg: String): Boolean =
    try {
        val ai = getApplicationInfo(pkg, 0)
        val FLAG_SEM = 0x40000000
        (ai.flags and FLAG_SEM) != 0
    } catch (_: Throwable) {
        false
    }

/** ApplicationInfo 안전 조회. */
fun PackageManager.getApplicationInfoOrNull(packageName: String): ApplicationInfo? =
    runCatching { getApplicationInfo(packageName, PackageManager.GET_META_DATA) }.getOrNull()

/* -------------------------------------------------------------------------------------------------
 * Mute APIs
 * -------------------------------------------------------------------------------------------------*/

/**
 * 실제 무음 상태와 목표 상태가 다를 때만 적용.
 */
fun setMuteStateIfChanged(manager: SemSoundAssistantManager, appUid: Int, isSetMute: Boolean) {
    val actuallyMuted = SoundAssistantMuteUtil.isApplicationMute(manager, appUid)
    if (actuallyMuted == isSetMute) {
        Forest.info("skip, already ${if (isSetMute) "mute" else "unmute"} status")
        return
    }
    SoundAssistantMuteUtil.setApplicationMute(manager, appUid, isSetMute)
}

/**
 * 패키지의 uid를 기준으로 앱 음소거를 설정한다.
 * - useSetApplicationVolume=true: 앱 볼륨(0/100)으로 처리
 * - false: 음소거 상태로 처리
 * 반환: 성공/실패.
 */
fun PackageManager.setAppMute(
    manager: SemSoundAssistantManager,
    packageName: String,
    isSetMute: Boolean,
    useSetApplicationVolume: Boolean
): Boolean {
    try {
        val uid = getAppUid(packageName)
        // getAppUid returns -1 when the package cannot be found.
        if (uid == -1) {
            Forest.error("setAppMute application uid getting failed $packageName")
            return false
        }
        Forest.info("setAppMute $packageName($uid) : setMute $isSetMute")

        if (useSetApplicationVolume) {
            setAppVolumeForMute(manager, uid, isSetMute)
        } else {
            setMuteStateIfChanged(manager, uid, isSetMute)
        }
        // Also true when nothing was changed because the state or volume already matched or was
        // customized.
        return true
    } catch (e: RuntimeException) {
        Forest.error("$e $packageName")
    } catch (e: PackageManager.NameNotFoundException) {
        Forest.error("$e $packageName")
    } catch (e: NoSuchMethodException) {
        Forest.error("$e $packageName")
    }
    return false
}

/** 앱 볼륨을 0(음소거) 또는 100으로 맞춘다. */
fun setAppVolumeForMute(manager: SemSoundAssistantManager, appUid: Int, isSetMute: Boolean) {
    val current = manager.getApplicationVolume(appUid)
    val shouldMute = isSetMute

    // 이미 중간값(사용자 커스텀)에 있으면 건드리지 않음
    if (current in 1..99) {
        Forest.info("skip, customized volume status")
        return
    }

    // Example: current 0 with unmute requested becomes 100; current 40 stays 40 for either
    // request.
    val targetVolume = if (shouldMute) 0 else 100
    if (current == targetVolume) {
        Forest.info("skip, same volume status")
        return
    }
    manager.setApplicationVolume(appUid, targetVolume)
}
