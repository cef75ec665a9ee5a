package com.samsung.android.game.gamehome.network.gamelauncher.model.discord

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The author of a discord [Message] (the fields that AuthorJsonAdapter reads and writes). */
@JsonClass(generateAdapter = true)
data class Author(
    @Json(name = "id") val id: String,
    @Json(name = "username") val username: String,
    @Json(name = "avatar") val avatar: String,
    @Json(name = "discriminator") val discriminator: String,
)
