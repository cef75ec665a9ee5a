/*
 * Per-package error entry that pairs a package name with its expiry, held as a string.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.discord

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorGuild(
  @Json(name = "pkg_name") val pkg_name: String,
  @Json(name = "expires_in") val expiresInAsSeconds: String
)
