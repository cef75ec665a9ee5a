/*
 * Turns a ThemeType into an AppCompat default night mode.
 */
package com.samsung.android.game.gamehome.activity.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.samsung.android.game.gamehome.settings.gamelauncher.entity.ThemeType

fun AppCompatActivity.changeNightMode(themeType: ThemeType) {
    // The mode is app-wide, not only for the receiver activity; themes other than LIGHT and DARK
    // follow the system setting.
    AppCompatDelegate.setDefaultNightMode(
        when (themeType) {
            ThemeType.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeType.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    )
}
