package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the four constructor fields are required JSON keys. The games list is filled separately and
 * defaults to empty.
 */
@JsonClass(generateAdapter = true)
data class CategoryGames(
    @Json(name = "categoryType")
    val categoryType: String,
    @Json(name = "categoryItemID")
    val categoryItemId: String,
    @Json(name = "contentList")
    val contentList: List<String>,
    @Json(name = "utmInfo")
    val utmInfo: String
) {
    // Declared outside the constructor, so equals, hashCode, toString and copy leave it out
    var games: List<Game> = emptyList()
}
