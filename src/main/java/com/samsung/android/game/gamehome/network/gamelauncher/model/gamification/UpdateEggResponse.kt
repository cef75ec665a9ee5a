/*
 * Holds the server's reply to an egg update: a required result code plus creature and egg objects,
 * either of which may be null or absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader

@JsonClass(generateAdapter = true)
data class UpdateEggResponse(
    @field:Json(name = "result_code") override val resultCode: String,
    @field:Json(name = "creature") val creature: Creature?,
    @field:Json(name = "egg") val egg: Egg?
) : GameLauncherResponseHeader
