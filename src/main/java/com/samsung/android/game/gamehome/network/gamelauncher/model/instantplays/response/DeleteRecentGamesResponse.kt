/*
 * Carries a server reply as a resultCode, which fulfils GameLauncherResponseHeader, plus a
 * description; both are required non-null strings mapped from same-named JSON keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteRecentGamesResponse(
    @Json(name = "resultCode")
    override val resultCode: String,
    @Json(name = "description")
    val description: String
) : GameLauncherResponseHeader
