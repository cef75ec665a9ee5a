/*
 * Pairs an on-demand setting reader with an empty-list flag that starts false.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.recentgame.model

import androidx.lifecycle.MutableLiveData

class RecentGameListSwitchItem(val isShowInstantInRecent: () -> Boolean) {

    val isRecentGameListEmpty = MutableLiveData(false)
}
