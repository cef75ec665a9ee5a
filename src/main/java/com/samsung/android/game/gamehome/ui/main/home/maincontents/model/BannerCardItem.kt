/*
 * A LiveData holder whose banner list and interval tick drive BannerCardItemViewBinder.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

import androidx.lifecycle.MutableLiveData

class BannerCardItem {
    val bannerList = MutableLiveData<List<Any>>()
    val intervalEvent = MutableLiveData<Unit>()
}
