package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

/**
 * Represents the response data for a game event history request.
 *
 * @property id The ID of the response.
 * @property timeStamp The timestamp of the response.
 * @property locale The locale used for the response.
 * @property resultCode The result code of the response.
 * @property endOfList A boolean indicating if the end of the list has been reached.
 * @property nextTimestamp The timestamp of the next page of results.
 * @property eventList The list of events.
 * @property gameList The list of games.
 */
@JsonClass(generateAdapter = true)
data class GameEventHistoryResponse(
    val id: Int = 1,
    override var timeStamp: Long = 0L,
    override var locale: String = "",
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "end_of_list")
    val endOfList: Boolean = true,
    @Json(name = "next_timestamp")
    val nextTimestamp: Long? = null,
    @Json(name = "events")
    val eventList: List<Event> = emptyList(),
    @Json(name = "games")
    val gameList: List<Game> = emptyList()
) : GameLauncherResponseHeader, NetworkCacheables {

    /**
     * Every event needs all three keys with non-null values. One incomplete entry makes the whole
     * response fail to parse, because list items have no fallback.
     */
    @JsonClass(generateAdapter = true)
    class Event(
        @Json(name = "game_package_name")
        val packageName: String,
        @Json(name = "event_title")
        val eventTitle: String,
        @Json(name = "event_time")
        val eventTime: Long
    )

    /**
     * The same rule as Event applies here: game_package_name, game_name and icon_url must all be
     * present and non-null, or the whole response is rejected.
     */
    @JsonClass(generateAdapter = true)
    class Game(
        @Json(name = "game_package_name")
        val packageName: String,
        @Json(name = "game_name")
        val gameName: String,
        @Json(name = "icon_url")
        val iconUrl: String
    )
}
