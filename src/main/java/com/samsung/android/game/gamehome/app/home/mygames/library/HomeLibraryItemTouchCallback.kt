/*
 * Runs drag-to-reorder for the library list through ItemTouchHelper. Swiping is off, and a drag
 * never starts from a long press. When a drag begins, onSelectedChanged hides the item's title,
 * records its position and picks a mode from its favorite flag. onMove then refuses targets across
 * the favorite boundary. onChildDraw reports when the finger passes the touch slop and enables
 * only the items in the same group. clearView restores the title, resets the mode, re-enables
 * every item and reports the drop position. dragMode and selectedPosition carry state between
 * these callbacks.
 */
package com.samsung.android.game.gamehome.app.home.mygames.library

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.home.mygames.model.LibraryItemModel
import com.samsung.android.game.gamehome.log.logger.AppLogger

class HomeLibraryItemTouchCallback(
    context: Context,
    private val libraryAdapter: MyGamesLibraryAdapter,
) : ItemTouchHelper.Callback() {

    /**
     * Kept squared so onChildDraw can compare dX²+dY² against it without taking a square root.
     */
    private val touchSlopSquared: Int
    /**
     * ALL outside a drag, or FAVORITE or NORMAL during one; set in onSelectedChanged and reset in
     * clearView.
     */
    private var dragMode = MODE.ALL
    /**
     * Starts at -1, which equals RecyclerView.NO_POSITION; clearView compares it with the drop
     * position to tell whether the item moved.
     */
    private var selectedPosition = -1

    private var onDropListener: ((newPosition: Int) -> Unit)? = null
    private var onItemClickListener: ((itemView: View, item: LibraryItemModel, newPosition: Int) -> Unit)? =
        null
    private var onDragThresholdListener: (() -> Unit)? = null
    private var onPreviousPositionListener: ((previousPosition: Int) -> Unit)? = null

    init {
        val configuration: ViewConfiguration = ViewConfiguration.get(context)
        val touchSlop = configuration.scaledTouchSlop
        /**
         * touch motion data generate 형식 : (x_1^2 + x_2^2) = x^2
         * calculate once in constructor to avoid repeated computation from dx, dy*/
        touchSlopSquared = touchSlop * touchSlop
    }

    fun setOnDropListener(l: (newPosition: Int) -> Unit) {
        onDropListener = l
    }

    fun setOnItemClickListener(l: (itemView: View, item: LibraryItemModel, newPosition: Int) -> Unit) {
        onItemClickListener = l
    }

    fun setOnDragThresholdListener(l: () -> Unit) {
        onDragThresholdListener = l
    }

    fun setOnPreviousPositionListener(l: (previousPosition: Int) -> Unit) {
        onPreviousPositionListener = l
    }

    /**
     * With false, ItemTouchHelper starts a drag only when told to explicitly, never on a long
     * press.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val fromPos = source.bindingAdapterPosition
        val toPos = target.bindingAdapterPosition
        // A holder reports NO_POSITION while it is being removed or the adapter is updating, so
        // the move is refused rather than indexing the adapter.
        if (fromPos == RecyclerView.NO_POSITION || toPos == RecyclerView.NO_POSITION) {
            AppLogger.error("Invalid data index detected : fromPos $fromPos toPos $toPos")
            return false
        }
        // Do NOT move between favorite and non-favorite game items
        if (dragMode == MODE.FAVORITE && !((libraryAdapter.getItem(toPos) as LibraryItemModel).isFavorite)) {
            return false
        }
        if (dragMode == MODE.NORMAL && ((libraryAdapter.getItem(toPos) as LibraryItemModel).isFavorite)) {
            return false
        }
        // The adapter moves the data, and true tells ItemTouchHelper that the swap happened, so it
        // keeps tracking from the new spot.
        libraryAdapter.moveItem(fromPos, toPos)
        return true
    }

    /**
     * Drag is allowed in all four directions; swipe flags are 0.
     */
    override fun getMovementFlags(
        view: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int =
        makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0,
        )

    /**
     * Left empty because a swipe can never occur with swipe flags of 0.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // With a slop of 8 px the squared value is 64: dX=5, dY=6 gives 61 and does nothing, while
        // 6, 6 gives 72 and fires. This repeats on every frame past the threshold, not just once.
        if (isCurrentlyActive &&
            actionState == ItemTouchHelper.ACTION_STATE_DRAG &&
            (dX * dX + dY * dY > touchSlopSquared)
        ) {
            onDragThresholdListener?.invoke()
            enableItems()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Undoes the hiding done in onSelectedChanged.
        viewHolder.itemView.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        // The mode is reset before enableItems so that every item, not one group, is enabled
        // again.
        dragMode = MODE.ALL
        enableItems()
        viewHolder.bindingAdapterPosition.let {
            if (it == RecyclerView.NO_POSITION) {
                AppLogger.error("Invalid data index detected : $it")
                return
            }
            onDropListener?.invoke(it)
            // Reports the adapter's previous position only when the drag started at a valid
            // position and ended somewhere else.
            if (selectedPosition != RecyclerView.NO_POSITION && selectedPosition != it) {
                onPreviousPositionListener?.invoke(libraryAdapter.getPreviousPosition())
            }
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            viewHolder.itemView?.let {
                it.findViewById<TextView>(R.id.title).visibility = View.INVISIBLE
                // This is assigned before the check, so an invalid start leaves it at -1 and
                // clearView later skips the previous-position callback.
                selectedPosition = viewHolder.bindingAdapterPosition
                if (selectedPosition == RecyclerView.NO_POSITION) {
                    AppLogger.error("Invalid data index detected : $selectedPosition")
                    return
                }
                val item = libraryAdapter.getItem(selectedPosition) as LibraryItemModel
                dragMode = if (item.isFavorite) {
                    MODE.FAVORITE
                } else {
                    MODE.NORMAL
                }
                onItemClickListener?.invoke(it, item, selectedPosition)
            }
        }
    }

    /**
     * Each branch passes the adapter a predicate on every item; during a drag only items on the
     * dragged item's side of the favorite split stay enabled.
     */
    private fun enableItems() {
        when (dragMode) {
            MODE.ALL -> libraryAdapter.setItemsEnabled { true }
            MODE.FAVORITE -> libraryAdapter.setItemsEnabled { it.isFavorite }
            MODE.NORMAL -> libraryAdapter.setItemsEnabled { !it.isFavorite }
        }
    }

    /**
     * Plain int constants; naming the companion MODE lets MODE.ALL read like an enum constant.
     */
    companion object MODE {
        private const val ALL = 0
        private const val FAVORITE = 1
        private const val NORMAL = 2
    }
}
