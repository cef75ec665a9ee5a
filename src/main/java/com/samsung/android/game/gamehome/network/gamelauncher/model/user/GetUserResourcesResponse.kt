/*
 * Holds a response's result code and its list of user resources; the list is empty when the
 * resources key is absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserResourcesResponse(
    @field:Json(name = "result_code")
    override val resultCode: String,
    @field:Json(name = "resources")
    val userResourceList: List<UserResource> = listOf()
) : GameLauncherResponseHeader
