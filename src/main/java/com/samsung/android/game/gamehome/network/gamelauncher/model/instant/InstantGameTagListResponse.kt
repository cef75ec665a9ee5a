/*
 * Holds a tag-list response read through Moshi: result_code and tags come from the JSON body,
 * while id, timeStamp and locale are mutable fields with defaults. The class implements the header
 * and cache interfaces through resultCode, timeStamp and locale.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instant

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantGameTagListResponse(
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "tags")
    val tagList: List<Tag> = listOf(),
    var id: Int = 1,
    override var timeStamp: Long = 0,
    override var locale: String = ""
) : GameLauncherResponseHeader, NetworkCacheables {

    /**
     * Each text field of a tag defaults to an empty string when absent, but gamesCount has no
     * default, so every tag must carry it.
     */
    @JsonClass(generateAdapter = true)
    data class Tag(
        @Json(name = "id")
        val id: String = "",
        @Json(name = "title")
        val title: String = "",
        @Json(name = "video_thumbnail_url")
        val videoThumbnailUrl: String = "",
        @Json(name = "video_landscape_thumbnail_url")
        val videoLandscapeThumbnailUrl: String = "",
        @Json(name = "games_count")
        val gamesCount: Int
    )
}
