/*
 * Select entry for all games. It is marked by the ALL_GAME_PACKAGE_NAME constant instead of a real
 * package and has no icon URL.
 */
package com.samsung.android.game.gamehome.ui.playhistory.selectgame

import android.content.Context
import com.samsung.android.game.gamehome.R

class AllGameSelectItem(context: Context) : PlayHistorySelectItem(
    packageName = ALL_GAME_PACKAGE_NAME,
    gameName = context.getString(R.string.play_history_all_games),
    iconUrl = ""
) {

    companion object {
        const val ALL_GAME_PACKAGE_NAME = "all_game_package_name"
    }
}
