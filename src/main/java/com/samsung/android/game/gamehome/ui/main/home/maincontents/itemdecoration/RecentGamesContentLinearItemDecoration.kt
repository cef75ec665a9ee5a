/*
 * Spaces the items of a horizontal recent-games list. The outer sideMargin goes on the leading
 * edge of the first item and the trailing edge of the last item. Each inner gap is itemSpace from
 * both neighbours, so two adjacent items end up 2 × itemSpace apart. Left and right swap when the
 * context is right-to-left at construction.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.itemdecoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.ViewAdapter

class RecentGamesContentLinearItemDecoration(context: Context, private val sideMargin: Int) : RecyclerView.ItemDecoration() {

    private var itemSpace: Int = ResourceUtil.getDimension(context, R.dimen.main_recent_games_content_item_space)

    private val isRtl: Boolean = ViewUtil.isRtl(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        (parent.adapter as? ViewAdapter)?.apply {
            if (!hasData()) return
            val position: Int = parent.getChildAdapterPosition(view)
            // A view with no adapter position, reported as -1, is left without offsets.
            if (position == -1) return

            // dataCount is read on every call, so a grown list moves the trailing margin to the
            // new last item.
            val lastItemPosition = dataCount - 1
            if (position == 0) {
                if (!isRtl) {
                    outRect.left = sideMargin
                    outRect.right = itemSpace
                } else {
                    outRect.left = itemSpace
                    outRect.right = sideMargin
                }
            } else if (position == lastItemPosition) {
                if (!isRtl) {
                    outRect.left = itemSpace
                    outRect.right = sideMargin
                } else {
                    outRect.left = sideMargin
                    outRect.right = itemSpace
                }
            } else {
                outRect.left = itemSpace
                outRect.right = itemSpace
            }
        }
    }
}
