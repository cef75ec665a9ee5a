/*
 * Response to a play-time upload: a result code, a description and an update time, all three
 * required when read from JSON.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadUserPlayTimeResponse(
        @Json(name = "result_code")             val resultCode: String,
        @Json(name = "description")             val description: String,
        @Json(name = "update_time")             val updateTime: Long
)
