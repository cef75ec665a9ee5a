/*
 * Holds the recent-games response body and lets Moshi build its adapter from the annotations. No
 * property is nullable or has a default, so every key must be present and non-null when parsing.
 * endOfList arrives as a String.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Game
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.RecentResult

@JsonClass(generateAdapter = true)
data class RecentGamesResponse(
    @Json(name = "resultCode") val resultCode: String,
    @Json(name = "description") val description: String,
    @Json(name = "recentResult") val recentResult: RecentResult,
    @Json(name = "endOfList") val endOfList: String,
    @Json(name = "games") val games: List<Game>
)
