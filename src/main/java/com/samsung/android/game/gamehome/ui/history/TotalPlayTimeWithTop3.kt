/*
 * Carries the total time, game count and game list that PlayTimeViewBinder renders.
 */
package com.samsung.android.game.gamehome.ui.history

import com.samsung.android.game.gamehome.data.db.entity.GameItem

data class TotalPlayTimeWithTop3(
    val totalTime: Long,
    val totalGameCount: Int,
    val games: List<GameItem>
)
