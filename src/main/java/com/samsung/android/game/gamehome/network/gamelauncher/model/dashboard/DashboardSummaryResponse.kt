/*
 * Holds the dashboard summary reply. description is read under its own property name and is
 * required, while the other four keys fall back to an empty string or empty lists when absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardSummaryResponse(
    val description: String,
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "period")
    val period: String = "",
    @Json(name = "user_summary")
    val userStatList: List<DashBoardItem> = emptyList(),
    @Json(name = "others_summary")
    val othersStatList: List<DashBoardItem> = emptyList(),
    @Json(name = "rank")
    val rankItemList: List<RankItem> = emptyList()
) : GameLauncherResponseHeader
