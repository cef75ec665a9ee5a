/*
 * Models the search reply as data classes with Moshi-generated adapters. The top level carries the
 * result code, the timeStamp and locale fields of the two interfaces, the query string and three
 * page indexes. It nests a GameGroup that holds the matched games, the store games and the company
 * names, each paired with a predicted total.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.Image
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

@JsonClass(generateAdapter = true)
data class SearchResponse(
    @field:Json(name = "result_code") override val resultCode: String,
    override var timeStamp: Long = 0L,
    override var locale: String = "",
    @field:Json(name = "game") var gameGroup: GameGroup = GameGroup(),
    @field:Json(name = "query_string") var queryString: String = "",
    @field:Json(name = "game_page_index") var gamePageIndex: Int = 0,
    @field:Json(name = "company_page_index") var companyPageIndex: Int = 0,
    @field:Json(name = "store_game_page_index") var storeGamePageIndex: Int = 0,
) : GameLauncherResponseHeader, NetworkCacheables {

    /**
     * When a count key is missing the count reads as -1, which differs from a reported 0. Each
     * instance gets its own new mutable list when a list key is missing.
     */
    @JsonClass(generateAdapter = true)
    data class GameGroup(
        @field:Json(name = "games_prediction") val totalGameCount: Int = -1,
        @field:Json(name = "games") var gameList: MutableList<Game> = mutableListOf(),

        @field:Json(name = "store_games_prediction")
        val totalStoreGameCount: Int = -1,
        @field:Json(name = "store_games") var storeGameList: MutableList<Game> = mutableListOf(),

        @field:Json(name = "companies_prediction") val totalCompanyCount: Int = -1,
        @field:Json(name = "companies") var companyList: MutableList<String> = mutableListOf(),
    ) {
        /**
         * All four fields are required. iconImage is non-null here, while the autocomplete game
         * adapter reads its icon as nullable.
         */
        @JsonClass(generateAdapter = true)
        data class Game(
            @field:Json(name = "pkg_name") val packageName: String,
            @field:Json(name = "game_name") val gameName: String,
            @field:Json(name = "icon_image") val iconImage: Image,
            @field:Json(name = "company") val company: String,
        )
    }

    /**
     * The instant games' result group, as its generated adapters (SearchResponse_InstantGameGroup*JsonAdapter)
     * read it. No field of this reply holds one: the built reply reader (SearchResponseJsonAdapter)
     * reads no instant group, so a search lists no instant games.
     */
    @JsonClass(generateAdapter = true)
    data class InstantGameGroup(
        @field:Json(name = "games_prediction") val totalGameCount: Int = -1,
        @field:Json(name = "games") var gameList: MutableList<Game> = mutableListOf(),
        @field:Json(name = "companies_prediction") val totalCompanyCount: Int = -1,
        @field:Json(name = "companies") var companyList: MutableList<String> = mutableListOf(),
    ) {
        /**
         * An instant game is keyed by "id" instead of a package name, and link falls back to an
         * empty string when absent.
         */
        @JsonClass(generateAdapter = true)
        data class Game(
            @field:Json(name = "id") val contentId: String,
            @field:Json(name = "game_name") val gameName: String,
            @field:Json(name = "icon_image") val iconImage: Image,
            @field:Json(name = "company") val company: String,
            @field:Json(name = "link") val link: String = "",
        )
    }
}
