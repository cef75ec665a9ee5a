/*
 * Reads and forwards three string extras of an intent; an intent counts as a locate-app intent
 * whenever the package-name key is present, even if its value is null.
 */
package com.samsung.android.game.gamehome.util

import android.content.Intent

object LocateAppHelper {
    private const val EXTRA_PACKAGE_NAME = "GamePackageNameForGameHome"
    private const val EXTRA_BUILT_IN_GAME = "BuiltInGame"
    private const val EXTRA_NOTI_ID = "noti_id"

    @JvmStatic
    fun isLocateAppIntent(intent: Intent): Boolean {
        return intent.hasExtra(EXTRA_PACKAGE_NAME)
    }

    @JvmStatic
    fun getPackageName(intent: Intent): String? {
        return intent.getStringExtra(EXTRA_PACKAGE_NAME)
    }

    @JvmStatic
    fun getBuiltInGame(intent: Intent): String? {
        return intent.getStringExtra(EXTRA_BUILT_IN_GAME)
    }

    @JvmStatic
    fun getNotificationId(intent: Intent): String {
        // A missing notification id becomes an empty string, so copied intents carry a non-null
        // value for it.
        return intent.getStringExtra(EXTRA_NOTI_ID) ?: ""
    }

    @JvmStatic
    fun copyLocateAppExtras(incoming: Intent, output: Intent) {
        // Extras absent from incoming are written as null values, so output still gets these keys
        // and isLocateAppIntent(output) then returns true.
        output.putExtra(EXTRA_PACKAGE_NAME, getPackageName(incoming))
        output.putExtra(EXTRA_BUILT_IN_GAME, getBuiltInGame(incoming))
        output.putExtra(EXTRA_NOTI_ID, getNotificationId(incoming))
    }
}
