/*
 * Holds a response's result code and description; both are non-null with no defaults, so both keys
 * must be present.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserStatusResponse(
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "description")
    val description: String
) : GameLauncherResponseHeader
