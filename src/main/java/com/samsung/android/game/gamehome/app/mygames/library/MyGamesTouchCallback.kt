/*
 * Drives drag-to-reorder in the library grid through ItemTouchHelper. Drags start only by explicit
 * request, swipes are disabled, and accepted moves go straight to the adapter. When a drag begins,
 * onSelectedChanged hides the title, records the start position and picks pin or unpin mode from
 * the item; onMove then uses that mode to keep pinned and unpinned items apart. clearView restores
 * the title, resets the mode, reports the drop position, and sends the full list if the item
 * moved. All listeners are optional and set through setters.
 */
package com.samsung.android.game.gamehome.app.mygames.library

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class MyGamesTouchCallback(
    context: Context,
    private val adapter: MyGamesAdapter
) : ItemTouchHelper.Callback() {

    /**
     * The slop is stored squared so onChildDraw can compare it with dX² + dY² without a square
     * root; a slop of 8 px gives 64.
     */
    private val touchSlopSquared: Int
    private var selectionListener: ((View, HomeMyGameInfo, Int) -> Unit)? = null
    private var dropListener: ((Int) -> Unit)? = null
    private var dragStartListener: (() -> Unit)? = null
    private var staleItemListener: ((List<HomeMyGameInfo>) -> Unit)? = null
    /**
     * onMove restricts targets only in PIN_MODE or UNPIN_MODE, so in NORMAL_MODE any target is
     * accepted.
     */
    private var dragMode = NORMAL_MODE
    /**
     * Position where the current drag began; clearView compares it with the drop position to
     * decide whether the list order changed.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * -1 means not yet loaded; the first out-of-bounds scroll reads the dimension and caches it.
     */
    private var maxDragScrollPerFrame = -1

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        this.touchSlopSquared = viewConfiguration.scaledTouchSlop * viewConfiguration.scaledTouchSlop
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            viewHolder.itemView?.let { itemView ->
                itemView.findViewById<TextView>(R.id.title).visibility = View.INVISIBLE
                selectedPosition = viewHolder.bindingAdapterPosition
                // An unbound holder leaves the mode unchanged and reports no selection, though the
                // title stays hidden until clearView.
                if (selectedPosition == RecyclerView.NO_POSITION) {
                    AppLogger2.e("Invalid data index detected : $selectedPosition")
                    return
                }
                val data = adapter.getItem(selectedPosition)
                // The dragged item's pinned flag fixes the mode for the whole drag, whatever it
                // passes over.
                dragMode = if (data.isPinned) PIN_MODE else UNPIN_MODE
                selectionListener?.invoke(itemView, data, selectedPosition)
            }
        }
    }

    /**
     * Never reached for swipes, because getMovementFlags grants no swipe directions.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    private fun getMaxDragScrollPerFrame(view : RecyclerView): Int {
        if (maxDragScrollPerFrame == -1) {
            maxDragScrollPerFrame = view.context.resources.getDimensionPixelSize(
                R.dimen.item_touch_helper_max_drag_scroll_per_frame
            )
        }
        return maxDragScrollPerFrame
    }

    fun setDropListener(listener: ((Int) -> Unit)?) {
        dropListener = listener
    }

    fun setSelectionListener(listener: ((View, HomeMyGameInfo, Int) -> Unit)?) {
        selectionListener = listener
    }

    fun setDragStartListener(listener: (() -> Unit)?) {
        dragStartListener = listener
    }

    fun setStaleItemListener(listener: ((List<HomeMyGameInfo>) -> Unit)?) {
        staleItemListener = listener
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        dragMode = NORMAL_MODE
        val draggedItemPosition = viewHolder.bindingAdapterPosition
        // The title and mode are already restored at this point, so a lost position skips only the
        // drop and stale-list notifications.
        if (draggedItemPosition == RecyclerView.NO_POSITION) {
            AppLogger2.e("Invalid data index detected : $draggedItemPosition")
            return
        }

        dropListener?.invoke(draggedItemPosition)

        val previousPosition = selectedPosition
        // Dropping the item back where it started sends only the drop callback, not the stale
        // list.
        if (previousPosition != RecyclerView.NO_POSITION && previousPosition != draggedItemPosition) {
            staleItemListener?.invoke(adapter.currentList)
        }

        // Invalidating decorations is posted so it runs after ItemTouchHelper's current callback,
        // not in the middle of it.
        recyclerView.post {
            recyclerView.invalidateItemDecorations()
        }
    }

    override fun getMovementFlags(
        view: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Drag up, down, start and end; swiping is disabled.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0)
    }

    /**
     * Returns pixels to auto-scroll this frame while the dragged view is past the edge: maxScroll
     * × ratio² (the default AccelerateInterpolator), ramped in over the first 50 ms. For example,
     * with maxScroll 20, viewSize 100 and 50 px out: the ratio is 0.5 and the scroll is capped at
     * 20 × 0.25 = 5. At 10 ms that is 5 × 0.2 = 1, and from 50 ms on it is 5.
     */
    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView, viewSize: Int, viewSizeOutOfBounds: Int, totalSize: Int,
        msSinceStartScroll: Long
    ): Int {
        val maxScroll = getMaxDragScrollPerFrame(recyclerView)
        val direction = sign(viewSizeOutOfBounds.toDouble()).toInt()
        val outOfBoundsRatio =
            max(0.05f, min(1f, abs(viewSizeOutOfBounds).toFloat() / viewSize)).toFloat()
        val cappedScroll = (direction * maxScroll * AccelerateInterpolator().getInterpolation(
            outOfBoundsRatio
        )).toInt()
        var timeRatio = 1f
        // The time factor never drops below 0.2, so the very first frames still scroll; after 50
        // ms it stays at 1.
        if (msSinceStartScroll <= 50L) {
            timeRatio = msSinceStartScroll.toFloat() / 50L
        }
        var value =
            (cappedScroll * LinearInterpolator().getInterpolation(max(0.2f, timeRatio))).toInt()
        if (value == 0) {
            // Truncation to int can give 0 for small values; forcing one pixel keeps the list
            // moving toward the edge.
            value = if (viewSizeOutOfBounds > 0) 1 else -1
        }
        return value
    }

    /**
     * Long presses are handled by MyGameViewHolder instead, which decides whether to start a drag
     * based on selection mode.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onChildDraw(
        canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(
            canvas,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
        // Fires on every frame past the slop while the item is held, not just once; for example,
        // dX 6 and dY 6 give 72 > 64.
        if (isCurrentlyActive && actionState == ItemTouchHelper.ACTION_STATE_DRAG && dX * dX + dY * dY > this.touchSlopSquared) {
            dragStartListener?.invoke()
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPos = viewHolder.bindingAdapterPosition
        val toPos = target.bindingAdapterPosition
        // Either holder may already be unbound during layout changes; refusing the move avoids
        // indexing the list with NO_POSITION.
        if (fromPos == RecyclerView.NO_POSITION || toPos == RecyclerView.NO_POSITION) {
            AppLogger2.e("Invalid data index detected : fromPos $fromPos toPos $toPos")
            return false
        }

        // A pinned item moves only among pinned items, an unpinned one only among unpinned ones.
        if (dragMode == PIN_MODE && !(adapter.getItem(toPos).isPinned)
            || dragMode == UNPIN_MODE && (adapter.getItem(toPos).isPinned)) {
            return false
        }

        // Returning true tells ItemTouchHelper the move happened, so it keeps tracking the item at
        // its new position.
        adapter.moveItem(fromPos, toPos)
        return true
    }

    companion object {
        private const val NORMAL_MODE = 0
        private const val PIN_MODE = 1
        private const val UNPIN_MODE = 2
    }
}
