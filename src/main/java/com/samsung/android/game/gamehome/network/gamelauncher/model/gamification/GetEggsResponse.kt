/*
 * Response body holding result_code and the Egg objects under eggs; the egg list is empty when
 * that key is absent from the JSON.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader

@JsonClass(generateAdapter = true)
data class GetEggsResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "eggs") val eggList: List<Egg> = emptyList()
) : GameLauncherResponseHeader
