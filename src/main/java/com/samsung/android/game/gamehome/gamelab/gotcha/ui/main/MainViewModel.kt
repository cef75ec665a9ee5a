package com.samsung.android.game.gamehome.gamelab.gotcha.ui.main

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The newer gotcha main screen's state, shared by its activity and fragments: the default avatar
 * bitmaps, each paired with its index in the avatar list, as the activity decodes them.
 */
internal class MainViewModel : ViewModel() {
    private val bitmapsLiveData = MutableLiveData<List<Pair<Int, Bitmap>>>()

    val bitmaps: LiveData<List<Pair<Int, Bitmap>>>
        get() = bitmapsLiveData

    fun setBitmaps(bitmaps: List<Pair<Int, Bitmap>>) {
        bitmapsLiveData.value = bitmaps
    }
}
