/*
 * Gamer count item holding one graph per period type, the current period and a server error flag.
 */
package com.samsung.android.game.gamehome.app.detail.model

data class DetailGamerInfo(
    val graphList: List<GraphInfo>,
    val currentPeriod: Int,
    val isServerError: Boolean
) : DetailInfo(VIEW_TYPE_NUM_OF_GAMERS) {
    fun findGraph(graphType: String): List<GamersInfo> {
        graphList.forEach {
            // The period type matches case-insensitively and the first match wins. An unknown type
            // yields an empty list.
            if (graphType.equals(it.periodType, true)) {
                return it.parsedGraphData
            }
        }
        return listOf();
    }
}
