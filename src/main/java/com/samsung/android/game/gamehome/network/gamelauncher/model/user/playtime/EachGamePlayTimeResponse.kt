/*
 * Models the JSON reply carrying one game's play time and last play time; each property maps to a
 * snake_case key, falls back to "" or 0 when absent, and resultCode satisfies the shared header
 * interface.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EachGamePlayTimeResponse(
    @Json(name = "result_code") override val resultCode: String = "",
    @Json(name = "game_id") val gameId: String = "",
    @Json(name = "play_time") val playTime: Long = 0,
    @Json(name = "last_play_time") val lastPlayTime: Long = 0,
) : GameLauncherResponseHeader {
}
