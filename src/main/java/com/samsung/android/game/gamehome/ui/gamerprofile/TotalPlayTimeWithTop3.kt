/*
 * Holds total play time and game count, plus the listed top games.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile

import com.samsung.android.game.gamehome.data.db.entity.GameItem

data class TotalPlayTimeWithTop3(
    val totalTime: Long,
    val totalGameCount: Int,
    val games: List<GameItem>
)
