/*
 * Moshi model of a featured-games payload: the Json annotations map payload keys to properties,
 * and every property has a default that the generated adapter applies when a key is absent.
 * timeStamp and locale implement NetworkCacheables as var properties, so they can be reassigned
 * after construction.
 */
package com.samsung.android.game.gamehome.network.frvr.model

import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true ties this class to FrvrFeaturedResponseJsonAdapter, which Moshi finds by
 * the class name plus the JsonAdapter suffix.
 */
@JsonClass(generateAdapter = true)
data class FrvrFeaturedResponse(
    @field:Json(name = "id") val id: Int = 1,
    @field:Json(name = "updated") val updated: Long = 0L,
    @field:Json(name = "icon_url64") val icon_url64: String = "",
    @field:Json(name = "icon_url72") val icon_url72: String = "",
    @field:Json(name = "icon_url128") val icon_url128: String = "",
    @field:Json(name = "icon_url256") val icon_url256: String = "",
    @field:Json(name = "icon_url500") val icon_url500: String = "",
    @field:Json(name = "engaged") val engaged: Boolean = false,
    @field:Json(name = "games") val games: List<FrvrGame> = listOf(),
    override var timeStamp: Long = 0L,
    override var locale: String = ""
) : NetworkCacheables
