package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.Sticker

/** The sticker picked in the sticker picker, handed to the screen that opened it. */
class StickerCenterViewModel : ViewModel() {
    private val picks = MutableLiveData<Sticker?>()

    fun pick(sticker: Sticker) {
        picks.value = sticker
    }

    fun observePicks(owner: LifecycleOwner, observer: (Sticker?) -> Unit) {
        picks.observe(owner) { observer(it) }
    }
}
