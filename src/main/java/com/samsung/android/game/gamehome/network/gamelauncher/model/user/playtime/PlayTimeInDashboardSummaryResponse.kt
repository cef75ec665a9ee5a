/*
 * Describes the JSON body of a dashboard play-time summary for Moshi to parse: a result code,
 * today's game count and total play time, a device id, a package list and recently played games,
 * each read into a nested record. Every property has a default, so a key missing from the JSON
 * yields that default instead of failing the parse.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * resultCode overrides the header type's property, so this response can be passed wherever a
 * GameLauncherResponseHeader is expected.
 */
@JsonClass(generateAdapter = true)
data class PlayTimeInDashboardSummaryResponse(
    @Json(name = "result_code")
    override val resultCode: String = "",
    @Json(name = "today_game_count")
    val todayGameCount: Int = 0,
    @Json(name = "today_total_play_time")
    val todayTotalPlayTime: Int = 0,
    @Json(name = "device_id")
    val deviceId: String = "",
    @Json(name = "cloud_game_package_list")
    val ipGamePackageList: List<String> = emptyList(),
    @Json(name = "recent")
    val recentGameList: List<RecentGame> = emptyList()
) : GameLauncherResponseHeader {

    /**
     * Keys here are camelCase, unlike the outer snake_case ones. A nullable field such as
     * packageId stays "" when its key is absent but becomes null when the JSON sends null.
     */
    @JsonClass(generateAdapter = true)
    data class RecentGame(
        @Json(name = "gameType")
        val gameType: GameType = GameType.INSTALLATION,
        @Json(name = "itemId")
        val itemId: String = "",
        @Json(name = "contentId")
        val contentId: String = "",
        @Json(name = "packageId")
        val packageId: String? = "",
        @Json(name = "title")
        val title: String = "",
        @Json(name = "link")
        val link: String? = "",
        @Json(name = "company")
        val company: String = "",
        @Json(name = "genre")
        val genre: String? = "",
        @Json(name = "iconUrl")
        val iconUrl: String = "",
        @Json(name = "orientation")
        val orientation: String = "",
        @Json(name = "enableIap")
        val enableIap: Boolean = true,
        @Json(name = "ppUrl")
        val ppUrl: String? = "",
        @Json(name = "heroImageUrl")
        val heroImageUrl: String? = "",
        @Json(name = "restrictedAge")
        val restrictedAge: Int = 0,
        @Json(name = "isCacheData")
        val isCacheData: Boolean = true,
        @Json(name = "lastPlayTime")
        val lastPlayTime: Long? = 0L,
        @Json(name = "totalPlayTime")
        val totalPlayTime: Long? = 0L
    )
}
