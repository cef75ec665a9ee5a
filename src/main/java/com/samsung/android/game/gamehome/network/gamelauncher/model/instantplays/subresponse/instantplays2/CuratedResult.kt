/*
 * Holds one curated instant-play payload read through Moshi: ipUserType, rankedList and
 * categoryList must be present, while videoList falls back to an empty list when its key is
 * absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.IpUserType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CuratedResult(
    @Json(name = "ipUserType")
    val ipUserType: IpUserType,

    @Json(name = "rankedList")
    val rankedList: List<Ranked>,

    @Json(name = "videoList")
    val videoList: List<Video> = emptyList(),

    @Json(name = "categoryList")
    val categoryList: List<Category>
)
