/*
 * Moshi model classes for a recent-games server response, with generated adapters that map
 * snake_case JSON keys onto properties. A key missing from the JSON takes the constructor default.
 * RecentGamesResponse nests RecentResult, whose two lists hold RecentItem entries, next to flat
 * lists of Game and MyGameInfo records.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Fills GameLauncherResponseHeader through resultCode; endOfList defaults to "Y" instead of an
 * empty string.
 */
@JsonClass(generateAdapter = true)
data class RecentGamesResponse(
    @Json(name = "result_code")
    override val resultCode: String = "",
    @Json(name = "end_of_list")
    val endOfList: String = "Y",
    @Json(name = "video_auto_play")
    val videoAutoPlay: Boolean = false,
    @Json(name = "recent_result")
    val recentResult: RecentResult = RecentResult(),
    @Json(name = "game_count")
    val gameCount: Int = 0,
    @Json(name = "games")
    val games: List<Game> = emptyList(),
    @Json(name = "my_game_infos")
    val myGameInfos: List<MyGameInfo> = emptyList()
) : GameLauncherResponseHeader {
    /**
     * Holds two RecentItem lists under separate keys, each empty when its key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class RecentResult(
        @Json(name = "recent_list")
        val recentList: List<RecentItem> = emptyList(),
        @Json(name = "filtered_recent_list")
        val filteredRecentList: List<RecentItem> = emptyList()
    ) {
        @JsonClass(generateAdapter = true)
        data class RecentItem(
            @Json(name = "item_id")
            val itemId: String = "",
            @Json(name = "last_play_time")
            val lastPlayTime: Long = 0,
            @Json(name = "display_order")
            val displayOrder: Int = 0,
            @Json(name = "loop_back")
            val loopBack: String = "",
            @Json(name = "utm_info")
            val utmInfo: String = "",
            @Json(name = "type")
            val type: String = ""
        ){
            /**
             * Declared in the body, so it is left out of equals, hashCode, toString and copy; it
             * starts null until other code assigns it.
             */
            var game: Game? = null
        }
    }

    /**
     * Each time field is a Long that defaults to 0 when its key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class MyGameInfo(
        @Json(name = "content_id")
        val contentId: String = "",
        @Json(name = "total_play_time")
        val totalPlayTime: Long = 0,
        @Json(name = "last_play_time")
        val lastPlayTime: Long = 0
    )
}
