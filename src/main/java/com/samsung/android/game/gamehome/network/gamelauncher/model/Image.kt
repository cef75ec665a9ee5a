package com.samsung.android.game.gamehome.network.gamelauncher.model

import rx.Json
import rx.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "image") val url: String,
    @Json(name = "image_date") val imageDate: String = "",
    @Json(name = "width") val width: Int = -1
)
