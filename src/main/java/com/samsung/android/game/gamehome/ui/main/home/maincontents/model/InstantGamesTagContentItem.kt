/*
 * Observable list of tag items, which has no value until a list is set.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

import androidx.lifecycle.MutableLiveData

class InstantGamesTagContentItem {
    var instantGamesTagItemList: MutableLiveData<List<InstantGamesTagItem>> = MutableLiveData()
}
