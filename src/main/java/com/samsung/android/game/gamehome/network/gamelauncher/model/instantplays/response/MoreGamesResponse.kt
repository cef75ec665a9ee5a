/*
 * Models a reply carrying a result code, a description, a CuratedResult, a game list and an
 * autoplay flag, mapped by a Moshi-generated adapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Game

/**
 * Unlike MainResponse, games defaults to an empty list when absent, while videoAutoPlay has no
 * default and must be present.
 */
@JsonClass(generateAdapter = true)
data class MoreGamesResponse(
    @Json(name = "resultCode")
    val resultCode: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "curatedResult")
    val curatedResult: CuratedResult,
    @Json(name = "games")
    val games: List<Game> = emptyList(),
    @Json(name = "videoAutoPlay")
    val videoAutoPlay: Boolean,
)
