/*
 * An item decoration that, after the children are drawn, paints rounded corners over the list:
 * around each item that subheaderChecker flags as a subheader, around the whole list, and on the
 * top or bottom edge depending on which way the list can still scroll. All corner painters share
 * one colour read from ViewUtil. It acts only when the adapter is a ViewAdapter that has data.
 */
package com.samsung.android.game.gamehome.util.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.util.SeslRoundedCorner
import androidx.appcompat.util.SeslSubheaderRoundedCorner
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.util.ViewUtil
import evvevex.lib.recyclerview.ViewAdapter
import evvevex.lib.recyclerview.ViewHolder

open class SeslRoundedCornerItemDecoration(
    context: Context,
    private val subheaderChecker: ((ViewHolder, Any) -> Boolean)? = null
) : RecyclerView.ItemDecoration() {

    private val roundedCornerColor: Int = ViewUtil.getSeslRoundedCornerColor(context)

    // all four corners
    private val listRoundedCorner: SeslRoundedCorner = SeslRoundedCorner(context, false).apply {
        setRoundedCorners(SeslRoundedCorner.ROUNDED_CORNER_ALL)
        setRoundedCornerColor(roundedCorners, roundedCornerColor)
    }

    // top-left and top-right corners
    private val headRoundedCorner: SeslRoundedCorner =
        SeslRoundedCorner(context).apply {
            setRoundedCorners(3)
            setRoundedCornerColor(roundedCorners, roundedCornerColor)
        }

    // bottom-left and bottom-right corners
    private val tailRoundedCorner: SeslRoundedCorner =
        SeslRoundedCorner(context).apply {
            setRoundedCorners(12)
            setRoundedCornerColor(roundedCorners, roundedCornerColor)
        }

    // all four corners
    private val subheaderRoundedCorner: SeslSubheaderRoundedCorner =
        SeslSubheaderRoundedCorner(context).apply {
            setRoundedCorners(SeslRoundedCorner.ROUNDED_CORNER_ALL)
            setRoundedCornerColor(roundedCorners, roundedCornerColor)
        }

    override fun onDrawOver(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDrawOver(c, parent, state)

        val adapter = parent.adapter as? ViewAdapter ?: return
        if (!adapter.hasData()) return

        var hasSubheaderAtFirstPosition = false
        var hasSubheaderAtLastPosition = false
        val lastDataIndex: Int = adapter.dataCount - 1

        for (i in 0 until parent.childCount) {
            val childView = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(childView)
            // Children without an adapter position are skipped.
            if (childPosition == RecyclerView.NO_POSITION) continue

            val viewHolder = parent.getChildViewHolder(childView) as ViewHolder
            val dataIndex = viewHolder.dataIndex
            val data = adapter.getData<Any>(dataIndex)

            val showSubheader = subheaderChecker?.invoke(viewHolder, data) ?: false
            if (showSubheader) {
                // A subheader that is the first attached child, or that holds the last data index,
                // suppresses the matching top or bottom corners drawn below.
                if (!hasSubheaderAtFirstPosition && i == 0) {
                    hasSubheaderAtFirstPosition = true
                }

                if (!hasSubheaderAtLastPosition && dataIndex == lastDataIndex) {
                    hasSubheaderAtLastPosition = true
                }

                // The background is filled with the corner colour before the subheader's own
                // corners are painted over it.
                childView.setBackgroundColor(roundedCornerColor)
                subheaderRoundedCorner.drawRoundedCorner(childView, c)
            }
        }

        listRoundedCorner.drawRoundedCorner(c)

        val hasHeader = parent.canScrollVertically(1)
        val hasTail = parent.canScrollVertically(-1)
        // When the list cannot scroll up and no subheader is first, the top corners are drawn;
        // otherwise, when it cannot scroll down and no subheader is last, the bottom corners are
        // drawn. At most one pair is drawn per frame, so a list that fits without scrolling gets
        // only the top pair unless a subheader comes first.
        if (!hasTail && !hasSubheaderAtFirstPosition) {
            headRoundedCorner.drawRoundedCorner(c)
        } else if (!hasHeader && !hasSubheaderAtLastPosition) {
            tailRoundedCorner.drawRoundedCorner(c)
        }
    }

    companion object {

        /**
         * Same values as the direction arguments passed to canScrollVertically in onDrawOver.
         */
        const val DIRECTION_UP = 1

        const val DIRECTION_DOWN = -1
    }

}
