/*
 * Wraps a single GroupInfo in a type of its own for the ranking games item.
 */
package com.samsung.android.game.gamehome.ui.main.detail

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo

class RankingGames(
    val group: GroupInfo
)
