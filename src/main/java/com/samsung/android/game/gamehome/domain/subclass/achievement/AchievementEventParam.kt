/*
 * Holds the achievement id that triggers a check, plus an optional progress key and value.
 */
package com.samsung.android.game.gamehome.domain.subclass.achievement

data class AchievementEventParam @JvmOverloads constructor(
    val achievementId: String,
    val progressKey: String? = null,
    val value: String? = null,
)
