package com.samsung.android.game.gamehome.network.gamelauncher.model.discord

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The guilds of the asked packages. With result code "603" the server lists the packages it has no
 * guild for in error_guilds instead.
 */
@JsonClass(generateAdapter = true)
data class DiscordGuildsResponse(
    @Json(name = "result_code")
    val result_code: String,
    @Json(name = "guilds")
    val guilds: List<Guild> = emptyList(),
    @Json(name = "error_guilds")
    val error_guilds: List<ErrorGuild> = emptyList()
)
