/*
 * Models a paged list of YouTube videos for one package, with request and next keys, an
 * expired-key flag, a total count and the videos. It also carries timeStamp and locale for
 * NetworkCacheables. These two have no @Json name, so their JSON keys are the property names.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property except resultCode has a default, so result_code is the only key the JSON must
 * contain; packageName, videoList, timeStamp and locale are var and can be reassigned after
 * parsing.
 */
@JsonClass(generateAdapter = true)
class YoutubeMoreResponse(
    @field:Json(
            name = "result_code"
    )
    override val resultCode: String,

    @field:Json(
            name = "pkg_name"
    )
    var packageName  : String = "",

    @field:Json(
            name = "requestKey"
    )
    val requestKey : String = "",

    @field:Json(
            name = "nextKey"
    )
    val nextKey : String = "",

    @field:Json(
            name = "requestKeyExpiredTopRanked"
    )
    val requestKeyExpiredTopRanked : Boolean = false,

    @field:Json(
            name = "totalNumber"
    )
    val totalNumber : Int = 0,

    @field:Json(
            name = "videos"
    )
    var videoList : List<YoutubeVideo> = listOf(),
    override var timeStamp: Long = 0,
    override var locale: String = "",
) : GameLauncherResponseHeader, NetworkCacheables
