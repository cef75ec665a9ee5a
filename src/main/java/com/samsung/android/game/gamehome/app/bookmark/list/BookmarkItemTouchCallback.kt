/*
 * Drives drag-to-reorder for the bookmark list through ItemTouchHelper, with items dragged in any
 * direction and never swiped. When a drag starts, onSelectedChanged records the start position,
 * hides the item's name view, turns off clicks and reports the position. Each onMove step moves
 * the item in the adapter and reports the move. clearView then restores the name and clickability,
 * and if the item ended somewhere other than where it started, it passes the adapter's current
 * list to the dropped listener.
 */
package com.samsung.android.game.gamehome.app.bookmark.list

import com.samsung.android.game.gamehome.app.bookmark.BookmarkInfo
import android.content.Context
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class BookmarkItemTouchCallback(
    context: Context,
    private val adapter: BookmarkListAdapter
) : ItemTouchHelper.Callback() {

    companion object {}

    /**
     * Optional callbacks, each null until its setter is called; a null listener is skipped.
     */
    private var onDragStartedListener: ((Int) -> Unit)? = null
    private var onDroppedListener: ((List<BookmarkInfo>) -> Unit)? = null
    private var onMovedListener: (() -> Unit)? = null

    private val touchSlopSquared: Int
    /**
     * START and END are relative to layout direction, so they swap sides in right-to-left layouts.
     */
    private val dragFlags = ItemTouchHelper.UP or
            ItemTouchHelper.DOWN or
            ItemTouchHelper.START or
            ItemTouchHelper.END

    /**
     * Start position of the current drag, or -1 (RecyclerView.NO_POSITION) when unknown; written
     * in onSelectedChanged and read in clearView.
     */
    private var dragFromPosition = -1

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlopSquared = configuration.scaledTouchSlop * configuration.scaledTouchSlop
    }

    /**
     * Swipe flags are 0, so ItemTouchHelper never starts a swipe and onSwiped is not reached.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) = ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPos = source.bindingAdapterPosition
        val toPos = target.bindingAdapterPosition

        // A holder has no position while adapter updates are pending; returning false tells
        // ItemTouchHelper no move happened.
        if (fromPos == RecyclerView.NO_POSITION || toPos == RecyclerView.NO_POSITION) {
            AppLogger2.error("Invalid data index detected : fromPos $fromPos toPos $toPos")
            return false
        }

        // This can fire several times in one drag, e.g. dragging from 0 past 1 to 2 gives
        // moveItem(0, 1) then moveItem(1, 2).
        adapter.moveItem(fromPos, toPos)
        onMovedListener?.invoke()

        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // does nothing because swiping is not defined
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        viewHolder.itemView.isClickable = true

        showItemName(viewHolder)

        // The holder's position now is the drop position. A drag from 2 back to 2 reports nothing,
        // while one from 2 to 5 reports the whole reordered list once.
        val toPosition = viewHolder.bindingAdapterPosition
        if (toPosition != RecyclerView.NO_POSITION) {
            if (dragFromPosition != RecyclerView.NO_POSITION && dragFromPosition != toPosition) {
                onDroppedListener?.invoke(adapter.currentList)
            }
        } else {
            AppLogger2.error("Invalid data index detected : ${RecyclerView.NO_POSITION}")
        }
    }

    /**
     * Runs with the dragged holder and ACTION_STATE_DRAG when a drag begins, and with a null
     * holder on release; only the first case goes further.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        if (viewHolder == null || actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
            return
        }

        hideItemName(viewHolder)

        dragFromPosition = viewHolder.bindingAdapterPosition
        if (dragFromPosition == RecyclerView.NO_POSITION) {
            AppLogger2.error("Invalid data index detected : ${RecyclerView.NO_POSITION}")
            return
        }

        // Clicks stay off for the whole drag and are turned back on in clearView.
        viewHolder.itemView.isClickable = false

        // Notify that a drag has started.
        onDragStartedListener?.invoke(dragFromPosition)
    }

    fun setOnDragStartedListener(listener: ((Int) -> Unit)?) {
        onDragStartedListener = listener
    }

    fun setOnDroppedListener(listener: ((List<BookmarkInfo>) -> Unit)?) {
        onDroppedListener = listener
    }

    fun setOnMovedListener(listener: (() -> Unit)?) {
        onMovedListener = listener
    }

    /**
     * The item layout must contain R.id.name; otherwise findViewById yields null and setting
     * visibility throws.
     */
    private fun hideItemName(viewholder: RecyclerView.ViewHolder) {
        val itemView = viewholder.itemView
        val name = itemView.findViewById<View>(R.id.name)
        name.visibility = View.GONE
    }

    private fun showItemName(viewholder: RecyclerView.ViewHolder) {
        val itemView = viewholder.itemView
        val name = itemView.findViewById<View>(R.id.name)
        name.visibility = View.VISIBLE
    }
}
