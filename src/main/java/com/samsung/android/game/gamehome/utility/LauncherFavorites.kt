@file:JvmName("LauncherFavorites")

package com.samsung.android.game.gamehome.utility

import android.net.Uri

/**
 * Provide Uri for accessing the LauncherProvider favorites database table on
 * SEM devices.
 */
val favoritesUri: Uri = Uri.parse(
    "content://com.sec.android.app.launcher.settings/favorites"
)
