/*
 * Response for the recent-game contents call: result_code is required, and a missing game_details
 * key yields an empty GameInfo list. resultCode also fulfils GameLauncherResponseHeader.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader

@JsonClass(generateAdapter = true)
data class RecentGameContentsResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "game_details") val gameContentList: List<GameInfo> = emptyList()
) : GameLauncherResponseHeader
