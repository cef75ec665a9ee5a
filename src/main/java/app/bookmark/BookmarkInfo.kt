/*
 * Pairs a bookmark item with a selection flag whose property reads and writes go straight to a
 * shared state flow.
 */
package app.bookmark

import app.game.model.BookmarkItem
import kotlinx.coroutines.flow.MutableStateFlow

data class BookmarkInfo(val _item: BookmarkItem, private val isSelectedObservable: MutableStateFlow<Boolean>) {
    var isSelected: Boolean
        get() = isSelectedObservable.value
        set(value) {
            isSelectedObservable.value = value
        }

}
