/*
 * Immutable holder for one play-time log entry, read and written by PlayTimeLogJsonAdapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlayTimeLog(
    @field:Json(name = "game_package_name")
    val packageName: String,
    @field:Json(name = "event")
    val event: String,
    @field:Json(name = "resume_time")
    val resumeTime: Long,
    @field:Json(name = "pause_time")
    val pauseTime: Long,
    @field:Json(name = "total_playtime")
    val totalPlayTime: Long,
    @field:Json(name = "local_time")
    val localTime: String,
    @field:Json(name = "elapsed_time")
    val elapsedTime: Long
)
