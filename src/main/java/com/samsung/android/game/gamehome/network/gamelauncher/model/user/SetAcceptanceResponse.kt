/*
 * Holds the required, non-null result_code string of a response as the resultCode property that
 * GameLauncherResponseHeader declares.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetAcceptanceResponse(
    @field:Json(name = "result_code")
    override val resultCode : String
) : GameLauncherResponseHeader
