/*
 * Moshi data models for a discovery contents response, made of groups of games, with an optional
 * banner image per group. Generated adapters parse the JSON, and the code then classifies each
 * group and banner by comparing short code strings case-insensitively. Fields with no @Json name
 * take their defaults (empty string, zero) whenever the JSON lacks a matching key.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.Image
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

/**
 * resultCode has no default, so the generated adapter fails when it is absent, while a missing
 * "groups" key gives an empty list.
 */
@JsonClass(generateAdapter = true)
data class DiscoveryContentsResponse(
    @Json(name = "result_code")
    override val resultCode: String,

    @Json(name = "groups")
    val groupList: List<Group> = listOf(),

    var genre: String = "",
    var packageName: String = "",

    override var timeStamp: Long = 0,
    override var locale: String = ""
) : GameLauncherResponseHeader, NetworkCacheables {

    /**
     * groupId, groupType and priority are non-null with no default, so a group lacking any of them
     * fails to parse, and a missing groupNum becomes -1.
     */
    @JsonClass(generateAdapter = true)
    data class Group(
        @Json(name = "group_id")
        val groupId: String,

        @Json(name = "group_type")
        val groupType: String,

        @Json(name = "groupNum")
        val groupNum: Int = -1,

        @Json(name = "logKey")
        val logKey: String = "",

        @Json(name = "title")
        val title: String = "",

        @Json(name = "description")
        val description: String = "",

        @Json(name = "priority")
        val priority: String,

        @Json(name = "versionDate")
        val versionDate: String = "",

        @Json(name = "banner_image")
        val bannerImage: BannerImage?,

        @Json(name = "games")
        val gameList: List<GroupGameInfo> = listOf(),

        ) {
        /**
         * bannerType, bannerGameType, versionDate and image must be present; linkType falls back
         * to "11" when omitted.
         */
        @JsonClass(generateAdapter = true)
        data class BannerImage(
            @Json(name = "banner_id")
            val bannerId: String = "",

            @Json(name = "banner_type")
            val bannerType: String,

            @Json(name = "banner_game_type")
            val bannerGameType: String,

            @Json(name = "logKey")
            val logKey: String = "",

            @Json(name = "version_date")
            val versionDate: String,

            @Json(name = "link_type")
            val linkType: String = "11",

            @Json(name = "link")
            val link: String = "",

            @Json(name = "title")
            val title: String = "",

            @Json(name = "description")
            val description: String = "",

            @Json(name = "pkg_name")
            val packageName: String = "",

            @Json(name = "multi_games")
            val multiGamesList: List<String> = listOf(),

            @Json(name = "image")
            val image: Image
        ) {
            /**
             * A bannerType of "01" makes this true; "02" or any other code leaves it false.
             */
            val isImageOnlyType: Boolean
                get() = BANNER_TYPE_IMAGE_ONLY.equals(bannerType, ignoreCase = true)

            /**
             * If bannerType matches neither "01" nor "02", both banner checks return false.
             */
            val isImageTextType: Boolean
                get() = BANNER_TYPE_IMAGE_TEXT.equals(bannerType, ignoreCase = true)

            companion object {
                private const val BANNER_TYPE_IMAGE_ONLY = "01"
                private const val BANNER_TYPE_IMAGE_TEXT = "02"
            }
        }

        /**
         * Any priority other than "H" or "h" counts as not high, including an empty string.
         */
        val isHighPriority: Boolean
            get() = "H".equals(priority, ignoreCase = true)

        /**
         * Each type check tests groupType against a different code, so at most one of them is true
         * for a group; "ba" also matches here because case is ignored.
         */
        val isBannerImageType: Boolean
            get() = "BA".equals(groupType, ignoreCase = true)

        val isRecommendGameType: Boolean
            get() = "RC".equals(groupType, ignoreCase = true)

        val isRelatedGameType: Boolean
            get() = "RG".equals(groupType, ignoreCase = true)

        val isRankingType: Boolean
            get() = "RK".equals(groupType, ignoreCase = true)

        val isCompanyType: Boolean
            get() = "CM".equals(groupType, ignoreCase = true)

        val isGenreType: Boolean
            get() = "GR".equals(groupType, ignoreCase = true)

        val isThemeType: Boolean
            get() = "TH".equals(groupType, ignoreCase = true)

        val isVideoAdType: Boolean
            get() = "VA".equals(groupType, ignoreCase = true)

        /**
         * An unknown code such as "XX" makes every type check false.
         */
        val isIconAdType: Boolean
            get() = "IA".equals(groupType, ignoreCase = true)
    }
}
