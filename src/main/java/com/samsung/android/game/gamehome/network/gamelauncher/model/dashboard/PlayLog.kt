/*
 * Data class for one play-log statistic: its type, a total item, and daily item lists for the user
 * and for others, each of which takes its default when the key is absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import kotlin.collections.emptyList

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayLog(
    @Json(name = "stat_type")
    val statType: String = "",
    @Json(name = "total_item")
    val totalDashBoardItem: DashBoardItem = DashBoardItem(),
    @Json(name = "user_daily_item")
    val userDashBoardItemList: List<DashBoardItem> = emptyList(),
    @Json(name = "others_daily_item")
    val otherDashBoardItemList: List<DashBoardItem> = emptyList()
)
