/*
 * Drives drag-only reordering of library items through ItemTouchHelper, with swiping and
 * long-press starting both turned off. onSelectedChanged begins a drag: it hides the item's title
 * and any visible badge, shows the controller's popup, records the start index and sets the pin
 * status. onMove reads that pin status to keep pinned and unpinned items apart. onChildDrawOver
 * dismisses the popup once the finger passes the touch slop. clearView ends the drag, restores the
 * title and resets the pin status, and if the item landed at a new index it hands the whole
 * reordered list to onItemMoved.
 */
package com.samsung.android.game.gamehome.ui.main.library

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.main.library.controller.LibraryDragController
import com.samsung.android.game.gamehome.ui.main.library.viewbinder.LibraryPayloadType
import evvevex.lib.recyclerview.ViewAdapter
import evvevex.lib.recyclerview.ViewHolder

class LibraryItemTouchHelperCallback(
    context: Context,
    private val viewAdapter: ViewAdapter,
    private val libraryDragController: LibraryDragController
) : ItemTouchHelper.Callback() {

    companion object {
        private const val INVALIDATE_INDEX_VALUE = -1
    }

    /**
     * Set when a drag hides a visible badge, so clearView knows whether to show it again or pass
     * it to the controller; cleared at the end of clearView.
     */
    private var needToCheckNotificationBadge = false
    /**
     * Data index where the current drag started, or -1 when the start was invalid; clearView
     * compares it with the final index to decide whether the order changed.
     */
    private var fromIndex = INVALIDATE_INDEX_VALUE

    // Squared touch slop, compared against the squared drag distance
    private val dragSlop = ViewConfiguration.get(context).scaledTouchSlop.let {
        it * it
    }

    var onItemMoved: ((List<GameItem>) -> Unit)? = null

    /**
     * With false, ItemTouchHelper never starts a drag by itself, so drags begin only through an
     * explicit startDrag call.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // All four directions are allowed for dragging, and the swipe flags are 0, so onSwiped is
        // never reached.
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromDataIndex = (source as ViewHolder).dataIndex
        val toDataIndex = (target as ViewHolder).dataIndex
        if (fromDataIndex == INVALIDATE_INDEX_VALUE || toDataIndex == INVALIDATE_INDEX_VALUE) {
            GLog.e("Invalid data index detected : fromPos $fromDataIndex toPos $toDataIndex")
            return false
        }
        val toItem = viewAdapter.getData<GameItem>(toDataIndex)
        if (toItem.isDummy) {
            return false
        }
        // A drag that started on a pinned item refuses unpinned targets, and the next check does
        // the reverse, so items only move within their own pin group.
        if (libraryDragController.isPinStatus && !toItem.isPinned()) {
            return false
        }
        if (libraryDragController.isUnpinStatus && toItem.isPinned()) {
            return false
        }
        // The data moves at once, so every later dataIndex read, including the one in clearView,
        // reflects the new position.
        viewAdapter.moveData(fromDataIndex, toDataIndex)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // Squared distances are compared. With a slop of 8 px, dragSlop is 64, so dX 6 and dY 6
        // (72) dismiss the popup, while dX 5 and dY 5 (50) keep it.
        if (isCurrentlyActive && actionState == ItemTouchHelper.ACTION_STATE_DRAG && dX * dX + dY * dY > dragSlop) {
            libraryDragController.dismissPopup()
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || viewHolder == null) {
            return
        }


        val itemView = viewHolder.itemView ?: return
        // Reset before any early return, so a drag on an invalid or missing item is never reported
        // as a move.
        fromIndex = INVALIDATE_INDEX_VALUE

        val gameItemTitle = itemView.findViewById<TextView>(R.id.game_item_title)
        gameItemTitle.visibility = View.INVISIBLE

        val notificationBadgeView = itemView.findViewById<View>(R.id.badge)
        if (notificationBadgeView.visibility == View.VISIBLE) {
            needToCheckNotificationBadge = true
            notificationBadgeView.visibility = View.INVISIBLE
        }

        val dataIndex = (viewHolder as ViewHolder).dataIndex
        if (dataIndex == INVALIDATE_INDEX_VALUE) {
            GLog.e("Invalid data index detected : $dataIndex")
            return
        }

        val item = viewAdapter.getData<GameItem?>(dataIndex) ?: return

        libraryDragController.popupShow(itemView, item, dataIndex)
        fromIndex = dataIndex
        libraryDragController.setItemPinStatus(
            if (item.isPinned()) LibraryDragController.ItemPinStatus.PIN else LibraryDragController.ItemPinStatus.UNPIN
        )

        val dataCount = viewAdapter.getDataCount()
        // Rebinds every item with the long-click payload so the binders can redraw against the pin
        // status just set.
        viewAdapter.updateData(0, dataCount, LibraryPayloadType.ITEM_LONG_CLICK)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        val itemView = viewHolder.itemView
        val notificationBadgeView = itemView.findViewById<View>(R.id.badge)

        val itemGameTitle = itemView.findViewById<TextView>(R.id.game_item_title)
        itemGameTitle.visibility = View.VISIBLE

        libraryDragController.setItemPinStatus(LibraryDragController.ItemPinStatus.NONE)
        val dataCount = viewAdapter.getDataCount()
        viewAdapter.updateData(
            0,
            dataCount,
            LibraryPayloadType.ITEM_LONG_CLICK
        )

        // The popup is still showing only if the drag never passed the slop. A hidden badge then
        // stays hidden and is handed to the controller, and the flag is cleared so the else branch
        // below cannot restore it.
        if (libraryDragController.isPopupShowing) {
            if (needToCheckNotificationBadge) {
                notificationBadgeView.visibility = View.INVISIBLE
                libraryDragController.startBounceAnimation(itemView)
                libraryDragController.setHiddenNotificationBadgeView(notificationBadgeView)
                needToCheckNotificationBadge = false
            } else {
                libraryDragController.startBounceAnimation(itemView)
            }
        }

        val dataIndex = (viewHolder as ViewHolder).dataIndex
        if (dataIndex == INVALIDATE_INDEX_VALUE) {
            GLog.e("Invalid data index detected : $dataIndex")
            return
        }

        // The order changed, so the full adapter data is copied in its current order and passed to
        // onItemMoved. Otherwise a badge that was hidden and not handed over is shown again.
        if (fromIndex != INVALIDATE_INDEX_VALUE && fromIndex != dataIndex) {
            val itemList = arrayListOf<GameItem>()
            for (i in 0 until dataCount) {
                val item: GameItem = viewAdapter.getData(i)
                itemList.add(item)
            }
            this.onItemMoved?.invoke(itemList)
        } else if (needToCheckNotificationBadge) {
            notificationBadgeView.visibility = View.VISIBLE
        }
        needToCheckNotificationBadge = false
    }
}
