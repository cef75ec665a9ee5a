/*
 * Describes one instant game as parsed from JSON by Moshi, with a default for every property so
 * absent keys still yield an object. It implements NetworkCacheables through the mutable timeStamp
 * and locale, which carry no JSON name. Publisher details sit in the nested Meta type.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instant

import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fills each absent key from its constructor default.
 */
@JsonClass(generateAdapter = true)
data class InstantGameDetail(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "icon_url") val iconUrl: String = "",
    @Json(name = "company") val company: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "orientation") val orientation: String = "01",
    @Json(name = "genre") val genre: String = "",
    @Json(name = "has_video") val hasVideo: Boolean = false,
    @Json(name = "video_url") val videoUrl: String = "",
    @Json(name = "video_thumbnail_url") val videoThumbnailUrl: String = "",
    @Json(name = "video_landscape_url") val videoLandscapeUrl: String = "",
    @Json(name = "video_landscape_thumbnail_url") val videoLandscapeThumbnailUrl: String = "",
    @Json(name = "meta") var meta: Meta? = null,
    @Json(name = "shortcut_suggestion_time") val shortcutSuggestionTime: List<Int> = emptyList(),
    override var timeStamp: Long = 0L,
    override var locale: String = ""
) : NetworkCacheables {

    /**
     * The getter keeps this fixed name for Java callers. Every ".mp4" becomes "_640X360.mp4", so
     * "v/clip.mp4" gives "v/clip_640X360.mp4". A URL without ".mp4", or an empty one, is returned
     * unchanged.
     */
    @get:JvmName("getResizedVideoLandscapeUrl")
    val resizedVideoLandscapeUrl: String
        get() = videoLandscapeUrl.replace(".mp4", "_640X360.mp4")

    /**
     * Meta gets its own generated adapter, and each field falls back to an empty string.
     */
    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "version") val version: String = "",
        @Json(name = "company") val company: String = "",
        @Json(name = "update_date") val updateDate: String = "",
        @Json(name = "phone_number") val phoneNumber: String = "",
        @Json(name = "privacy_policy_url") val privacyPolicyUrl: String = ""
    )
}
