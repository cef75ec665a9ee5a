/*
 * Two navigation callbacks for a GameItem: start the game from an anchor view, or open its detail.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.playtime

import android.view.View

import com.samsung.android.game.gamehome.data.db.entity.GameItem

interface PlayTimeNavigator {
    fun onStartGame(item: GameItem, anchorView: View)

    fun onStartDetail(item: GameItem)

}
