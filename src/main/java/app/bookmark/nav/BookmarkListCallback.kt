/*
 * Reacts to values for the bookmark list fragment, with index choosing the handling: 0 enters or
 * leaves edit mode, 1 reflects the selected count, 2 reflects select-all, 3 and 4 act on the view
 * model's editing state, and any other index submits a new bookmark list. Each branch casts value
 * to its own type, so index must match what the caller delivers, and each branch returns Unit.
 * Branch 0 also passes the mode to the adapter state's ComponentHolder, and the list branch
 * carries selections over by item key.
 */
package app.bookmark.nav

import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.d1_2
import app.bookmark.BookmarkInfo
import app.click.ViewClickListener
import app.util6.ViewUtils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListFragment

class BookmarkListCallback(
    val fragment: BookmarkListFragment,
    val index: Int
) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        val b1 = fragment
        val adapter = when (index) {
            0 -> {
                val b2 = value as Boolean
                if (b2) {
                    b1.setToolbarVisible(true)
                    // A null count falls back to 0 for the title.
                    val selectedCount = b1.getViewModel().selectedCount.d() as Int?
                    b1.updateSelectionTitle(if (selectedCount != null) selectedCount else 0)
                    val selectAllCheckBox = b1.binding.actionModeView.selectAllCheckBox
                    selectAllCheckBox.setOnClickListener(ViewClickListener(2, selectAllCheckBox, b1))
                    // The scale pivots on the checkbox centre, since both axes are relative to
                    // itself at 0.5. It grows from half size over 400 ms while the fade-in takes
                    // 100 ms, and both run together in one shared-interpolator set.
                    val scaleAnim = ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, 1, 0.5f, 1, 0.5f)
                    scaleAnim.setDuration(400)
                    val alphaAnim = AlphaAnimation(0.0f, 1.0f)
                    alphaAnim.setDuration(100)
                    val animSet = AnimationSet(true)
                    animSet.addAnimation(scaleAnim)
                    animSet.addAnimation(alphaAnim)
                    selectAllCheckBox.setVisibility(0)
                    selectAllCheckBox.startAnimation(animSet)
                    ViewUtils.animateVisibility(b1.binding.root, b1.binding.floatingBottomContainer, true)
                } else {
                    b1.setToolbarVisible(false)
                    b1.binding.collapsingToolbar.setTitle(b1.getString(R.string.bookmark_title))
                    b1.binding.actionModeView.selectAllCheckBox.setOnClickListener(null)
                    ViewUtils.animateVisibility(b1.binding.root, b1.binding.floatingBottomContainer, false)
                    b1.getViewModel().deselectAll()
                }
                (b1.adapterState.value as ComponentHolder).editMode.value = b2
                Unit
            }
            1 -> {
                val selectedCount = value as Int?
                if (selectedCount != null) {
                    val count = selectedCount
                    b1.updateSelectionTitle(count)
                    // Edit needs exactly one selected item and delete needs at least one, so with
                    // 2 selected only delete is enabled.
                    b1.editMenuItem.setEnabled(count == 1)
                    b1.deleteMenuItem.setEnabled(count >= 1)
                }
                Unit
            }
            2 -> {
                val selectAll = value as Boolean
                val checkBox = b1.binding.actionModeView.selectAllCheckBox
                checkBox.setChecked(selectAll)
                b1.updateSelectAllDescription()
                // The delete label switches to delete-all while select-all is checked.
                b1.deleteMenuItem.setTitle(if (selectAll) b1.getString(R.string.delete_all) else b1.getString(R.string.delete))
                Unit
            }
            3 -> {
                b1.getViewModel().editing.k(false)
                Unit
            }
            4 -> {
                val index2 = value as Int
                // Only an exact false from editing.d() starts editing and selects the tapped
                // index; true or null just sets keepEditMode.
                if (b1.getViewModel().editing.d() == false) {
                    b1.getViewModel().keepEditMode = false
                    b1.getViewModel().editing.k(true)
                    b1.getViewModel().selectItem(index2)
                } else {
                    b1.getViewModel().keepEditMode = true
                }
                Unit
            }
            else -> {
                val list = value as List<BookmarkInfo>
                val currentList = b1.adapter.getCurrentList()
                // Selections live on the current items, so they are gathered before the new list
                // replaces them.
                val selectedItems = ArrayList<BookmarkInfo>()
                val selectedItem_iterator = currentList.iterator()
                while (selectedItem_iterator.hasNext()) {
                    val selectedItem = selectedItem_iterator.next() as BookmarkInfo
                    if (selectedItem.isSelected()) {
                        selectedItems.add(selectedItem)
                    }
                }
                // Each selected item is matched to the first new item with the same key, which is
                // then marked selected; selected items with no match in the new list are dropped.
                // The search is linear per selected item.
                for (item in selectedItems) {
                    val existingItem = list.iterator()
                    var match: BookmarkInfo? = null
                    while (existingItem.hasNext()) {
                        val newItem = existingItem.next()
                        if (item.item.key == newItem.item.key) {
                            match = newItem
                            break
                        }
                    }
                    match?.setSelected(true)
                }
                b1.adapter.submitList(list)
                b1.getViewModel().updateSelectionCounts()
                // An empty list shows the no-item view and hides the recycler view; a non-empty
                // one does the reverse.
                b1.binding.noItem.setVisibility(if (list.isEmpty()) 0 else 8)
                val recyclerView = b1.binding.recyclerView
                recyclerView.setVisibility(if (list.isEmpty()) 8 else 0)
                // The posted action runs only when the list grew, for example from 3 items to 4;
                // an equal or smaller list skips it.
                if (currentList.size < list.size) {
                    recyclerView.post(d1_2(recyclerView, 1))
                }
                // The options menu is rebuilt so its items reflect the new list.
                b1.requireActivity().invalidateOptionsMenu()
                Unit
            }
        }
        return adapter
    }
}
