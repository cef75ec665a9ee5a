/*
 * Callbacks that the category view model forwards game launch, detail and empty-list events to.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.category

import android.view.View

import com.samsung.android.game.gamehome.data.db.entity.GameItem

interface CategoryNavigator {
    fun onStartGame(item: GameItem, anchorView: View)
    fun onStartDetail(item: GameItem)
    fun onNoData()
}
