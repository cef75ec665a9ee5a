/*
 * Models an image entry for Moshi: only url is required, imageDate defaults to empty and width to
 * -1.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "image") val url: String,
    @Json(name = "image_date") val imageDate: String = "",
    @Json(name = "width") val width: Int = -1
)
