/*
 * Server reply holding only the result code, read from and written to the JSON key result_code.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAcceptanceResponse(@Json(name = "result_code") override val resultCode: String) : GameLauncherResponseHeader
