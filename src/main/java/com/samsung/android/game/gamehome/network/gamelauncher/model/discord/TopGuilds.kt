/*
 * Holds one guild entry parsed from JSON, plus the timeStamp and locale fields required by
 * NetworkCacheables, which default to 0 and "" when the JSON omits them.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.discord

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

@JsonClass(generateAdapter = true)
data class TopGuilds(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "description") val description: String = "",
    @Json(name = "approximate_presence_count") val guild_approximate_presence_count: Int,
    @Json(name = "approximate_member_count") val guild_approximate_member_count: Int,
    override var timeStamp: Long = 0,
    override var locale: String = ""
) :
    NetworkCacheables {
    /**
     * Computed from id and icon on each read; nothing is stored, and TopGuildsJsonAdapter does not
     * write it.
     */
    val iconUri: String
        get() = "https://cdn.discordapp.com/icons/$id/$icon.png"

    /**
     * Returns the member count field unchanged; like presenceCount it is only a read-only alias
     * and is not serialized.
     */
    val memberCount: Int
        get() = guild_approximate_member_count
    val presenceCount: Int
        get() = guild_approximate_presence_count
}
