/*
 * Holds a package's group list from the game launcher, read by a generated Moshi adapter; it also
 * implements NetworkCacheables, whose timeStamp and locale default to 0 and empty.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.squareup.moshi.Json as i_2
import com.squareup.moshi.JsonClass as l_2

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

@l_2(generateAdapter = true)
data class DetailGroupGameResponse(
    @i_2(name = "result_code")
    override val resultCode: String,

    @i_2(name = "pkg_name")
    var packageName: String = "",

    @i_2(name = "groups")
    val groupGameList: List<GroupInfo> = listOf(),

    override var timeStamp: Long = 0L,
    override var locale: String = ""
) : GameLauncherResponseHeader, NetworkCacheables
