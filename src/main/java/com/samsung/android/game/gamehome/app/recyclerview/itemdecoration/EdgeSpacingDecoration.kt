/*
 * Rounds the corners of the first and last adapter items against the colour from
 * ViewUtils.getBackgroundColor and clears rounding on every other item. It passes 3 for the first
 * item and 12 for the last, the same values RoundedCornerDecoration uses for topCorners and
 * bottomCorners. It reserves no spacing; getItemOffsets is used only because it runs for each item
 * as it is laid out.
 */
package com.samsung.android.game.gamehome.app.recyclerview.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.extension.setRoundedCorners
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.view.semSetRoundedCorners

class EdgeSpacingDecoration :  RecyclerView.ItemDecoration() {
    private val firstItemSpacing = 3
    private val lastItemSpacing = 12

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Index of the last item; with 10 items it is 9. With a single item, position 0 takes the
        // first branch and last-item rounding is never applied.
        val itemCount = state.itemCount - 1
        val position = parent.getChildAdapterPosition(view)

        when (position) {
            0 -> view.setRoundedCorners(firstItemSpacing, ViewUtils.getBackgroundColor(parent.context))
            itemCount -> view.setRoundedCorners(lastItemSpacing, ViewUtils.getBackgroundColor(parent.context))
            else -> view.semSetRoundedCorners(0)
        }
    }
}
