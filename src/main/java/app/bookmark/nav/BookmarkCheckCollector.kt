/*
 * Applies Boolean values from a flow to one bookmark list row. Mode 0 treats each value as the
 * row's checked state. Any other mode treats it as select mode and shows or hides the checkbox.
 * Both paths refresh the row's content description from the title, checked state and select mode.
 */
package app.bookmark.nav

import android.view.View
import app.bookmark.BookmarkInfo
import app.ui.binding2.BookmarkListItemBinding
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListViewHolder
import kotlinx.coroutines.flow.FlowCollector

class BookmarkCheckCollector(
    private val fragment: BookmarkListViewHolder,
    private val state: BookmarkInfo,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Mode 0 collects the checked state, any other mode the select mode.
        when (mode) {
            0 -> {
                // A null or non-Boolean emission makes this cast throw.
                val isChecked = (value as Boolean)
                fragment.setCheckedState(isChecked)
                BookmarkListViewHolder.setItemContentDescription(
                    fragment,
                    state._item.title,
                    isChecked,
                    fragment.actions.isSelectMode.value!!,
                )
            }

            else -> {
                val isSelectMode = (value as Boolean)
                (fragment.binding as BookmarkListItemBinding).checkBox.visibility =
                    if (!isSelectMode) View.INVISIBLE else View.VISIBLE
                BookmarkListViewHolder.setItemContentDescription(
                    fragment,
                    state._item.title,
                    state.isSelected,
                    isSelectMode,
                )
            }
        }
    }
}
