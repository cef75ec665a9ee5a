/*
 * Paints rounded corners over the list after its children are drawn. It always paints corners for
 * the whole list, adds top or bottom edge corners depending on scroll state, and gives each
 * ConstraintViewHolder item card corners plus a filled background. All four SeslRoundedCorner
 * helpers use one colour read at construction, so the colour is fixed for the decoration's
 * lifetime. The first and last flags record whether a card item sits at the top of the screen or
 * holds the last position, so the edge corners are not drawn over it.
 */
package com.samsung.android.game.gamehome.app.recyclerview.itemdecoration

import android.content.Context
import android.graphics.Canvas
import androidx.appcompat.util.SeslRoundedCorner
import androidx.appcompat.util.SeslSubheaderRoundedCorner
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.ConstraintViewHolder
import com.samsung.android.game.gamehome.util.ViewUtil

open class RoundedCornerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val backgroundColor = ViewUtil.getSeslRoundedCornerColor(context)

    private val fullCorners = SeslRoundedCorner(context, false).apply {
        setRoundedCorners(15)
        setRoundedCornerColor(roundedCorners, backgroundColor)
    }
    private val topCorners = SeslRoundedCorner(context).apply {
        setRoundedCorners(3)
        setRoundedCornerColor(roundedCorners, backgroundColor)
    }
    private val bottomCorners = SeslRoundedCorner(context).apply {
        setRoundedCorners(12)
        setRoundedCornerColor(roundedCorners, backgroundColor)
    }
    private val cardCorners = SeslSubheaderRoundedCorner(context).apply {
        setRoundedCorners(15)
        setRoundedCornerColor(roundedCorners, backgroundColor)
    }

    // The fork's seslOnDispatchDraw runs after the children are drawn: onDrawOver of plain
    // androidx is that pass.
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // With no adapter or no items nothing is drawn, not even the whole-list corners.
        val itemCount = parent.adapter?.itemCount ?: 0
        if (itemCount == 0) {
            return
        }

        val lastIndex = itemCount - 1
        val count = parent.childCount

        // first means a card item is the topmost attached child; last means a card item holds the
        // last adapter position.
        var first = false
        var last = false
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            val viewPos = parent.getChildAdapterPosition(child)
            if (viewPos == RecyclerView.NO_POSITION)
                continue
            val holder = parent.getChildViewHolder(child)
            val pos = holder.absoluteAdapterPosition
            val isConstraintViewHolder = holder is ConstraintViewHolder
            if (isConstraintViewHolder) {
                // i == 0 is the first attached child on screen, not adapter position 0.
                if (!first && i == 0) {
                    first = true
                }
                if (!last && pos == lastIndex) {
                    last = true
                }

                // The card item's background is filled with the corner colour before its card
                // corners are drawn.
                child.setBackgroundColor(backgroundColor)
                cardCorners.drawRoundedCorner(child, c)
            }
        }
        // Whole-list corners are drawn on every pass, whatever the scroll position.
        fullCorners.drawRoundedCorner(c)

        val canScrollDown = parent.canScrollVertically(1)
        val canScrollUp = parent.canScrollVertically(-1)
        // At most one edge gets extra corners per pass. For a list that fits without scrolling,
        // both scroll checks are false, so top corners are drawn unless the top child is a card;
        // in that case bottom corners are drawn unless a card holds the last position.
        if (!canScrollUp && !first) {
            topCorners.drawRoundedCorner(c)
        } else if (!canScrollDown && !last) {
            bottomCorners.drawRoundedCorner(c)
        }
    }
}
