package com.samsung.android.game.gamehome.network.gamelauncher.model.discord

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A file attached to a discord [Message] (the fields that AttachmentsJsonAdapter reads and writes). */
@JsonClass(generateAdapter = true)
data class Attachments(
    @Json(name = "id") val id: String,
    @Json(name = "url") val url: String,
    @Json(name = "proxy_url") val proxy_url: String,
    @Json(name = "width") val width: String,
    @Json(name = "height") val height: String,
    @Json(name = "size") val size: String,
    @Json(name = "filename") val filename: String,
)
