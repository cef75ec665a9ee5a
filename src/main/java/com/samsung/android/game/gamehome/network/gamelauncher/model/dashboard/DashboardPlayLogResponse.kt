package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DashboardPlayLogResponse for dashboard data
 */
@JsonClass(generateAdapter = true)
data class DashboardPlayLogResponse(
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "period")
    val period: String = "",
    @Json(name = "details")
    val playLogList: List<PlayLog> = emptyList()
) : GameLauncherResponseHeader
