/*
 * Declares one game entry parsed from JSON, mapping snake_case keys onto properties that each
 * carry a default, so an absent key yields an empty string, false, zero or the INSTALLATION game
 * type.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter at compile time; only gameType and the two play-time fields
 * accept an explicit JSON null, while null for any other field fails parsing.
 */
@JsonClass(generateAdapter = true)
data class Game(
    @Json(name = "item_id")
    val itemId: String = "",
    @Json(name = "content_id")
    val contentId: String = "",
    @Json(name = "package_id")
    val packageId: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "company")
    val company: String = "",
    @Json(name = "icon_url")
    val iconUrl: String = "",
    @Json(name = "orientation")
    val orientation: String = "",
    @Json(name = "enable_iap")
    val enableIap: Boolean = false,
    @Json(name = "hero_image_url")
    val heroImageUrl: String = "",
    @Json(name = "image_urls")
    val imageUrls: ImageUrls = ImageUrls(),
    @Json(name = "video_urls")
    val videoUrls: VideoUrls = VideoUrls(),
    @Json(name = "link")
    val link: String = "",
    @Json(name = "genre")
    val genre: String = "",
    @Json(name = "pp_url")
    val ppUrl: String = "",
    @Json(name = "restricted_age")
    val restrictedAge: Int = 0,
    @Json(name = "is_cache_data")
    val cacheData: Boolean = false,
    @Json(name = "game_type")
    val gameType: GameType? = GameType.INSTALLATION,
    @Json(name = "last_play_time") var lastPlayTime: Long? = 0L,
    @Json(name = "total_play_time") var totalPlayTime: Long? = 0L,
) {
    /**
     * Because these two are declared in the body, data class equals, hashCode, copy and toString
     * ignore them, so copy() resets them to their defaults.
     */
    var utmInfo: String = ""
    var hasMeta: Boolean = true
}
