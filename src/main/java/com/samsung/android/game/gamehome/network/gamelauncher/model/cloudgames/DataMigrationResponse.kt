/*
 * Holds the result of a data migration request, decoded by a generated Moshi adapter: result_code
 * is required, description is nullable with no default, and data_url and token default to null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.cloudgames

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataMigrationResponse(
    @field:Json(name = "result_code")
    override val resultCode: String,
    @field:Json(name = "description")
    val description: String?,
    @field:Json(name = "data_url")
    val dataUrl: String? = null,
    @field:Json(name = "token")
    val token: String? = null
) : GameLauncherResponseHeader
