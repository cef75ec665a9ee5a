/*
 * Holds the achievement count shown by the sub-header; a value of -1 hides the header.
 */
package com.samsung.android.game.gamehome.ui.history.achievement

data class AchievementSubHeader(
    val size: Int
)
