/*
 * Models a response that carries a list of videos plus paging data (requestKey, nextKey,
 * totalNumber), and it can be cached through its timeStamp and locale fields.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instant

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantGameVideoResponse(

    @Json(name="result_code")
    override val resultCode:    String,

    @Json(name="id")
    var id: String = "",

    @Json(name="requestKey")
    val requestKey: String = "",

    @Json(name="nextKey")
    val nextKey: String = "",

    @Json(name="requestKeyExpiredTopRanked")
    val requestKeyExpiredTopRanked: Boolean = false,

    @Json(name="totalNumber")
    val totalNumber: Int = 0,

    @Json(name="videos")
    var videoList: List<YoutubeVideo> = emptyList(),

    override var timeStamp: Long = 0L,
    override var locale:    String = ""

) : GameLauncherResponseHeader, NetworkCacheables
