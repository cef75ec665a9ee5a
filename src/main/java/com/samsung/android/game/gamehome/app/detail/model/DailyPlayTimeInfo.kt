/*
 * Per-day local and Galaxy play times with bar ratios, plus mutable flags for showing each series.
 */
package com.samsung.android.game.gamehome.app.detail.model

data class DailyPlayTimeInfo(
    val date: String,
    val localPlayTime: Long,
    val localPlayTimeRatio: Float,
    val galaxyPlayTime: Long,
    val galaxyPlayTimeRatio: Float,
) {
    var showLocal = true
    var showGalaxy = true
}
