/*
 * Draws the theme's list divider under rows of a RecyclerView and reserves the divider's height
 * below those same rows. Both getItemOffsets and onDraw ask hasDivider about the child's index
 * among the attached children, so the space left and the strip painted agree. hasDivider looks at
 * the row and the one after it through isSubheader, which passes the row's holder and adapter data
 * to the optional checker.
 */
package com.samsung.android.game.gamehome.util.recyclerview

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import evvevex.lib.recyclerview.ViewAdapter
import evvevex.lib.recyclerview.ViewHolder
import java.util.function.BiFunction

/**
 * Draws the theme's list divider (android:attr/listDivider) under each row of a vertical list, except
 * under the last attached row and around subheader rows (the rows the checker accepts).
 */
class SeslDividerItemDecoration(
    recyclerView: RecyclerView,
    private val subheaderChecker: BiFunction<ViewHolder, Any, Boolean>?
) : RecyclerView.ItemDecoration() {

    /**
     * The divider is read from the theme once, at construction; when the theme gives none, onDraw
     * and getItemOffsets return at once and the decoration adds nothing.
     */
    private val divider: Drawable? = recyclerView.context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        getDrawable(0).also { recycle() }
    }
    /**
     * Reused for every child's bounds, so drawing allocates no Rect.
     */
    private val bounds = Rect()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, i)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider under a row that is moving in an item
            // animation; e.g. bounds.bottom 300 and translationY 12.4 give 312, so a 2 px divider
            // fills 310 to 312.
            val bottom = bounds.bottom + Math.round(child.translationY)
            divider.setBounds(parent.paddingLeft, bottom - divider.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        if (hasDivider(parent, parent.indexOfChild(view))) {
            // Only the bottom grows, by the divider's height, which is the strip onDraw paints
            // into.
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        }
    }

    private fun hasDivider(parent: RecyclerView, childIndex: Int): Boolean {
        // Index -1 (a view that is not a child) and the last attached child get no divider; with 5
        // children only indices 0 to 3 can.
        if (childIndex < 0 || childIndex >= parent.childCount - 1) return false
        // A subheader on either side cancels the divider, so a subheader has none above or below
        // it.
        return !isSubheader(parent, parent.getChildAt(childIndex)) && !isSubheader(parent, parent.getChildAt(childIndex + 1))
    }

    private fun isSubheader(parent: RecyclerView, child: View): Boolean {
        val checker = subheaderChecker ?: return false
        // A row with no adapter position, such as one being removed, counts as a plain row.
        if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION) return false
        val holder = parent.getChildViewHolder(child) as? ViewHolder ?: return false
        // Data is looked up by the holder's dataIndex, not by adapter position; a missing adapter
        // or null data means a plain row.
        val data = (parent.adapter as? ViewAdapter)?.getData(holder.dataIndex) ?: return false
        return checker.apply(holder, data)
    }
}
