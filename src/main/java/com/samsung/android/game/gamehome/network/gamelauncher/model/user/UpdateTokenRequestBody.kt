/*
 * Request body holding a guid, access token and API server URL, all required and serialized under
 * snake_case keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTokenRequestBody(
    @Json(name = "guid") var guid: String,
    @Json(name = "access_token") var accessToken: String,
    @Json(name = "api_server_url") var apiServerUrl: String
)
