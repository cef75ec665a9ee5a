/*
 * Wraps one bookmark for the list: the bookmark sits in live data so a bound row can re-draw when
 * it changes, next to a selection flag that starts false.
 */
package com.samsung.android.game.gamehome.ui.bookmark.list

import androidx.lifecycle.MutableLiveData

import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.utility.lifecycle.SafeMutableLiveData

class BookmarkListItem(bookmarkItem: BookmarkItem) {
    val liveData = SafeMutableLiveData<BookmarkItem>(bookmarkItem)
    val isSelected = MutableLiveData<Boolean>(false)
    val item: BookmarkItem
        get() = liveData.value
}
