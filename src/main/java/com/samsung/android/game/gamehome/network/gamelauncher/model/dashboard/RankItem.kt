package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import rx.Json
import rx.JsonClass

/**
 * Both fields have defaults, so either key may be missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class RankItem(
    @Json(name = "rank_type") val rankType: String = "",
    @Json(name = "items") val dashBoardItemList: List<DashBoardItem> = listOf()
)
