/*
 * Models the top popular guilds reply: a required result code, an optional expiry string, and a
 * guild list that defaults to empty.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.discord

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscordTopPopularGuildsResponse(

    @Json(name = "result_code")
    val result_code: String,
    @Json(name = "expires_in")
    val expires_in: String?,
    @Json(name = "guilds")
    val guilds: List<TopGuilds> = emptyList()
)
