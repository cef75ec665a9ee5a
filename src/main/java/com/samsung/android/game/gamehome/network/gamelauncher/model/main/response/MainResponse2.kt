/*
 * Holds a decoded response with a result code, a CuratedResult, a game count and a Game list under
 * snake_case JSON keys. Every property has a default, so keys missing from the JSON fall back to
 * empty values.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainResponse2(
    @Json(name = "result_code") override val resultCode: String = "",
    @Json(name = "curated_result") val curatedResult: CuratedResult = CuratedResult(),
    @Json(name = "game_count") val gameCount: Int = 0,
    @Json(name = "games") val games: List<Game> = emptyList()
) : GameLauncherResponseHeader
