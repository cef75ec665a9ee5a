/*
 * Callbacks the category view model uses to close the screen or start games.
 */
package com.samsung.android.game.gamehome.ui.history.category

import com.samsung.android.game.gamehome.data.db.entity.GameItem

interface CategoryNavigator {

    fun onNoData()
    fun onStartGame(item: GameItem)
    fun onStartDetail(item: GameItem)
}
