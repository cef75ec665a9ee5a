package com.samsung.android.game.gamehome.app.recyclerview.itemdecoration

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.ConstraintViewHolder
import com.samsung.android.game.gamehome.util.ViewUtil

open class RoundedCornerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val backgroundColor = ViewUtil.getBackgroundColor(context)

    private val fullCorners = androidx.appcompat.util.b(context, false).apply {
        h(15)
        g(e(), backgroundColor)
    }
    private val topCorners = androidx.appcompat.util.b(context).apply {
        h(3)
        g(e(), backgroundColor)
    }
    private val bottomCorners = androidx.appcompat.util.b(context).apply {
        h(12)
        g(e(), backgroundColor)
    }
    private val cardCorners = androidx.appcompat.util.d(context).apply {
        h(15)
        g(e(), backgroundColor)
    }

    override fun seslOnDispatchDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.seslOnDispatchDraw(c, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        // With an empty adapter, nothing is drawn beyond the superclass.
        if (itemCount == 0) {
            return
        }

        val lastIndex = itemCount - 1
        val count = parent.childCount

        var first = false
        var last = false
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            val viewPos = parent.getChildAdapterPosition(child)
            if (viewPos == RecyclerView.NO_POSITION)
                continue
            val holder = parent.O1(child)
            val pos = holder.absoluteAdapterPosition
            val isConstraintViewHolder = holder is ConstraintViewHolder
            if (isConstraintViewHolder) {
                // first is set only when the first attached child is a ConstraintViewHolder; last
                // is set when the holder at the final adapter position is one.
                if (!first && i == 0) {
                    first = true
                }
                if (!last && pos == lastIndex) {
                    last = true
                }

                // Every attached ConstraintViewHolder gets the background color and card corners.
                child.setBackgroundColor(backgroundColor)
                cardCorners.c(child, c)
            }
        }
        fullCorners.a(c)

        val canScrollDown = parent.canScrollVertically(1)
        val canScrollUp = parent.canScrollVertically(-1)
        // At the top, the top corners are drawn unless the first child is a card. Otherwise, at
        // the bottom, the bottom corners are drawn unless the last item is a card. When the list
        // cannot scroll either way, only the top check applies.
        if (!canScrollUp && !first) {
            topCorners.a(c)
        } else if (!canScrollDown && !last) {
            bottomCorners.a(c)
        }
    }
}
