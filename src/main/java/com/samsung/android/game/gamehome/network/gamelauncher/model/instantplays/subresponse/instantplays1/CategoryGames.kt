/*
 * Moshi model for one category's game list in the instant-plays response, parsed by
 * CategoryGamesJsonAdapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryGames(
    @Json(name = "category_type") val categoryType: String,
    @Json(name = "category_item_id") val categoryItemId: String,
    @Json(name = "content_list") val contentList: List<String>,
    @Json(name = "utm_info") val utmInfo: String,
) {
    /**
     * Declared outside the constructor, so equals, copy and toString ignore it; it stays empty
     * unless the JSON supplies games.
     */
    var games: List<Game> = emptyList()
}
