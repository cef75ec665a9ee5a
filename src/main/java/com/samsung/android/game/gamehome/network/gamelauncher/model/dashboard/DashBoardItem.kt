/*
 * Holds one dashboard statistic entry: the stat fields, a rank and the game's identity, with each
 * snake_case JSON key mapped to a property. Every property has a default, so an entry can be built
 * when keys are missing.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DashBoardItemJsonAdapter is paired with this class. When game_type is absent, gameType falls
 * back to GameType.INSTALLATION.
 */
@JsonClass(generateAdapter = true)
data class DashBoardItem(
    @Json(name = "stat_type")
    val statType: String = "",

    @Json(name = "stat_data")
    val statData: String = "",

    @Json(name = "stat_data_unit")
    val statDataUnit: String = "",

    @Json(name = "stat_date")
    val statDate: String = "",

    @Json(name = "rank")
    val rank: Int = 0,

    @Json(name = "game_name")
    val name: String = "",

    @Json(name = "game_package_name")
    val packageName: String = "",

    @Json(name = "game_icon_url")
    val iconUrl: String = "",

    @Json(name = "genre")
    val genre: String = "",

    @Json(name = "game_type")
    val gameType: GameType = GameType.INSTALLATION,

    @Json(name = "game_id")
    val gameId: String = ""
)
