/*
 * Model for recent group games: result_code is required, while pkg_name and groups default to
 * empty when absent. timeStamp and locale belong to NetworkCacheables, carry no @Json names and
 * are var, so they can be changed after construction.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

@JsonClass(generateAdapter = true)
data class RecentGroupGameResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "pkg_name") var packageName: String = "",
    @Json(name = "groups") val groupGameList: List<GroupInfo> = emptyList(),
    override var timeStamp: Long = 0L,
    override var locale: String = ""
) : GameLauncherResponseHeader, NetworkCacheables
