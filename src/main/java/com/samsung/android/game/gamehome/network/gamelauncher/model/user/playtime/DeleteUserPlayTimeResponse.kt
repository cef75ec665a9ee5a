/*
 * Moshi model of the play-time delete response: a required result code and description, plus an
 * update time that may be null or absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteUserPlayTimeResponse(@Json(name = "result_code") val resultCode: String,
                                      @Json(name = "description") val description: String,
                                      @Json(name = "update_time") val updateTime: Long?) {
}
