package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import rx.Json
import rx.JsonClass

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
