/*
 * Describes the game-detail reply that Moshi builds through a generated adapter: result_code is
 * required, while game_detail maps to a GameInfo that may be null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.squareup.moshi.Json as i_2
import com.squareup.moshi.JsonClass as l_2

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader

@l_2(generateAdapter = true)
data class DetailGameResponse(
    @i_2(name = "result_code")
    override val resultCode: String,

    @i_2(name = "game_detail")
    val gameDetailInfo: GameInfo?,
) : GameLauncherResponseHeader
