/*
 * Holds total play time and the number of games it covers.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile

data class TotalPlayTime(
    val totalTime: Long,
    val totalGameCount: Int
)
