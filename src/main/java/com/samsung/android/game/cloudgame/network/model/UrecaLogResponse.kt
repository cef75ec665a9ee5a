/*
 * Holds a single required result string, mapped to the JSON key result.
 */
package com.samsung.android.game.cloudgame.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrecaLogResponse(
	@Json(name = "result") val result: String,
)
