/*
 * Holds the detail record for one game, decoded from JSON by Moshi, where every field has a
 * default so a missing key falls back to it. The record also implements NetworkCacheables through
 * its mutable timeStamp and locale. A companion factory builds a placeholder for a package, and
 * two computed properties derive a play-time graph list and a price type from the decoded fields.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.type.PriceType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter at compile time; because each constructor parameter has a
 * default, an absent key keeps that value, e.g. no "orientation" gives "01".
 */
@JsonClass(generateAdapter = true)
data class GameDetail(
    @Json(name = "game_genre") val gameGenre: String = "",
    @Json(name = "package_name") val packageName: String = "",
    @Json(name = "strategy_package_name") val strategyPackageName: String = "",
    @field:Json(name = "link") val link: String = "",
    @field:Json(name = "stats_info") val statsInfo2: StatsInfo2 = StatsInfo2(),
    @Json(name = "title") val title: String = "",
    @Json(name = "content_id") val contentId: String = "",
    @Json(name = "orientation") val orientation: String = "01",
    @field:Json(name = "seller_name") val companyName: String = "",
    @Json(name = "seller_private_policy") val sellerPrivatePolicy: String = "",
    @Json(name = "game_type") val gameType: GameType = GameType.INSTALLATION,
    @Json(name = "iap_support") val iapSupport: Boolean = false,
    @Json(name = "is_free") val isFree: Boolean = false,
    @Json(name = "restricted_age") val restrictedAge: Int = -1,
    @Json(name = "game_grade_description") val gameGradeDescription: String = "",
    @Json(name = "game_grade_image_url") val gameGradeImageUrl: String = "",
    @Json(name = "store_id") val storeId: Int = 0,
    @Json(name = "icon_url") val iconUrl: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "screen_shot_image_urls") val screenShotImageUrls: List<String> = emptyList(),
    @Json(name = "youtube_id") val youtubeId: String = "",
    @Json(name = "youtube_screen_shot_url") val youtubeScreenShotUrl: String = "",
    @Json(name = "rank_infos") val rankInfos: List<RankInfo> = emptyList(),
    @field:Json(name = "link_type") val linkType: String = "11",

    val isEmptyObject: Boolean = false,
    override var timeStamp: Long = 0,
    override var locale: String = ""
) : NetworkCacheables {

    companion object {
        /**
         * Builds a placeholder flagged by isEmptyObject and keyed only by packageName; every other
         * field keeps its default, such as storeId 0 and restrictedAge -1.
         */
        fun createEmptyObject(packageName: String): GameDetail {
            return GameDetail(
                packageName = packageName,
                title = "",
                iconUrl = "",
                isEmptyObject = true
            )
        }
    }

    // Read through statsInfo2 on each access, so it shows the default StatsInfo2 list when
    // "stats_info" was absent.
    val playTimeGraphList: List<StatsInfo2.GalaxyGamerGraph>
        get() = statsInfo2.galaxyGamerGraphList

    val priceType: PriceType
        get() {
            // isFree defaults to false, so a record without "is_free", including the placeholder,
            // reports PAID.
            return if (isFree) PriceType.FREE else PriceType.PAID
        }
}
