/*
 * Models the main reply for this package: a result code, a description, a CuratedResult and a list
 * of Game entries, mapped by a Moshi-generated adapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Game

/**
 * Only videoAutoPlay has a default, false when its key is absent; every other field must be
 * present.
 */
@JsonClass(generateAdapter = true)
data class MainResponse(
    @Json(name = "resultCode")
    val resultCode: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "curatedResult")
    val curatedResult: CuratedResult,
    @Json(name = "games")
    val games: List<Game>,
    @Json(name = "videoAutoPlay")
    val videoAutoPlay: Boolean = false
)
