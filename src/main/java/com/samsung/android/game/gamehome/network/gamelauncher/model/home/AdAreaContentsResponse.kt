/*
 * Describes the ad-area payload that Moshi parses through generated adapters. The response holds a
 * result code and a list of areas. Each area's type code says whether its banner list or its stub
 * list applies. Banners and stubs nest inside their area, and each has small predicates that
 * compare server codes ignoring case. Keys with defaults may be missing from the JSON, while
 * non-null keys without defaults must be present.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.Image
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion

/**
 * When ad_area is missing, adAreaList is an empty list, so callers can loop over it without a null
 * check.
 */
@JsonClass(generateAdapter = true)
data class AdAreaContentsResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "ad_area") val adAreaList : List<AdItem> = emptyList(),
) : GameLauncherResponseHeader {


    @JsonClass(generateAdapter = true)
    data class AdItem(
        @Json(name = "area_id") val areaId: String = "",
        @Json(name = "type") val type: String,
        @Json(name = "version_date") val versionDate: String = "",
        @Json(name = "impression_opt") val impressionOption: String = "",

        // for area type is stub
        @Json(name = "stubs") var stubList : List<Stub> = emptyList(),

        // for area type is banner
        @Json(name = "banner_ads") val bannerList : List<Banner> = emptyList(),

        override var timeStamp: Long = 0L,
        override var locale: String = ""
    ): NetworkCacheables {

        // Area Type Related
        fun isBannerType() = type.equals("BA", true)
        /**
         * The match ignores case, so "st" and "ST" both count. A type other than BA or ST makes
         * both this check and isBannerType false.
         */
        fun isStubType() = type.equals("ST", true)

        /**
         * Only "R", in either case, asks for rotation; the empty default means no rotation.
         */
        fun needRotation(): Boolean = impressionOption.equals("R", true)


        /**
         * When their keys are missing, bannerGameType falls back to "SINGLE" and linkType to "11".
         * type, version_date and priority have no default and must be sent.
         */
        @JsonClass(generateAdapter = true)
        data class Banner(
            @Json(name = "banner_id") val bannerId: String = "",
            @Json(name = "type") val type: String,
            @Json(name = "banner_game_type") val bannerGameType: String = "SINGLE",
            @Json(name = "impression_type") val impressionType: String = "",
            @Json(name = "logKey") val logKey: String = "",
            @Json(name = "version_date") val versionDate: String,
            @Json(name = "link") val link: String = "",
            @Json(name = "link_type") val linkType: String = "11",
            @Json(name = "description") val description: String = "",
            @Json(name = "priority") val priority: String,
            @Json(name = "image") val bannerImage: Image?,
            @Json(name = "multi_games") val multiGamesList: List<String> = emptyList(),
            @Json(name = "game_id") val gameId: String = "",
            @Json(name = "pkg_name") val packageName: String = "",
            @Json(name = "strategy_pkg_name") val strategyPackageName: String = "",
            @Json(name = "icon_image") val iconImage: Image?,
        ) {
            // Priority Related
            fun isHighPriority() = priority.equals("H", true)

            // Type Related
            // For Banner Type
            fun isIconTextType() = type.equals(BANNER_TYPE_ICON_TEXT, true)
            // A banner whose type matches neither constant is neither icon-text nor image-only, so
            // both checks return false.
            fun isImageOnlyType() = type.equals(BANNER_TYPE_IMAGE_ONLY, true)

            // Will not appear in banner area if installation completed
            fun shouldRemoveAfterInstallation() = impressionType.equals("1", true)

            // The codes are private, so other classes can test a banner type only through the
            // predicates above.
            companion object {
                // For Banner Type
                private const val BANNER_TYPE_ICON_TEXT = "C"
                private const val BANNER_TYPE_IMAGE_ONLY = "B"
            }
        }

        /**
         * Stub requires more fields than Banner. image, pkg_name, game_name and icon_image are
         * non-null with no default; only promotionInfo may be null.
         */
        @JsonClass(generateAdapter = true)
        data class Stub(
            @Json(name = "stub_id") val stubId: String = "",
            @Json(name = "logKey") val logKey: String = "",
            @Json(name = "version_date") val versionDate: String,
            @Json(name = "priority") val priority: String,
            @Json(name = "link_type") val linkType: String = "11",
            @Json(name = "link") val link: String = "",
            @Json(name = "image") val descriptionImage: DescriptionImage,
            @Json(name = "game_id") val gameId: String = "",
            @Json(name = "pkg_name") val packageName: String,
            @Json(name = "strategy_pkg_name") val strategyPackageName: String = "",
            @Json(name = "game_name") val gameName: String,
            @Json(name = "icon_image") val iconImage: Image,
            @Json(name = "promotion") val promotionInfo: Promotion?
        ) {
            // Priority Related
            fun isHighPriority() = priority.equals("H", true)

            /**
             * url is required. width falls back to -1 when absent, which keeps a missing width
             * apart from a real width of 0.
             */
            @JsonClass(generateAdapter = true)
            data class DescriptionImage(
                @Json(name = "image") val url: String,
                @Json(name = "image_date") val imageDate: String = "",
                @Json(name = "bg_color") val bgColor: String = "",
                @Json(name = "width") val width: Int = -1,
            )
        }
    }
}
