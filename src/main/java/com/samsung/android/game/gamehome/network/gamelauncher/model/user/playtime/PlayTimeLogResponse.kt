/*
 * Holds the server's reply to a play-time log upload: a result code, a description and an update
 * time, all required.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayTimeLogResponse(
    @Json(name = "result_code") val resultCode: String,
    @Json(name = "description") val description: String,
    @Json(name = "update_time") val updateTime: Long,
)
