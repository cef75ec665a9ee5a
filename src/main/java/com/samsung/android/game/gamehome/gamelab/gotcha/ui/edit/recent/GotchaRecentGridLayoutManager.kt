/*
 * Grid layout manager that derives the span count from a fixed column size and the RecyclerView's
 * current width or height. setColumnSize marks a recalculation, and onLayoutChildren redoes it
 * when the column size or the view size has changed.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.edit.recent

import android.content.Context
import android.util.TypedValue
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GotchaRecentGridLayoutManager(
    context: Context,
    width: Int,
) : GridLayoutManager(context, 1) {
    /**
     * Fallback column size of 48dp, used when the given width is zero or negative.
     */
    private val defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, context.resources.displayMetrics).toInt()
    private var columnSize = 0
    private var needsRecalc = true
    private var lastWidth = 0
    private var lastHeight = 0

    init {
        setColumnSize(width)
    }

    private fun setColumnSize(width: Int) {
        val newSize = if (width > 0) width else defaultSize
        if (newSize != columnSize) {
            columnSize = newSize
            needsRecalc = true
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val width = getWidth()
        val height = getHeight()

        // Recalculates only for a known, nonzero size that has changed. For example, width 1080
        // with no padding and columnSize 200 gives 5 spans. Space smaller than one column still
        // gives 1.
        if (columnSize > 0 && width > 0 && height > 0 && (needsRecalc || lastWidth != width || lastHeight != height)) {
            val totalSpace = if (orientation == VERTICAL) {
                width - paddingRight - paddingLeft
            } else {
                height - paddingTop - paddingBottom
            }

            // Fit as many columns of columnSize as the available space allows
            val spanCount = maxOf(1, totalSpace / columnSize)
            setSpanCount(spanCount)
            needsRecalc = false
        }

        // Records the size even when it is zero, so the next nonzero layout differs from it and
        // triggers a recalculation.
        lastWidth = width
        lastHeight = height

        super.onLayoutChildren(recycler, state)
    }
}
