/*
 * Gives every grid cell fixed top and bottom spacing, plus horizontal spacing that depends on its
 * column and is mirrored for right-to-left layouts.
 */
package app.player

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    val spanCount: Int,
    val edgeSpacing: Int,
    val gapSpacing: Int,
    val topSpacing: Int,
    val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The column comes from the adapter position. For example, with 3 spans, position 5 is
        // column 2, so it gets gapSpacing / 2 on the left and edgeSpacing on the right.
        val column = position % spanCount

        var leftSpacing: Int
        var rightSpacing: Int

        outRect.top = topSpacing
        outRect.bottom = bottomSpacing

        // A single-column list gets edgeSpacing on both sides.
        if (spanCount >= 2) {
            leftSpacing = if (column == 0) edgeSpacing else gapSpacing / 2
            rightSpacing = if (column == spanCount - 1) edgeSpacing else gapSpacing / 2
        } else {
            leftSpacing = edgeSpacing
            rightSpacing = edgeSpacing
        }

        val isRtl = view.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        // In right-to-left layouts the first column sits at the right, so the two sides are
        // swapped.
        if (isRtl) {
            outRect.left = rightSpacing
            outRect.right = leftSpacing
        } else {
            outRect.left = leftSpacing
            outRect.right = rightSpacing
        }
    }
}
