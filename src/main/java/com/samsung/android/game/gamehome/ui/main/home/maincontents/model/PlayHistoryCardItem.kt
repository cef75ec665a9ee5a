/*
 * Holds play-history card state: a new-badge flag that starts false and an untyped item list that
 * stays null until set.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

import androidx.lifecycle.MutableLiveData

class PlayHistoryCardItem {

    val isNeedToShowNewBadge = MutableLiveData<Boolean>(false)
    val playHistoryItemList = MutableLiveData<List<Any>>(null)
}
