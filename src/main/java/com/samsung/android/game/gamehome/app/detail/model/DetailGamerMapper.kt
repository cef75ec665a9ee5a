/*
 * Converts a game's gamer graph stats into the gamer count item. Each graph's statistics date,
 * period type, raw data and parsed points are copied into display types.
 */
package com.samsung.android.game.gamehome.app.detail.model

import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail

fun toGraphPointInfo(it: GameDetail.StatsInfo.GalaxyGamerGraph.GalaxyGamerInfo) =
    GamersInfo(it.date, it.offset, it.count)

fun toGraphSeriesInfo(it: GameDetail.StatsInfo.GalaxyGamerGraph) = GraphInfo(
    it.statisticsDate, it.periodType, it.data, it.parsedGraphData.map { toGraphPointInfo(it) })

fun GameDetail.toDetailGamerInfo(currentPeriod: Int): DetailGamerInfo {
    val list = statsInfo.galaxyGamerGraphList.map(::toGraphSeriesInfo)
    // The server error flag is always false here, since the graphs came from loaded stats.
    return DetailGamerInfo(list, currentPeriod, false)
}
