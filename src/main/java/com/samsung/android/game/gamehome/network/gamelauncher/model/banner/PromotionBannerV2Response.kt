/*
 * Describes the JSON body of a promotion banner response for Moshi, whose generated adapters map
 * the snake_case keys onto the nested data classes below. Every field has a default, so a key
 * missing from the payload yields an empty string, an empty list, zero, false or a default-built
 * child object instead of failing the parse. The response carries two separate lists: plain
 * banners that point at target games, and live-ops promotions that each wrap one game record.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id, timeStamp and locale have no Json name, so the adapter matches them by their Kotlin names;
 * because they are var, they can also be set after parsing, and id starts at 1 when absent.
 */
@JsonClass(generateAdapter = true)
data class PromotionBannerV2Response(

    @field:Json(name = "result_code") override val resultCode: String = "",

    @field:Json(name = "promotion_banners") val promotionBanners: List<PromotionBanner> = emptyList(),

    @field:Json(name = "live_ops_promotions") val liveOpsPromotions: List<LiveOpsPromotion> = emptyList(),

    var id: Int = 1,

    override var timeStamp: Long = 0L,

    override var locale: String = ""
) : GameLauncherResponseHeader, NetworkCacheables {


    @JsonClass(generateAdapter = true)
    data class PromotionBanner(

        @Json(name = "title") val title: String = "",

        @Json(name = "banner_id") val bannerId: String = "",

        @Json(name = "banner_image_url") val bannerImageUrl: String = "",

        @Json(name = "link") val link: String = "",

        @Json(name = "target_game_infos") val targetGameInfos: List<TargetGameInfo> = emptyList()
    ) {
        /**
         * One banner may target several games, each identified by a numeric store id plus a
         * package id.
         */
        @JsonClass(generateAdapter = true)
        data class TargetGameInfo(

            @Json(name = "store_id") val storeId: Int = 0,

            @Json(name = "package_id") val packageId: String = ""
        )
    }


    /**
     * validFrom and validTo stay raw strings here, and nothing in these classes parses them as
     * dates.
     */
    @JsonClass(generateAdapter = true)
    data class LiveOpsPromotion(

        @Json(name = "title") val title: String = "",

        @Json(name = "content_id") val contentId: String = "",

        @Json(name = "promotion_type") val promotionType: String = "",

        @Json(name = "promotion_id") val promotionId: String = "",

        @Json(name = "valid_from") val validFrom: String = "",

        @Json(name = "valid_to") val validTo: String = "",

        @Json(name = "game") val game: Game = Game()
    ) {
        /**
         * When a promotion omits its game, this whole record defaults to an all-empty instance;
         * cacheData is read from the is_cache_data key.
         */
        @JsonClass(generateAdapter = true)
        data class Game(

            @Json(name = "item_id") val itemId: String = "",

            @Json(name = "content_id") val contentId: String = "",

            @Json(name = "package_id") val packageId: String = "",

            @Json(name = "title") val title: String = "",

            @Json(name = "company") val company: String = "",

            @Json(name = "icon_url") val iconUrl: String = "",

            @Json(name = "orientation") val orientation: String = "",

            @Json(name = "enable_iap") val enableIap: Boolean = false,

            @Json(name = "hero_image_url") val heroImageUrl: String = "",

            @Json(name = "image_urls") val imageUrls: ImageUrls = ImageUrls(),

            @Json(name = "restricted_age") val restrictedAge: Int = 0,

            @Json(name = "is_cache_data") val cacheData: Boolean = false,

            @Json(name = "game_type") val gameType: String = ""
        ) {
            @JsonClass(generateAdapter = true)
            data class ImageUrls(

                @Json(name = "portrait") val portrait: String = "",

                @Json(name = "landscape") val landscape: String = ""
            )
        }
    }
}
