/*
 * Lets the user reorder bookmarks by dragging in all four directions, with swiping turned off.
 * When a drag starts, it hides the dragged row's name, records the item's data index, reports the
 * item and signals a change for every row. Each move step moves the data inside the adapter and
 * signals that a view moved. When the drag ends, it shows the name again and, if the item ended at
 * a different index than where it began, reports the adapter's whole list in its new order. A data
 * index of -1 is treated as invalid and stops the current step.
 */
package com.samsung.android.game.gamehome.ui.bookmark.list

import android.content.Context
import android.view.View
import android.view.ViewConfiguration

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.GLog

import evvevex.lib.recyclerview.ViewAdapter
import evvevex.lib.recyclerview.ViewHolder

class BookmarkListItemTouchHelperCallback(
    context: Context,
    val viewAdapter: ViewAdapter
) : ItemTouchHelper.Callback() {

    companion object {
        /**
         * Index value treated as having no valid data position; it is also the start value of
         * lastFromIndex.
         */
        private const val INVALIDATE_INDEX_VALUE = -1

    }

    private val dragFlags =
        ItemTouchHelper.UP or
                ItemTouchHelper.DOWN or
                ItemTouchHelper.START or
                ItemTouchHelper.END
    private val dragSlop: Int
    /**
     * Invoked once at drag start with the item being picked up.
     */
    var onItemLongPressStarted: ((BookmarkListItem) -> Unit)? = null

    /**
     * Invoked at drag end with every adapter item in current order, only when the item's final
     * index differs from its start index.
     */
    var onItemMoved: ((List<BookmarkListItem>) -> Unit)? = null

    /**
     * Invoked after each drag step that moved data in the adapter.
     */
    var onItemViewMoved: (() -> Unit)? = null

    /**
     * Data index where the current drag began, compared in clearView to tell a real reorder from a
     * drop in place.
     */
    private var lastFromIndex: Int = INVALIDATE_INDEX_VALUE

    init {
        val configuration = ViewConfiguration.get(context)
        dragSlop = configuration.scaledTouchSlop*configuration.scaledTouchSlop
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Swipe flags are 0, so only drags are allowed and onSwiped has nothing to do.
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromIndex = (viewHolder as ViewHolder).dataIndex
        val toIndex = (target as ViewHolder).dataIndex
        if (fromIndex == INVALIDATE_INDEX_VALUE || toIndex == INVALIDATE_INDEX_VALUE) {
            GLog.e("Invalid data index detected : fromPos $fromIndex toPos $toIndex")
            return false
        }
        // A drag across several rows can arrive as several steps, e.g. 0 to 3 as 0→1, 1→2, 2→3,
        // each moving the data once.
        viewAdapter.moveData(fromIndex, toIndex)
        onItemViewMoved?.invoke()
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only the start of a drag is handled here; other state changes pass straight to the base
        // class.
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            hideBookmarkName(viewHolder)
            val itemIndex = (viewHolder as ViewHolder).dataIndex
            // Stored before the validity check, so an invalid start leaves -1 here and clearView
            // then reports no move.
            lastFromIndex = itemIndex
            if (itemIndex == INVALIDATE_INDEX_VALUE) {
                GLog.e("Invalid data index detected : $INVALIDATE_INDEX_VALUE")
                return
            }
            val lastMovedItem = viewAdapter.getData(itemIndex) as BookmarkListItem
            onItemLongPressStarted?.invoke(lastMovedItem)
            // Signals a change for all rows, from 0 up to dataCount, with a Unit payload.
            viewAdapter.updateData(0, viewAdapter.dataCount, Unit)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        showBookmarkName(viewHolder)

        val itemIndex = (viewHolder as ViewHolder).dataIndex
        if (itemIndex == INVALIDATE_INDEX_VALUE) {
            GLog.e("Invalid data index detected : $INVALIDATE_INDEX_VALUE")
            return
        }
        // E.g. a drag that began at index 2 and ended at index 5 gives 5 ≠ 2, so the new order is
        // reported; dropping the item back at 2 reports nothing.
        if (lastFromIndex != INVALIDATE_INDEX_VALUE
            && lastFromIndex != itemIndex
        ) {
            // Drag end event came, item move position has been changed
            val itemList = mutableListOf<BookmarkListItem>()
            // Copies the adapter's current order into a new list for the callback.
            for (i in 0 until viewAdapter.dataCount) {
                itemList.add(viewAdapter.getData(i) as BookmarkListItem)
            }
            onItemMoved?.invoke(itemList)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    /**
     * The item layout must contain R.id.name; a missing view would make the visibility assignment
     * throw.
     */
    private fun hideBookmarkName(viewHolder: RecyclerView.ViewHolder) {
        val name = viewHolder.itemView.findViewById<View>(R.id.name)
        name.visibility = View.GONE
    }

    private fun showBookmarkName(viewHolder: RecyclerView.ViewHolder) {
        val name = viewHolder.itemView.findViewById<View>(R.id.name)
        name.visibility = View.VISIBLE
    }
}
