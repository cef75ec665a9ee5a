/*
 * Models a user-scores reply for Moshi: header fields (result code, timestamp, locale), an id, a
 * read-badge flag and a list of per-game scores. Every field except resultCode has a default, so
 * keys absent from the JSON fall back to it.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserScoresResponse(
    @Json(name = "result_code")
    override val resultCode: String,
    override var timeStamp: Long = 0,
    override var locale: String = "",
    var id: Int = 1,
    @Json(name = "scores")
    val scoreList: List<Score> = listOf(),
    var isReadBadge: Boolean = false
) : GameLauncherResponseHeader, NetworkCacheables {
    @JsonClass(generateAdapter = true)
    data class Score(
        @Json(name = "content_id")
        val contentId: String = "",
        @Json(name = "link")
        val link: String = "",
        @Json(name = "score")
        val score: Double = 0.0,
        @Json(name = "unit")
        val unit: String = "",
        @Json(name = "game_name")
        val gameName: String = "",
        @Json(name = "percentile")
        val percentile: Int = 0,
        @Json(name = "icon_url")
        val iconUrl: String = "",
        @Json(name = "badge")
        val badge: Int = 0,
        @Json(name = "next_percentile")
        val nextPercentile: Int = 0,
        @Json(name = "next_score")
        val nextScore: Double = 0.0,
        var isUpdated: Boolean = false
    )
}
