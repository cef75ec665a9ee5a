/*
 * Holds the decoded reply to a play-time request: a required result code and a list of per-game
 * entries. Each entry has a required package name, and its title and both times fall back to empty
 * or zero when absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.stella

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StellaPlayTimesResponse(
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "playtimes")
    val playTimes: List<PlayTime> = listOf(),
) : GameLauncherResponseHeader {
    @JsonClass(generateAdapter = true)
    data class PlayTime(
        @Json(name = "game_package_name")
        val gamePackageName: String,
        @Json(name = "game_title")
        val gameTitle: String = "",
        @Json(name = "last_play_time")
        val lastPlayTime: Long = 0,
        @Json(name = "total_time")
        val totalTime: Long = 0,
    )
}
