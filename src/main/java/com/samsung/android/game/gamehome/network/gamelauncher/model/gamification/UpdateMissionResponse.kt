/*
 * Moshi response model for a mission update, carrying the header's result code and an optional Egg
 * that stays null when absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateMissionResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "egg") val egg: Egg? = null
) : GameLauncherResponseHeader
