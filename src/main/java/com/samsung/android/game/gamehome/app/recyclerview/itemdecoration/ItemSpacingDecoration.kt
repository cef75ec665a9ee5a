/*
 * Adds a fixed gap after each RecyclerView item, on the right for horizontal lists and at the
 * bottom for vertical ones, and leaves the last item without a gap unless includeLast is set.
 */
package com.samsung.android.game.gamehome.app.recyclerview.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private val orientation: Int, private val spacing: Int, private val includeLast: Boolean = false) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemCount = state.itemCount
        val itemPosition = parent.getChildAdapterPosition(view)

        // With itemCount 5 and includeLast false, position 4 returns with zero offsets, so the
        // spacing falls only between items.
        if ((itemCount == 0) || (!includeLast && itemPosition == itemCount - 1)) {
            return
        }

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.right = spacing
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = spacing
        }
    }
}
