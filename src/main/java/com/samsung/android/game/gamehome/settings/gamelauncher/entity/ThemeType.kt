/*
 * Lists the three theme choices: follow the system, light, or dark.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.entity

enum class ThemeType {
    SYSTEM, LIGHT, DARK
}
