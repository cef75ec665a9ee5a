/*
 * Holds the play-time log upload payload; its six properties map to the snake_case JSON keys read
 * and written by PlayTimeLogRequestBodyJsonAdapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only playTimeLogList is a var, so callers can swap the log list after construction.
 */
@JsonClass(generateAdapter = true)
data class PlayTimeLogRequestBody(
    @field:Json(name = "triggered_from") val triggeredFrom: String,
    @field:Json(name = "first_update_time") val firstUpdateTime: Long,
    @field:Json(name = "last_update_time") val lastUpdateTime: Long,
    @field:Json(name = "is_gos_enabled") val isGosEnabled: Boolean,
    @field:Json(name = "hub_last_resume_time") val hubLastResumeTime: Long,
    @field:Json(name = "play_time_logs") var playTimeLogList: List<PlayTimeLog>,
)
