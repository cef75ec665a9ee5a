package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import rx.Json
import rx.JsonClass

/**
 * resultCode has no default, so result_code must be present.
 */
@JsonClass(generateAdapter = true)
data class DeleteUserDataResponse(
    @Json(name = "result_code")
    override val resultCode: String,
) : GameLauncherResponseHeader
