package com.samsung.android.game.gamehome.ui.main.home.maincontents.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the tag grid: space between the columns of a row and between the rows, none at the
 * outer edges.
 */
class InstantGamesTagContentItemDecoration(private val spanCount: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // -1 means the view has no adapter position, so no offsets are set.
        if (position == -1) return

        // Each column gives up the same share of the space, so all columns keep one width.
        val column = position % spanCount
        outRect.left = column * space / spanCount
        outRect.right = space - (column + 1) * space / spanCount
        // Only rows after the first get a top offset, so the grid starts flush.
        if (position >= spanCount) {
            outRect.top = space
        }
    }
}
