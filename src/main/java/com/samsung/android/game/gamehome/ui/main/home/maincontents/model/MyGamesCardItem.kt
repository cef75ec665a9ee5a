/*
 * Holds observable state for the my-games card. The game lists start null until they are loaded,
 * the recent-mode flag starts true, and the mute and priority switches start false.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

import androidx.lifecycle.MutableLiveData

import com.samsung.android.game.gamehome.utility.lifecycle.SafeMutableLiveData

class MyGamesCardItem(
    val isGameMuteSupported: Boolean,
    val isPriorityModeSupported: Boolean) {

    val recentGameItemList = MutableLiveData<List<RecentGameItem?>>(null)
    val libraryGameItemList = MutableLiveData<List<LibraryGameItem>>(null)
    val isMyGamesRecentMode = SafeMutableLiveData(true)

    val gameMuteOn = MutableLiveData<Boolean>(false)

    val priorityModeOn = MutableLiveData<Boolean>(false)
}
