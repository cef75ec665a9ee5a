/*
 * Carries an egg status update to the server as id, status and end_timestamp JSON keys, all
 * required.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateEggRequestBody(
    @field:Json(name = "id") var id: String,
    @field:Json(name = "status") var status: String,
    @field:Json(name = "end_timestamp") var endTimestamp: Long
)
