/*
 * Holds the card's observable bookmark list, starting empty, and caps the visible grid at two
 * rows.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.bookmark

import androidx.lifecycle.MutableLiveData

class BookmarkCardItem {

    val bookmarkItemList = MutableLiveData<List<Any>>(emptyList())

    companion object {
        const val MAX_LINES = 2
    }

}
