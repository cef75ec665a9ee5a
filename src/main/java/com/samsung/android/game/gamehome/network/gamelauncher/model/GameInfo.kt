/*
 * Holds one game's record as read by Moshi from the game launcher's JSON, with defaults for most
 * fields a response may omit, plus the timeStamp and locale that NetworkCacheables needs.
 * Read-only getters derive the price type and pick videos by click count.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import com.samsung.android.game.gamehome.network.gamelauncher.model.type.PriceType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameInfo(
    @Json(name = "pkg_name")
    val packageName: String,

    @Json(name = "strategy_pkg_name")
    val strategyPackageName: String = "",

    @Json(name = "game_id")
    val gameId: String = "",

    @Json(name = "game_name")
    val gameName: String,

    @Json(name = "icon_image")
    val iconImage: Image,

    @Json(name = "company")
    val companyName: String = "",

    @Json(name = "link_type")
    val linkType: String = "11",

    @Json(name = "link")
    val link: String = "",

    @Json(name = "is_free")
    val _isFree: String = "", // "Y" means free, "N" means paid

    @Json(name = "game_genre")
    val gameGenre: String = "",

    @Json(name = "videos")
    var videoList: List<YoutubeVideo> = emptyList(),

    @Json(name = "promotion")
    var promotionInfo: Promotion? = null,

    @Json(name = "stats_info")
    val statsInfo: StatsInfo = StatsInfo(),

    val isEmptyObject: Boolean = false,

    override var timeStamp: Long = 0,
    override var locale: String = "",
) : NetworkCacheables {

    companion object {
        /**
         * Builds a placeholder for a package with no data: blank name and icon, and isEmptyObject
         * set to true.
         */
        fun createEmptyObject(packageName: String) =
            GameInfo(
                packageName = packageName,
                gameName = "",
                iconImage = Image(""),
                isEmptyObject = true
            )
    }

    val playTimeGraphList
        get() = statsInfo.playtimeGraphList

    val priceType: PriceType
        get() = when {
            // "y" or "Y" gives FREE; any other value, including the default empty string, falls
            // through to UNKNOWN.
            _isFree.equals("Y", ignoreCase = true) -> PriceType.FREE
            _isFree.equals("N", ignoreCase = true) -> PriceType.PAID
            else -> PriceType.UNKNOWN
        }

    val videoListToShow: List<YoutubeVideo>
        get() = if (videoList.size <= 1) {
            emptyList()
        } else {

            val sortedCandidates = videoList.sortedBy { entry -> entry.clickCount.toInt() }

            // The size check ensures at least two entries, so this takes the two least-clicked;
            // clicks 5, 0, 3 give the videos with 0 and 3.
            sortedCandidates.subList(0, 2)
        }

    val videoToShow: YoutubeVideo?
        get() = videoList.minByOrNull { item -> item.clickCount.toInt() }

    fun isAllVideoClicked() : Boolean {
        // The isNotEmpty check is needed because all() returns true on an empty list.
        return videoList.isNotEmpty() && videoList.all { video ->
            video.clickCount.toInt() != 0
        }
    }

}
