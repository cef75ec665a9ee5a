/*
 * Holds one page of category games: a result code, a description, category groups, a game list and
 * an end-of-list flag sent as a string.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.CategoryGames
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryGamesResponse(
    @Json(name = "resultCode") val resultCode: String,
    @Json(name = "description") val description: String,
    @Json(name = "categoryList") val categoryGamesList: List<CategoryGames>,
    @Json(name = "games") val games: List<Game>,
    @Json(name = "endOfList") val endOfList: String
) {
    /**
     * True only for exactly "Y"; "y" or any other value gives false, and this property is not
     * written to JSON.
     */
    val isEndOfList = endOfList == "Y"
}
