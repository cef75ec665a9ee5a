/*
 * Wraps a stored bookmark with a selection flag that can be observed; reading or writing
 * isSelected goes through the shared state flow.
 */
package com.samsung.android.game.gamehome.app.bookmark

import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import kotlinx.coroutines.flow.MutableStateFlow

data class BookmarkInfo(
    private val _item: BookmarkItem,
    val isSelectedObservable: MutableStateFlow<Boolean> = MutableStateFlow(false)
) {
    val item: BookmarkItem
        get() = _item

    /**
     * Writing an equal value does not emit, because StateFlow skips values equal to its current
     * one.
     */
    var isSelected: Boolean
        get() = isSelectedObservable.value
        set(value) {
            isSelectedObservable.value = value
        }
}
