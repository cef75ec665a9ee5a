/*
 * Response payload holding a result code, a description, a curated result and a list of games. All
 * but the games list must be present, and games defaults to an empty list when absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.more.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoreResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "curated_result")
    val curatedResult: CuratedResult,
    @Json(name = "games")
    val games: List<Game> = emptyList()
)
