/*
 * Holds a ranked-games reply decoded from JSON: a result code, a description, a curated result, a
 * list of games and an autoplay flag, each read from its own snake_case key.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter for this class; games falls back to an empty list when its key
 * is absent, while every other field must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class RankedGamesResponse(

    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "curated_result")
    val curatedResult: CuratedResult,
    @Json(name = "games")
    val games: List<Game> = listOf(),
    @Json(name = "video_auto_play")
    val videoAutoPlay: Boolean,
)
