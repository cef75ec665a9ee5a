/*
 * Callbacks for starting a game item or opening its detail screen.
 */
package com.samsung.android.game.gamehome.ui.history.playtime

import com.samsung.android.game.gamehome.data.db.entity.GameItem

interface PlayTimeNavigator {
    fun onStartGame(item: GameItem)
    fun onStartDetail(item: GameItem)
}
