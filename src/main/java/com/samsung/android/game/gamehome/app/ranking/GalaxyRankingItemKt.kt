/*
 * Wraps a GroupGameInfo in a GalaxyRankingItem with the given group title and page flag.
 */
package com.samsung.android.game.gamehome.app.ranking

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo

fun GroupGameInfo.toGalaxyRankingItem(groupTitle: String, isInVariousThemePage: Boolean) =
    GalaxyRankingItem(this, groupTitle, isInVariousThemePage)
