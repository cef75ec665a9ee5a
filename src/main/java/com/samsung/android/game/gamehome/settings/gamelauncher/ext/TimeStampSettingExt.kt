/*
 * Holds one shared negative long constant, FIRST_STEP_VALUE.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.ext

object TimeStampSettingExt {
    const val FIRST_STEP_VALUE = -100L
}
