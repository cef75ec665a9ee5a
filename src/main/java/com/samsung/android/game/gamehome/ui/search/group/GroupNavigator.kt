/*
 * Callback that opens the detail screen for one group game.
 */
package com.samsung.android.game.gamehome.ui.search.group

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo

interface GroupNavigator {
    fun startDetail(game: GroupGameInfo)
}
