/*
 * Describes one video entry, with eight values required in its JSON and four mutable strings
 * outside the constructor.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoItem(
    @Json(name = "title")
    val title: String,

    @Json(name = "videoUrl")
    val videoUrl: String,

    @Json(name = "imageUrl")
    val imageUrl: String,

    @Json(name = "videoId")
    val videoId: String,

    @Json(name = "viewCount")
    val viewCount: Int,

    @Json(name = "channelName")
    val channelName: String,

    @Json(name = "channelImageUrl")
    val channelImageUrl: String,

    @Json(name = "publishDate")
    val publishDate: String
) {
    /**
     * These four start empty and are set after construction; the adapter replaces each one only
     * when its key is present.
     */
    var algoId: String = ""
    var rcuId: String = ""
    var loopBack: String = ""
    var utmInfo: String = ""
}
