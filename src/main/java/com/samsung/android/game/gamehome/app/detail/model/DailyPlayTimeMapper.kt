/*
 * Converts a game's daily stats into entries scaled against one shared maximum. The largest
 * single-day value, local or Galaxy, becomes the total that every ratio is measured against.
 */
package com.samsung.android.game.gamehome.app.detail.model

import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail
import kotlin.math.max

// Maps the share of the maximum play time into the range [RATIO_BASE, RATIO_BASE + RATIO_PRIORITY].
fun calculateRatio(totalTime: Long, playTime: Long): Float {
    // With no play time at all, every bar gets the base ratio 0.2 instead of dividing by zero.
    if (totalTime == 0L) return RATIO_BASE
    // Example: totalTime 100 and playTime 50 give 0.5 * 0.8 + 0.2 = 0.6.
    return (playTime.toFloat() / totalTime.toFloat()) * RATIO_PRIORITY + RATIO_BASE
}

fun GameDetail.StatsInfo.DayData.toDailyPlayTimeInfo(totalTime: Long) = DailyPlayTimeInfo(
    date,
    userPlayTime,
    calculateRatio(totalTime, userPlayTime),
    galaxyPlayTime,
    calculateRatio(totalTime, galaxyPlayTime)
)

fun GameDetail.toDetailDailyPlayTimeInfo(): DetailDailyPlayTimeInfo {
    val maxUserPlayTime =
        statsInfo.dayDataList.maxByOrNull { it.userPlayTime }?.userPlayTime ?: 0L
    val maxGalaxyPlayTime =
        statsInfo.dayDataList.maxByOrNull { it.galaxyPlayTime }?.galaxyPlayTime ?: 0L
    // Both series share one scale, so the longest day of either reaches ratio 1.0. An empty day
    // list gives maxValue 0.
    val maxValue = max(maxUserPlayTime, maxGalaxyPlayTime)
    return DetailDailyPlayTimeInfo(maxValue).also { info ->
        info.list.addAll(statsInfo.dayDataList.map { it.toDailyPlayTimeInfo(info.maxValue) })
    }
}

private const val RATIO_PRIORITY = 0.8f
private const val RATIO_BASE = 0.2f
