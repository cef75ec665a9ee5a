/*
 * Welcome page variants, which WelcomeLogger reports as "None", "Instant" or "Installed".
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome

enum class WelcomeType {
    NONE,
    INSTANT,
    INSTALLED
}
