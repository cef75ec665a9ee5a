package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sign

/**
 * A horizontal LayoutManager that shrinks items as they cross the left or
 * right edge of the list.
 */
class StickerCategoriesLayoutManager(context: Context) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    override fun scrollHorizontallyBy(
        dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State
    ): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        // Runs after super has moved the children, so the scale uses their new positions.
        applyCoverflowScale()
        return scrolled
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Scale the children laid out without a scroll, such as after a data change.
        applyCoverflowScale()
    }

    private fun applyCoverflowScale() {
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue

            val childLeft = getDecoratedLeft(child)
            val childRight = getDecoratedRight(child)
            val childCenter = (childLeft + childRight) / 2f

            // Half the child width, and how far the child center is from each edge in half widths
            val halfWidth = abs(childRight - childLeft) / 2f
            // Example: a 100px child has halfWidth 50. With its center at x=25, scaleLeft is 0.5.
            // Any center at 50 or beyond gives 1.
            val scaleLeft = (childCenter / halfWidth).coerceIn(0f, 1f)
            val scaleRight = ((width - childCenter) / halfWidth).coerceIn(0f, 1f)

            val scale = minOf(scaleLeft, scaleRight)

            // Apply scale
            child.scaleX = scale
            child.scaleY = scale

            // Compensate translation to keep view "pinned" to layout bounds
            val offset = halfWidth - (halfWidth * scale)
            // Positive when the child is nearer the left edge, negative near the right, zero when
            // both scales match. With scale 0.5 and halfWidth 50, offset is 25.
            val direction = (scaleRight - scaleLeft).sign
            child.translationX = direction * offset
        }
    }
}
