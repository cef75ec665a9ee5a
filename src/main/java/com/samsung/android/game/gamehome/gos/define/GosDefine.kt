/*
 * Holds constants shared by the gos code: version thresholds, package names, game and non-game
 * category labels, an error id for custom modes and the keys for intent extras.
 */
package com.samsung.android.game.gamehome.gos.define

object GosDefine {
    const val NEW_DSS_GOS_VERSION = 10.013f

    const val PERFORMANCE_TUNNING_GOS_VERSION = 130000010

    const val GOS_PACKAGE_NAME_BEFORE_P = "com.dorlerio.gameservice"
    const val GAME_HOME_PACKAGE_NAME = "com.samsung.android.game.gamehome"

    const val CATEGORY_GAME = "game"
    const val CATEGORY_NON_GAME = "non-game"

    const val ERROR_CUSTOM_MODE_ID = -99

    const val GOS_INTENT_EXTRA_EVENT_TYPE = "type"
    /**
     * These two keys hold different strings, so a package name stored under one cannot be read
     * back under the other.
     */
    const val GOS_INTENT_EXTRA_PACKAGE_NAME = "packageName"
    const val GOS_INTENT_EXTRA_PKG_NAME = "pkgName"
    const val GOS_INTENT_EXTRA_SERVER_CATEGORY = "serverCategory"
}
