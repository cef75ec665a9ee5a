/*
 * Response body carrying only result_code, which it exposes as the resultCode property that
 * GameLauncherResponseHeader requires.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader

@JsonClass(generateAdapter = true)
data class DoneClientMissionResponse(
    @Json(name = "result_code") override val resultCode: String
) : GameLauncherResponseHeader
