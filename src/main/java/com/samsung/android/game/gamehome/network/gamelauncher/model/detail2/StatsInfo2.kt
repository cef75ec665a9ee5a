/*
 * Models the statistics JSON as three lists of graphs: Galaxy gamer counts, overall play time and
 * the user's own play time. Each graph holds a date, a period type and its data points. Apart from
 * PlayTimeData, every property has a default, so a missing key yields an empty string, zero or an
 * empty list.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatsInfo2(
    @Json(name = "galaxy_gamer_graph")
    val galaxyGamerGraphList: List<GalaxyGamerGraph> = listOf(),
    @Json(name = "playtime_graph")
    val galaxyGamerPlayTimeGraphList: List<PlayTimeGraph> = listOf(),
    @Json(name = "user_playtime_graph")
    val userPlayTimeGraphList: List<PlayTimeGraph> = listOf(),
) {
    /**
     * Both data and parsedGraphData are mutable, so they can be replaced after parsing without
     * copying the object.
     */
    @JsonClass(generateAdapter = true)
    data class GalaxyGamerGraph(
        @Json(name = "statistics_date")
        val statisticsDate: String = "",
        @Json(name = "period_type")
        val periodType: String = "",
        @Json(name = "data")
        var data: String = "",
        @Json(name = "parsed_graph_data")
        var parsedGraphData: List<GalaxyGamerInfo> = listOf(),
    )

    @JsonClass(generateAdapter = true)
    data class GalaxyGamerInfo(
        @Json(name = "date")
        val date: String = "",
        @Json(name = "offset")
        val offset: Int = 0,
        @Json(name = "count")
        val count: Int = 0,
    )

    /**
     * With no defaults, each of these three keys must be present, or deserializing the entry
     * fails.
     */
    @JsonClass(generateAdapter = true)
    data class PlayTimeData(
        @Json(name = "date")
        val date: String,
        @Json(name = "offset")
        val offset: Int,
        @Json(name = "value")
        var value: Double,
    ) {
        /**
         * Treats value as minutes. For example, 1.5 gives 1.5 × 60,000 = 90,000 ms. toLong
         * truncates toward zero, so 0.00001 minutes (0.6 ms) becomes 0.
         */
        val playTimeAsMillisecond: Long get () = (value * 60 * 1000).toLong()
    }

    /**
     * The user_playtime_graph and playtime_graph lists share this shape, which differs from
     * GalaxyGamerGraph in having an average and typed data points.
     */
    @JsonClass(generateAdapter = true)
    data class PlayTimeGraph(
        @Json(name = "statistics_date")
        val statisticsDate: String = "",
        @Json(name = "period_type")
        val periodType: String = "",
        @Json(name = "average")
        val average: Double = 0.0,
        @Json(name = "data")
        val playTimeDataList: List<PlayTimeData> = listOf(),
    )
}
