package com.samsung.android.game.gamehome.receiver.gos.handler

import android.content.Context
import android.content.Intent

/**
 * This interface provides a method to handle a received intent
 * and constants for convenience.
 */
interface IntentHandler {
    companion object {
        // Intent extras
        const val EXTRA_EVENT_FOR_FIRST_SUBSCRIPTION = "eventForFirstSubscription"
        const val EXTRA_PKG_NAME = "pkgName"
        /**
         * Two extras carry the package name. Read them through getPackageName so both spellings
         * are honoured.
         */
        const val EXTRA_PACKAGE_NAME = "packageName"

        const val EXTRA_TYPE = "type"

        const val EXTRA_PREV_CATEGORY = "prevCategory"
        const val EXTRA_NEW_CATEGORY = "newCategory"
        const val EXTRA_SERVER_CATEGORY = "serverCategory"

        // category
        const val CATEGORY_VR_GAME = "vr_game"
        const val CATEGORY_SEC_GAME_FAMILY = "sec_game_family"
        const val CATEGORY_GAME = "game"
        const val CATEGORY_NON_GAME = "non-game"
        /**
         * This is distinct from CATEGORY_NON_GAME. isNonGame does not match it.
         */
        const val CATEGORY_TUNABLE_NON_GAME = "tunable non-game"
        const val CATEGORY_NO_PACKAGE = "no-package"
        const val CATEGORY_MANAGED_APP = "managed_app"
        const val CATEGORY_UNDEFINED = "undefined"

        /**
         * A null category returns false from these checks rather than throwing.
         */
        fun isUndefined(category: String?): Boolean {
            return CATEGORY_UNDEFINED == category
        }

        fun isGame(category: String?): Boolean {
            return CATEGORY_GAME == category
        }

        fun isNonGame(category: String?): Boolean {
            return CATEGORY_NON_GAME == category
        }

        fun isNoPackage(category: String?): Boolean {
            return CATEGORY_NO_PACKAGE == category
        }

        // Prefers the "packageName" extra, falling back to "pkgName"
        fun getPackageName(intent: Intent): String? {
            // When both extras are present, packageName wins. Returns null when neither is set.
            return intent.getStringExtra(EXTRA_PACKAGE_NAME)
                ?: intent.getStringExtra(EXTRA_PKG_NAME)
        }
    }

    /**
     * Handles the delegated intent
     * @param context The context of the receiver
     * @param intent The received intent
     */
    fun onReceive(context: Context, intent: Intent)
}
