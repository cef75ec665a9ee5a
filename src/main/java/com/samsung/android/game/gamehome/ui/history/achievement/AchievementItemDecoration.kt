/*
 * Adds vertical offsets to an achievement list. Position 1 gets an outer top margin, the rows
 * after it get a fixed gap above them, and the last spaced row also gets the outer bottom margin.
 * No offsets are added when the adapter is not a ViewAdapter, has no data, or holds two or fewer
 * items.
 */
package com.samsung.android.game.gamehome.ui.history.achievement

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.ViewAdapter

class AchievementItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var topBottomMargin: Int = ResourceUtil.getDimension(
        context,
        R.dimen.achievement_recycler_view_margin_top_bottom
    )
    private var space: Int =
        ResourceUtil.getDimension(context, R.dimen.achievement_recycler_view_space)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter as? ViewAdapter
        adapter ?: return

        if (adapter.hasData().not()) {
            return
        }
        if (adapter.dataCount <= 2) {
            return
        }

        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // With 6 items lastPosition is 4. Position 1 gets the top margin, 2 and 3 get the gap, 4
        // gets the gap plus the bottom margin, and 0 and 5 get nothing. With 3 items lastPosition
        // is 1, so the first branch matches and that row gets only the top margin.
        val lastPosition = adapter.dataCount - 2

        when (position) {
            1 -> outRect.top = topBottomMargin
            in 2 until lastPosition -> {
                outRect.top = space
            }
            lastPosition -> {
                outRect.top = space
                outRect.bottom = topBottomMargin
            }
        }
    }
}
