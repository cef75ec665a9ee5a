/*
 * Holds a portrait and a landscape image URL, and each defaults to an empty string when its key is
 * absent from the JSON.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageUrls(
    @Json(name = "portrait") val portrait: String = "",
    @Json(name = "landscape") val landscape: String = ""
)
