/*
 * Holds one video block of a response: two ids, an update date and its items. Each field falls
 * back to an empty default when its key is absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "rcuId")
    val rcuId: String = "",

    @Json(name = "algoId")
    val algoId: String = "",

    @Json(name = "updatedDate")
    val updatedDate: String = "",

    @Json(name = "itemList")
    val videoItemList: List<VideoItem> = emptyList()
)
