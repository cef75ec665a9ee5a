/*
 * Draws a divider from the theme's listDivider drawable after list items and reserves room for it.
 * Items held by a ConstraintViewHolder get no divider, and neither do items directly followed by
 * one. getItemOffsets and onDraw both ask shouldDrawDivider, so the space reserved and the lines
 * drawn match. In vertical orientation each divider is a horizontal line under the item; otherwise
 * it is a vertical line at the item's right edge. Orientation is taken from the
 * LinearLayoutManager present at construction, and the last visible child gets no divider because
 * drawLastDividerItem stays false.
 */
package com.samsung.android.game.gamehome.app.recyclerview.itemdecoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.ConstraintViewHolder

class DividerItemDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    private var dividerDrawable: Drawable? = null
    /**
     * Holds LinearLayoutManager.VERTICAL or HORIZONTAL, enforced by setOrientation.
     */
    private var orientation = 0
    private var drawLastDividerItem = false
    private val dividerBounds: Rect = Rect()

    /**
     * Left inset in pixels for horizontal lines; it stays 0, so lines start at the left edge or at
     * the padding.
     */
    private var dividerInsetStart = 0

    init {
        val attrs = recyclerView.context.obtainStyledAttributes(ATTRS)
        dividerDrawable = attrs.getDrawable(0)
        // Without a drawable the decoration stays inert: onDraw returns early and getItemOffsets
        // reserves nothing.
        if (dividerDrawable == null) {
            Log.w(
                "DividerItem",
                "@android:attr/listDivider was not set in the theme used for this " +
                        "DividerItemDecoration. Please set that attribute all call setDrawable()"
            )
        }
        // A TypedArray must be recycled once read.
        attrs.recycle()
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            setOrientation(layoutManager.orientation)
        } else {
            setOrientation(LinearLayoutManager.VERTICAL)
        }
    }

    /**
     * Draws the vertical lines used by horizontal lists. Each spans the clipped height and sits at
     * the child's right bound, shifted by translationX so it follows move animations.
     */
    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val layoutManager = parent.layoutManager ?: return

        val top: Int
        val bottom: Int
        // save and restore keep the clipRect below limited to this decoration's drawing.
        c.save()
        val clipToPadding = parent.clipToPadding
        // With clipToPadding on, lines stop at the padding; otherwise they span the whole view.
        if (clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            c.clipRect(
                parent.paddingLeft,
                top,
                parent.width - parent.paddingRight,
                bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }

        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val viewPos = parent.getChildAdapterPosition(child)
            if (viewPos == RecyclerView.NO_POSITION)
                continue
            if (shouldDrawDivider(parent, child, i)) {
                layoutManager.getDecoratedBoundsWithMargins(child, dividerBounds)
                val right = dividerBounds.right + Math.round(child.translationX)
                // The line ends at the item's right bound; for a bound of 200 and a drawable 2 px
                // wide it covers 198 to 200.
                val left = right - dividerDrawable!!.getIntrinsicWidth()
                dividerDrawable!!.setBounds(left, top, right, bottom)
                dividerDrawable!!.draw(c)
            }
        }
        c.restore()
    }

    /**
     * Draws the horizontal lines used by vertical lists. They run across the width and end at each
     * child's bottom bound, shifted by translationY.
     */
    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {

        val left: Int
        val right : Int
            c.save()
        if (parent.clipToPadding) {
            left = dividerInsetStart + parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(
                left,
                parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = dividerInsetStart
            right = parent.width
        }
        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val viewPos = parent.getChildAdapterPosition(child)
            if (viewPos == RecyclerView.NO_POSITION)
                continue
            if (shouldDrawDivider(parent, child, i)) {
                // These bounds include the decoration offsets, so the line lands in the space
                // getItemOffsets reserved. For an item ending at 300 with a 2 px offset, the bound
                // is 302 and the line covers 300 to 302.
                parent.getDecoratedBoundsWithMargins(child, dividerBounds)
                val bottom = dividerBounds.bottom + Math.round(child.translationY)
                val top = bottom - dividerDrawable!!.getIntrinsicHeight()
                dividerDrawable!!.setBounds(left, top, right, bottom)
                dividerDrawable!!.draw(c)
            }
        }
        c.restore()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // An adapter must be attached when this runs, because !! throws on null; an empty adapter
        // draws nothing.
        if (dividerDrawable == null || parent.adapter!!.itemCount == 0) return

        // A vertical list needs horizontal lines, hence drawHorizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent)
        } else {
            drawVertical(c, parent)
        }
    }

    private fun isSuppressedItem(
        parent: RecyclerView,
        child: View
    ) : Boolean {
        // Suppressed means a valid adapter position and a ConstraintViewHolder, the same holders
        // RoundedCornerDecoration paints card corners on.
        val holder = parent.getChildViewHolder(child) ?: return false
        return holder.absoluteAdapterPosition != RecyclerView.NO_POSITION
                && holder is ConstraintViewHolder
    }

    private fun shouldDrawDivider(
        parent: RecyclerView,
        child: View,
        childPosition: Int
    ): Boolean {
        if (isSuppressedItem(parent, child)) {
            return false
        }

        // childPosition is an index among attached children, not an adapter position. For example,
        // with 5 children, index 4 follows drawLastDividerItem, and index 2 gets a divider only if
        // child 3 is not suppressed, so no line sits right above a suppressed item.
        val lastIdx = parent.childCount - 1
        return when {
            childPosition == lastIdx -> drawLastDividerItem
            childPosition < lastIdx -> !isSuppressedItem(parent, parent.getChildAt(childPosition + 1))
            else -> false
        }
    }

    fun setOrientation(orientation: Int) {
        // Any other value throws IllegalArgumentException.
        require(!(orientation != LinearLayoutManager.HORIZONTAL
                && orientation != LinearLayoutManager.VERTICAL)) { "Invalid orientation. It should be either HORIZONTAL or VERTICAL" }
        this.orientation = orientation
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Views without an adapter position, such as ones being removed, get no offset.
        if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
            if (shouldDrawDivider(parent, view, parent.indexOfChild(view))) {
                if (dividerDrawable == null) {
                    outRect.set(0, 0, 0, 0)
                    return
                }
                // The reserved space equals the drawable's intrinsic size, the same size onDraw
                // paints. It goes below the item in vertical lists and to its right in horizontal
                // ones.
                if (orientation == LinearLayoutManager.VERTICAL) {
                    outRect.set(
                        0,
                        0,
                        0,
                        dividerDrawable!!.intrinsicHeight
                    )
                } else {
                    outRect.set(
                        0,
                        0,
                        dividerDrawable!!.intrinsicWidth,
                        0
                    )
                }
            }
        }
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
