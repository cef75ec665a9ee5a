/*
 * Response model for deleting dashboard play log entries; it carries only the result_code header
 * field required by GameLauncherResponseHeader.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteDashboardPlayLogResponse(
    @Json(name = "result_code")
    override val resultCode: String
) : GameLauncherResponseHeader
