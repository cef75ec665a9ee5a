package com.samsung.android.game.gamehome.data.repository.stella

import packageinfo.getFirstInstallTime

fun StellaDeviceActivityRepositoryImpl.installedPackages(packages: Set<String>): Map<String, Long> {
    return packages.mapNotNull { pkg ->
        val firstInstallTime = context.packageManager.getFirstInstallTime(pkg)
        // Packages whose first install time is zero or less are dropped.
        if (firstInstallTime > 0) pkg to firstInstallTime else null
    }.toMap()
}
