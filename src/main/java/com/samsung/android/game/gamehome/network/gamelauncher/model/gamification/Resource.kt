/*
 * Holds one image entry read from JSON: its step index, image type and URL, each with a default
 * when the key is absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Resource(
    @field:Json(name = "image_step_index") val index: String? = "none",
    @field:Json(name = "image_type") val type: String = "STILL",
    @field:Json(name = "image_url") val url: String = "",
)
