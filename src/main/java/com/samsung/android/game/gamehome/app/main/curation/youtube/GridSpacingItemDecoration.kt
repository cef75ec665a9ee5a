/*
 * Sets spacing around each item in a RecyclerView grid: every item gets fixed top and bottom
 * spacing, and its horizontal spacing depends on its column, so the outer columns get edge spacing
 * and the gaps between items are split in half between neighbours.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.util.ViewUtil

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val edgeSpacing: Int,
    private val itemSpacing: Int,
    private val topSpacing: Int,
    private val bottomSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // The column comes from the adapter position, so spanCount must not be zero: this modulo
        // runs before the single-column check.
        val column = position % spanCount

        outRect.top = topSpacing
        outRect.bottom = bottomSpacing

        if (spanCount < 2) {
            outRect.left = edgeSpacing
            outRect.right = edgeSpacing
            return
        }

        // Example with spanCount 3: position 5 is column 2, so it gets itemSpacing/2 on the left
        // and edgeSpacing on the right.
        val leftSpacing = if (column == 0) edgeSpacing else itemSpacing / 2
        val rightSpacing = if (column == spanCount - 1) edgeSpacing else itemSpacing / 2

        // Mirror horizontal offsets for right-to-left layouts.
        if (ViewUtil.isRtl(view.context)) {
            outRect.left = rightSpacing
            outRect.right = leftSpacing
        } else {
            outRect.left = leftSpacing
            outRect.right = rightSpacing
        }
    }
}
