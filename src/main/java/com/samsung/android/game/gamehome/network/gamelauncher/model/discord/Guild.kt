/*
 * Describes one guild tied to a package: its id, name, icon, presence and member counts and
 * expiry, all as strings, plus a channel list. It also implements NetworkCacheables through
 * timeStamp and locale.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.discord

import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * timeStamp and locale have no JSON names and are mutable; they default to 0 and an empty string.
 */
@JsonClass(generateAdapter = true)
data class Guild(
  @Json(name = "guild_id") val guild_id: String,
  @Json(name = "pkg_name") val pkg_name: String,
  @Json(name = "expires_in") val expiresInAsSeconds: String,
  @Json(name = "guild_name") val guild_name: String,
  @Json(name = "guild_icon") val guild_icon: String,
  @Json(name = "guild_approximate_presence_count") val guild_approximate_presence_count: String,
  @Json(name = "guild_approximate_member_count") val guild_approximate_member_count: String,
  @Json(name = "channels") val channels: List<Channel> = emptyList(),
  override var timeStamp: Long = 0L,
  override var locale: String = ""
) : NetworkCacheables
