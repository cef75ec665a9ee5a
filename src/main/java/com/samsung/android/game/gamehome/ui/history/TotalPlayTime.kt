/*
 * Holds a total play time and how many games it covers.
 */
package com.samsung.android.game.gamehome.ui.history

data class TotalPlayTime(
    val totalTime: Long,
    val totalGameCount: Int
)
