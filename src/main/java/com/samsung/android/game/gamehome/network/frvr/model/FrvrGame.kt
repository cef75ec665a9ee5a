/*
 * Holds one game record bound to JSON keys; every property except subtitle has a default, so
 * subtitle is the only key a payload must carry.
 */
package com.samsung.android.game.gamehome.network.frvr.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrvrGame(
    @Json(name = "_id")
    val id: Int = 0,
    @Json(name = "engaged")
    val engaged: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "subtitle")
    val subtitle: String,
    @Json(name = "image")
    val image: String = "",
    @Json(name = "banner")
    val banner: String = "",
    @Json(name = "video")
    val video: String = "",
    @Json(name = "path")
    val path: String = "",
    @Json(name = "play_count")
    val playCount: Int = 0
)
