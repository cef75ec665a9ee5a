/*
 * Declares the navigation targets of the play-history screen; PlayHistoryActivity implements each
 * one by starting the matching activity, with two category overloads.
 */
package com.samsung.android.game.gamehome.ui.history

import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.model.Genre

interface PlayHistoryNavigator {
    fun onStartPlayTime()
    fun onStartDetail(item: GameItem)
    fun onStartCategory(genre: Genre)
    fun onStartCategory(favoriteGenreList: List<String>)
}
