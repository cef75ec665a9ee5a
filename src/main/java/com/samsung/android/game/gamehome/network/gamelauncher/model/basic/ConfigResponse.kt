/*
 * Moshi-generated adapters turn the launcher config JSON into this response. List fields missing
 * from the payload become empty, while force_update has no default and must be present. Feature
 * lookups scan the features list for an exact name match, and the first match wins, so later
 * duplicates are ignored. The boolean helpers go through isFeatureEnabled, and the numeric getters
 * parse the matched value with toInt.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigResponse(
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "features")
    val features: List<Feature> = emptyList(),
    @Json(name = "non_games")
    val nonGameList: List<NonGame> = emptyList(),
    @Json(name = "partner_apps")
    val partnerAppList: List<PartnerApp> = emptyList(),
    @Json(name = "force_update")
    val forceUpdate: ForceUpdate,
) : GameLauncherResponseHeader {

    fun isFeatureEnabled(featureType: String): Boolean {
        // A name that is absent gives false rather than null.
        return features.firstOrNull { it.name == featureType }?.isEnabled() ?: false
    }

    fun hasFeature(featureType: String): Boolean {
        return features.any { it.name == featureType }
    }

    fun getFeatureStringValue(featureType: String, defaultValue: String): String {
        // The default is used only when no feature has this name; a match whose value is empty
        // returns the empty string.
        return features.firstOrNull { it.name == featureType }?.value ?: defaultValue
    }

    fun isHunEnabled(): Boolean {
        return isFeatureEnabled("Home_HUN OOBE")
    }

    fun isYoutubeAutoPlayEnabled(): Boolean {
        return isFeatureEnabled("Home_Youtube Auto Play")
    }

    fun isSearchEnabled(): Boolean {
        return isFeatureEnabled("Drawer_Search")
    }

    val minimumRecentItemCount: Int?
        get() = features.firstOrNull { it.name == "Home_RecentNum" }?.value?.toInt()

    fun getAdPortion(): Int? {
        return features.firstOrNull { it.name == "AD_Portion" }?.value?.toInt()
    }


    val uploadPlayTimeMaxCount: Int?
        get() = features.firstOrNull { it.name == "Upload Playtime Max Day Count_Time" }?.value?.toInt()

    @JsonClass(generateAdapter = true)
    data class Feature(
        @Json(name = "name")
        val name: String = "",
        @Json(name = "category")
        val category: String = "",
        @Json(name = "order")
        val order: String = "",
        @Json(name = "value")
        val value: String = "",
        @Json(name = "enabled_yn")
        val enabledYn: String = "",
        @Json(name = "options")
        val options: String = ""
    ) {
        // The comparison is case-sensitive, so "y" or "" counts as disabled.
        fun isEnabled() = ("Y" == enabledYn)
    }

    @JsonClass(generateAdapter = true)
    data class ForceUpdate(
        @Json(name = "has_min_version")
        val hasMinVersion: Boolean = false,
        @Json(name = "min_version")
        val minVersion: String? = null,
        @Json(name = "enable_update_on_subpage_deeplink")
        val enableUpdateOnSubpageDeeplink: Boolean = false,
    )

    /**
     * packageName has no default, so an entry without pkg_name makes the generated adapter throw
     * instead of building the response.
     */
    @JsonClass(generateAdapter = true)
    data class NonGame(
        @Json(name = "pkg_name")
        val packageName: String,
        @Json(name = "game_id")
        val gameId: String = "",
        @Json(name = "game_name")
        val gameName: String = "",
    )

    /**
     * As with NonGame, package_id is required, while every other field falls back to an empty
     * string.
     */
    @JsonClass(generateAdapter = true)
    data class PartnerApp(
        @Json(name = "package_id")
        val packageName: String,
        @Json(name = "store_id")
        val storeId: String = "",
        @Json(name = "icon_url")
        val iconUrl: String = "",
        @Json(name = "title")
        val appName: String = "",
        @Json(name ="link")
        val link: String = "",
        @Json(name ="link_type")
        val linkType: String = "",
    )
}
