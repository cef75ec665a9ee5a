/*
 * Callbacks the play history screen uses to open play time, category, or game detail screens.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile

import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.model.Genre

interface PlayHistoryNavigator {

    fun onStartPlayTime()

    fun onStartCategory(genre: Genre)

    fun onStartCategory(favoriteGenreList: List<String>)

    fun onStartDetail(item: GameItem)
    
}
