/*
 * Drag-only ItemTouchHelper callback for reordering bookmark items. When a drag starts, the row's
 * name is hidden, clicks are disabled, its position is recorded and selectedListener is told. Each
 * move is applied to the adapter, and movedListener is notified. When the drag ends, clearView
 * restores the row and, only if the final position differs from the recorded one, passes the
 * adapter's items to clickListener.
 */
package app.bookmark.nav

import android.content.Context
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkReorderCallback
import com.samsung.android.game.gamehome.app.logging.AppLogger

/**
 * This class implements reorder mode in bookmark fragment recyclerview.
 */
class BookmarkItemTouchCallback(
    context: Context,
    private val adapter: MultiModeListAdapter,
) : ItemTouchHelper.Callback() {
    /**
     * All four directions are allowed, so items can be dragged both vertically and sideways.
     */
    private val dragFlags =
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or
            ItemTouchHelper.START or ItemTouchHelper.END
    private var selectedPosition = RecyclerView.NO_POSITION
    private val configuration = ViewConfiguration.get(context)
    private var touchSlop = configuration.scaledTouchSlop
    private var dragSlop = configuration.scaledTouchSlop

    var clickListener: BookmarkReorderCallback? = null
    var selectedListener: BookmarkListCallback? = null
    var movedListener: BookmarkListSupplier? = null

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val fromPos = source.bindingAdapterPosition
        val toPos = target.bindingAdapterPosition
        // NO_POSITION means a holder is not bound to adapter data. In that case the move is
        // refused and logged instead of corrupting the adapter order.
        if (fromPos != RecyclerView.NO_POSITION && toPos != RecyclerView.NO_POSITION) {
            adapter.moveItem(fromPos, toPos)
            movedListener?.invoke()
            return true
        }
        AppLogger.error("Invalid data index detected : fromPos $fromPos toPos $toPos")
        return false
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // The swipe flags are 0, so only dragging is enabled.
        return makeMovementFlags(dragFlags, 0)
    }

    // Swiping is not supported, only dragging.
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only the start of a drag is handled here. The null holder sent when a drag ends is
        // ignored because clearView does the cleanup.
        if (viewHolder == null || actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
            return
        }
        viewHolder.itemView.findViewById<View>(R.id.name).visibility =
            View.GONE
        // Stored for clearView, which compares it with the drop position.
        selectedPosition = viewHolder.bindingAdapterPosition
        if (selectedPosition == -1) {
            AppLogger.error("Invalid data index detected : $selectedPosition")
            return
        }
        // Disabled while dragging so the item does not react as a click; clearView turns it back
        // on.
        viewHolder.itemView.isClickable = false
        selectedListener?.invoke(this.selectedPosition)
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ) {
        // The superclass resets the view's drag transformations before the name is shown again.
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.isClickable = true
        viewHolder.itemView.findViewById<View>(R.id.name).visibility =
            View.VISIBLE
        val currPosition = viewHolder.bindingAdapterPosition
        if (currPosition == -1) {
            AppLogger.error("Invalid data index detected : $currPosition")
            return
        }
        // Example: a drag that starts at 2 and is dropped at 5 reports the reordered list. A drag
        // that starts at 2 and is dropped back at 2 reports nothing.
        if (selectedPosition == -1 || selectedPosition == currPosition) return
        clickListener?.invoke(adapter.getItems())
    }
}
