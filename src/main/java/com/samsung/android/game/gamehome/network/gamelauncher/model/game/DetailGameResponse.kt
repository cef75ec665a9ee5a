package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import Xa.i_2
import Xa.l_2

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader

@l_2(generateAdapter = true)
data class DetailGameResponse(
    @i_2(name = "result_code")
    override val resultCode: String,

    @i_2(name = "game_detail")
    val gameDetailInfo: GameInfo?,
) : GameLauncherResponseHeader
