/*
 * Models a banner list response decoded by Moshi, with each entry in a nested Banner class. Every
 * property except resultCode has a default, so a payload holding only "result_code" still decodes.
 * The resultCode, timeStamp and locale properties fulfil the GameLauncherResponseHeader and
 * NetworkCacheables interfaces. The id, timeStamp and locale properties have no @Json name, so
 * they are read and written under their own property names.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

@JsonClass(generateAdapter = true)
data class MainBannersResponse (
    @Json(name = "result_code")
    override val resultCode: String,

    @Json(name = "expired_at")
    val expiredAt: String = "",

    @Json(name = "banners")
    val bannerList: List<Banner> = emptyList(),

    var id: Int = 1,
    override var timeStamp: Long = 0L,
    override var locale: String = ""
): GameLauncherResponseHeader, NetworkCacheables {

    /**
     * Each Banner field defaults to an empty string, so a missing key decodes as "" rather than
     * null. loopBack and algorithmId are var, so they can be reassigned after decoding.
     */
    @JsonClass(generateAdapter = true)
    data class Banner(
        @Json(name = "id")
        val id: String = "",
        @Json(name = "position")
        val position: String = "",
        @Json(name = "title")
        val title: String = "",
        @Json(name = "description")
        val description: String = "",
        @Json(name = "type")
        val type: String = "",
        @Json(name = "link_type")
        val linkType: String = "",
        @Json(name = "link")
        val link: String = "",
        @Json(name = "image_url")
        val imageUrl: String = "",
        @Json(name = "video_url")
        val videoUrl: String = "",
        @Json(name = "video_thumbnail_url")
        val videoThumbnailUrl: String = "",
        @Json(name = "loop_back")
        var loopBack: String = "",
        @Json(name = "algorithm_id")
        var algorithmId: String = ""
    )
}
