/*
 * Holds only the required result_code of a delete migration response, decoded through a
 * Moshi-generated adapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.cloudgames

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteMigrationResponse(
    @field:Json(name = "result_code")
    val resultCode: String
)
