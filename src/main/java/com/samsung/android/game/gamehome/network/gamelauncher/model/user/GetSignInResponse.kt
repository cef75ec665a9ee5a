/*
 * Sign-in reply model. result_code is required and overrides resultCode from
 * GameLauncherResponseHeader, while guid, expires_in (held in expressIn) and description may be
 * null or absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json as e
import com.squareup.moshi.JsonClass as g

@g(generateAdapter = true)
data class GetSignInResponse(
    @e(name = "result_code") override val resultCode: String,
    @e(name = "guid") val guid: String?,
    @e(name = "expires_in") val expressIn: String?,
    @e(name = "description") val description: String?
) :
    GameLauncherResponseHeader
