/*
 * Holds portrait and landscape strings, each defaulting to empty when the JSON omits it.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoUrls(
  @Json(name = "portrait") val portrait: String = "",
  @Json(name = "landscape") val landscape: String = ""
)
