/*
 * Holds one video entry, each JSON key mapped by @Json to a property with an empty or zero
 * default, so absent keys still yield a complete object.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "video_id")
    val videoId: String = "",
    @Json(name = "video_title")
    val videoTitle: String = "",
    @Json(name = "video_url")
    val videoUrl: String = "",
    @Json(name = "video_image_url")
    val videoImageUrl: String = "",
    @Json(name = "video_view_count")
    val videoViewCount: Int = 0,
    @Json(name = "video_publish_date")
    val videoPublishDate: String = "",
    @Json(name = "channel_name")
    val channelName: String = "",
    @Json(name = "channel_image_url")
    val channelImageUrl: String = ""
) {
    var utmInfo = ""
}
