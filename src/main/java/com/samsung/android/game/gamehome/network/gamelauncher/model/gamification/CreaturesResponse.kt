/*
 * Holds a game launcher response: the result code declared by GameLauncherResponseHeader, plus a
 * creature list that defaults to empty.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreaturesResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "creatures") val creatureList: List<Creature> = emptyList(),
) : GameLauncherResponseHeader
