/*
 * Describes one game entry and maps each snake_case JSON key to a property.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All twelve properties are non-nullable and have no defaults, so each must be supplied when a
 * Game is built. videoUrls and videoThumbnails hold nested objects rather than strings.
 */
@JsonClass(generateAdapter = true)
data class Game(
    @Json(name = "item_id")
    val itemId: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "link")
    val link: String,
    @Json(name = "company")
    val company: String,
    @Json(name = "genre")
    val genre: String,
    @Json(name = "icon_url")
    val iconUrl: String,
    @Json(name = "orientation")
    val orientation: Int,
    @Json(name = "video_urls")
    val videoUrls: VideoUrls,
    @Json(name = "video_thumbnails")
    val videoThumbnails: VideoThumbnails,
    @Json(name = "privacy_policy")
    val privacyPolicy: String,
    @Json(name = "create_date")
    val createDate: Long,
    @Json(name = "enable_iap")
    val enableIap: Boolean
)
