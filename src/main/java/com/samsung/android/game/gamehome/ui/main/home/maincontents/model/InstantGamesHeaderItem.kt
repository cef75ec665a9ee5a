/*
 * Observable header state holding a title and a recommend id. Both have no value until one is set.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

import androidx.lifecycle.MutableLiveData

class InstantGamesHeaderItem {
    var title: MutableLiveData<String> = MutableLiveData()
    var instantGamesRecommendId: MutableLiveData<String> = MutableLiveData()
}
