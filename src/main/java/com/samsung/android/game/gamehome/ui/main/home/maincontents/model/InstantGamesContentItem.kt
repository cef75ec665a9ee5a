/*
 * Observable state for the instant-games content. The list of game items has no value until one is
 * set. The network state stream stays null until it is assigned.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class InstantGamesContentItem {
    var instantGameItemList: MutableLiveData<List<InstantGameItem>> = MutableLiveData()
    var networkState: LiveData<Unit>? = null
}
