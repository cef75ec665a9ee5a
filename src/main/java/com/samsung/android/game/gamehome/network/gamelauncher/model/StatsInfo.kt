/*
 * Holds game statistics that Moshi decodes from JSON through generated adapters, and answers
 * questions about them. Each lookup scans graphList or playTimeList for the first entry whose type
 * matches case-insensitively. When nothing matches or a value does not parse, it returns 0 or an
 * empty list. The gamer trend methods all read parsedGraphData through getGalaxyGamerGraphData,
 * which fetches the list again on each call. Index errors are logged through Forest and turned
 * into 0.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import app.logging.Forest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every list defaults to empty and rank and userPercentile default to null, so JSON without these
 * fields still decodes.
 */
@JsonClass(generateAdapter = true)
data class StatsInfo(
    @Json(name = "graph")
    val graphList: List<Graph> = emptyList(),
    @Json(name = "playtime")
    val playTimeList: List<PlayTime> = emptyList(),
    @Json(name = "rank")
    val rank: Rank? = null,
    @Json(name = "user_percentile")
    val userPercentile: Int? = null,
    @Json(name = "playtime_graph")
    val playtimeGraphList: List<PlayTimeGraph> = emptyList()
) {
    @JsonClass(generateAdapter = true)
    data class Rank(
        @Json(name = "group_type")
        val groupType: String,
        @Json(name = "rank_id")
        val rankId: String,
        @Json(name = "rank_title")
        val rankTitle: String,
        @Json(name = "ranking")
        val ranking: Int,
        @Json(name = "ranking_chg")
        val rankingChange: Int,
    )

    /**
     * The data field is a raw string. For PLAYER and PLAYTIME period types, the weekly methods
     * parse it as a whole number.
     */
    @JsonClass(generateAdapter = true)
    data class Graph(
        @Json(name = "statistics_date")
        val statisticsDate: String,
        @Json(name = "period_type")
        val periodType: String,
        @Json(name = "data")
        var data: String,
        @Json(name = "parsed_graph_data")
        var parsedGraphData: List<GalaxyGamerInfo> = emptyList()
    )

    /**
     * Example: a value of 1.5 converts to 90000 milliseconds, and toLong drops any fraction of a
     * millisecond.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "date")
        val date: String,
        @Json(name = "offset")
        val offset: Int,
        @Json(name = "value")
        var value: Double,
    ) {
        // value is in minutes
        fun getPlayTimeAsMillisecond() = (value * 60 * 1000).toLong()
    }

    @JsonClass(generateAdapter = true)
    data class PlayTimeGraph(
        @Json(name = "statistics_date")
        val statisticsDate: String,
        @Json(name = "period_type")
        val periodType: String,
        @Json(name = "average")
        val average: Double,
        @Json(name = "data")
        var data: List<Data> = emptyList()
    )

    @JsonClass(generateAdapter = true)
    data class PlayTime(
        @Json(name = "type")
        val type: String,
        @Json(name = "value")
        val value: String
    )

    /**
     * Every field has a default, so an entry missing date, offset or count still decodes.
     */
    @JsonClass(generateAdapter = true)
    data class GalaxyGamerInfo(
        @Json(name = "date")
        val date: String = "",
        @Json(name = "offset")
        val offset: Int = 0,
        @Json(name = "count")
        val count: Int = 0
    )

    fun getGalaxyGamerCountOfThisWeek(): Int {
        for (graph in graphList) {
            if ("PLAYER".equals(graph.periodType, true)) {
                // Only the first PLAYER entry counts, and a non-numeric or fractional string such
                // as "12.5" gives 0.
                return graph.data.toIntOrNull() ?: 0
            }
        }
        return 0
    }

    fun getGalaxyGamerGraphData(graphType: String): List<GalaxyGamerInfo> {
        for (graph in graphList) {
            if (graphType.equals(graph.periodType, true)) {
                return graph.parsedGraphData
            }
        }
        return emptyList()
    }

    // Second-to-last count minus the last count
    fun getRecentlyGamerChangeCount(graphType: String): Int {
        if (getGalaxyGamerGraphData(graphType).isNotEmpty()) {
            val data = getGalaxyGamerGraphData(graphType)
            return try {
                // This needs at least two points; with one point, the index -1 throws and the
                // catch returns 0. Example: counts [120, 100] give 20, so a fall shows as a
                // positive number.
                data[data.size - 2].count - data[data.size - 1].count
            } catch (ex: IndexOutOfBoundsException) {
                Forest.error("IndexOutOfBoundsException")
                0
            } catch (ex: ArithmeticException) {
                Forest.error("ArithmeticException")
                0
            }
        }
        return 0
    }

    // Change of the last count against the second-to-last one, in percent
    fun getRecentlyGamerChangePercent(graphType: String): Int {
        if (getGalaxyGamerGraphData(graphType).isNotEmpty()) {
            try {
                val weeklyGamerCount = getGalaxyGamerGraphData(graphType)[getGalaxyGamerGraphData(graphType).size - 1].count
                val prevGamerCount = getGalaxyGamerGraphData(graphType)[getGalaxyGamerGraphData(graphType).size - 2].count
                // A previous count of 0 skips the division and falls through to return 0.
                if (prevGamerCount != 0) {
                    // Example: previous 80 and last 100 give (1.25 - 1) * 100 = 25, and a last
                    // count of 60 gives -25. toInt truncates toward zero.
                    return ((weeklyGamerCount / prevGamerCount.toFloat() - 1) * 100).toInt()
                }
            } catch (ex: IndexOutOfBoundsException) {
                Forest.error(ex.message ?: "IndexOutOfBoundsException")
            } catch (ex: ArithmeticException) {
                Forest.error(ex.message ?: "ArithmeticException")
            }
        }
        return 0
    }

    fun isGamerDecreaseContinuously(graphType: String): Boolean {
        // Starting at Int.MAX_VALUE lets the first point pass, so a one-point list returns true.
        // Equal neighbours such as [5, 3, 3] fail, because the check is strict.
        var prevGamerCount = Int.MAX_VALUE
        if (getGalaxyGamerGraphData(graphType).isEmpty()) return false
        getGalaxyGamerGraphData(graphType).forEach {
            if (prevGamerCount <= it.count) return false
            prevGamerCount = it.count
        }
        return true
    }

    fun isGamerIncreaseContinuously(graphType: String): Boolean {
        // This mirrors the decrease check, starting at Int.MIN_VALUE. It needs each count to be
        // strictly greater than the one before it.
        var prevGamerCount = Int.MIN_VALUE
        if (getGalaxyGamerGraphData(graphType).isEmpty()) return false
        getGalaxyGamerGraphData(graphType).forEach {
            if (prevGamerCount >= it.count) return false
            prevGamerCount = it.count
        }
        return true
    }

    fun getGalaxyPlayTimeOfThisWeek(): Int {
        for (graph in graphList) {
            if ("PLAYTIME".equals(graph.periodType, true)) {
                return graph.data.toIntOrNull() ?: 0
            }
        }
        return 0
    }

    fun getGalaxyPlayTimeByRatingAsMinute(ratingType: String): Int {
        for (playTime in playTimeList) {
            if (ratingType.equals(playTime.type, true)) {
                // This parses the value as a whole number, so a string like "1.5" gives 0 here.
                return playTime.value.toIntOrNull() ?: 0
            }
        }
        return 0
    }

    fun getGalaxyPlayTimeByRatingAsMillisecond(ratingType: String): Long {
        for (playTime in playTimeList) {
            if (ratingType.equals(playTime.type, true)) {
                // The value is parsed as a float and treated as minutes, so "1.5" gives 90000, and
                // an unparsable value gives 0.
                return ((playTime.value.toFloatOrNull() ?: 0f) * 60 * 1000).toLong()
            }
        }
        return 0
    }
}
