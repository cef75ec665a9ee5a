/*
 * Response body naming the missions that succeeded: result_code comes from
 * GameLauncherResponseHeader, and the succeeded_mission_keys list is empty when that key is
 * absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader

@JsonClass(generateAdapter = true)
data class DoneClientMissionListResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "succeeded_mission_keys") val succeededMissionKeyList: List<String> = emptyList()
) : GameLauncherResponseHeader
