/*
 * Holds one rank type with its dashboard items; each field defaults to empty when absent from
 * JSON.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankItem(
    @Json(name = "rank_type") val rankType: String = "",
    @Json(name = "items") val dashBoardItemList: List<DashBoardItem> = listOf()
)
