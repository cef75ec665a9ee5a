/*
 * Holds one recently played game as read from JSON; only pkg_name is required, and the other three
 * fields become null when their keys are absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class RecentPlayedGame (
    @field:Json(name = "pkg_name")
    var packageName: String,
    @field:Json(name = "game_id")
    var gameId: String? = null,
    @field:Json(name = "video")
    var needNewVideo: String? = null,
    @field:Json(name = "user_playtime")
    var userPlayTimeAsMinutes: Int? = null
)
