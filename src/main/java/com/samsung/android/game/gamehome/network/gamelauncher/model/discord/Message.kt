/*
 * Holds one chat message read from JSON; edited_timestamp may be null, and attachments becomes an
 * empty list when its key is absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.discord

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "id") val id: String,
    @Json(name = "content") val content: String,
    @Json(name = "timestamp") val timestamp: String,
    @Json(name = "edited_timestamp") val edited_timestamp: String?,
    @Json(name = "author") val author: Author,
    @Json(name = "attachments") val attachments: List<Attachments> = emptyList()
)
