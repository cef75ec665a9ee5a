/*
 * Observable state for recent games. It holds a hide-play-time flag that starts false and a game
 * list that starts null until loaded.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

import androidx.lifecycle.MutableLiveData

class RecentGamesContentItem {
    var isHidePlayTimeEnabled = MutableLiveData(false)
    var recentGameItemList = MutableLiveData<List<RecentGameItem>>(null)
}
