/*
 * Request body holding two required strings, written under the JSON keys "access_token" and
 * "api_server_url".
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.Json as e
import com.squareup.moshi.JsonClass as g

@g(generateAdapter = true)
data class GetSignInRequestBody(
    @e(name = "access_token") var accessToken: String,
    @e(name = "api_server_url") var apiServerUrl: String
)
