/*
 * Plain holder of a package's name, version name, install time and update time.
 */
package com.samsung.android.game.gamehome.app_domain.data

class AppPackageInfo(val packageName: String, val versionName: String, val firstInstallTime: Long, val lastUpdateTime: Long) {
}
