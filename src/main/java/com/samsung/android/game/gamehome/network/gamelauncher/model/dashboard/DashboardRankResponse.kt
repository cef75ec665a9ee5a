/*
 * Holds the dashboard rank reply: the shared result code plus one required rank item, read from
 * result_code and rank_item by a generated Moshi adapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardRankResponse(
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "rank_item")
    val rankItem: RankItem
) : GameLauncherResponseHeader
