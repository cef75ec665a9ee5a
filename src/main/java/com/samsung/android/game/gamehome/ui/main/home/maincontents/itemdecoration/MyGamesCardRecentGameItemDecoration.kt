/*
 * Spaces items in a horizontal row of recent games. The first and last items get sideMargin on
 * their outer edge and itemSpace on their inner edge, while middle items get itemSpace on both
 * sides. The layout direction is read once from the context when the decoration is built, and left
 * and right swap when it is right-to-left.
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

class MyGamesCardRecentGameItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private var itemSpace = ResourceUtil.getDimension(context, R.dimen.main_recent_games_content_item_space)
    private var sideMargin = ResourceUtil.getDimension(context, R.dimen.main_recent_games_content_item_side_margin)
    /**
     * Read only once, so a later change of layout direction is not picked up by this instance.
     */
    private val isRtl = ViewUtil.isRtl(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter: ViewAdapter? = parent.adapter as? ViewAdapter
        if (adapter?.hasData() != true) {
            return
        }

        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // The last position comes from the adapter's dataCount, not from the number of child views
        // on screen.
        val lastPosition = adapter.dataCount - 1
        // Position 0 is matched before lastPosition, so a single item gets only the first-item
        // margins: its end side gets itemSpace, not sideMargin.
        when (position) {
            0 -> {
                if (!isRtl) {
                    outRect.left = sideMargin
                    outRect.right = itemSpace
                } else {
                    outRect.left = itemSpace
                    outRect.right = sideMargin
                }
            }
            lastPosition -> {
                if (!isRtl) {
                    outRect.left = itemSpace
                    outRect.right = sideMargin
                } else {
                    outRect.left = sideMargin
                    outRect.right = itemSpace
                }
            }
            else -> {
                outRect.left = itemSpace
                outRect.right = itemSpace
            }
        }
    }
}
