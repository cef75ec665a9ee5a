/*
 * Holds the single result_code string read from a log response.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogResponse(
    @Json(name = "result_code")
    val resultCode: String
)
