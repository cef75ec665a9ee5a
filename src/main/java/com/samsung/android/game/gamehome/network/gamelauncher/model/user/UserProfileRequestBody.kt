/*
 * Request body serialized with keys image_id, nickname and reset, where reset is false unless set.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileRequestBody(
    @Json(name = "image_id")
    var imageId: String,
    @Json(name = "nickname")
    var nickname: String,
    @Json(name = "reset")
    var reset: Boolean = false
)
