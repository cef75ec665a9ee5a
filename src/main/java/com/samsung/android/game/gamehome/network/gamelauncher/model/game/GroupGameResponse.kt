/*
 * Models a group game reply: a required result_code string that overrides the
 * GameLauncherResponseHeader property, and a nullable group.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupGameResponse(
    @field:Json(name = "result_code") override val resultCode: String,
    @field:Json(name = "group") val group: GroupInfo?
) : GameLauncherResponseHeader
