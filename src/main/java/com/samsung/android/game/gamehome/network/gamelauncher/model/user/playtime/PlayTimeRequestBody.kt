/*
 * Holds a request payload of play-time entries plus an is_dashboard flag, both mutable and both
 * required in JSON.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayTimeRequestBody(
    @field:Json(name = "play_times") var playTimeList: List<PlayTime>,
    @field:Json(name = "is_dashboard") var isDashboard: Boolean,
)
