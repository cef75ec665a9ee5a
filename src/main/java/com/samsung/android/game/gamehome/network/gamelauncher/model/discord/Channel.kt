package com.samsung.android.game.gamehome.network.gamelauncher.model.discord

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A channel of a discord [Guild] with its latest messages. */
@JsonClass(generateAdapter = true)
data class Channel(
    @Json(name = "messages") val messages: List<Message> = emptyList(),
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
)
