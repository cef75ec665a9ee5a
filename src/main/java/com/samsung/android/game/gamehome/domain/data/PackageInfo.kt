/*
 * Groups a package's name, version name, install time and size; instances compare by reference.
 */
package com.samsung.android.game.gamehome.domain.data

class PackageInfo (
    val packageName: String,
    val versionName: String,
    val installedTime: Long,
    val fileSize: Long,
)
