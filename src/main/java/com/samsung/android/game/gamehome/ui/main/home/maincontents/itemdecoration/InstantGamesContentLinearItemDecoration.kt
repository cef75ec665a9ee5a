/*
 * Spaces the items of a horizontal instant-games list. The first item gets sideMargin on its
 * leading edge, and the last item gets it on its trailing edge. Every gap between items receives
 * itemSpace from both neighbours. Leading and trailing sides swap in right-to-left layouts, and
 * the layout direction is read once when the decoration is created.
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

class InstantGamesContentLinearItemDecoration(context: Context, private val sideMargin: Int) : RecyclerView.ItemDecoration() {

    private val itemSpace: Int = ResourceUtil.getDimension(context, R.dimen.main_instant_games_content_linear_item_space_linear)
    private val isRtl: Boolean = ViewUtil.isRtl(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        (parent.adapter as? ViewAdapter)?.apply {
            if (!hasData()) return
            val position: Int = parent.getChildAdapterPosition(view)
            // -1 is RecyclerView.NO_POSITION, which a view has while it has no adapter position,
            // for example during removal; it gets no offsets.
            if (position == -1) return

            // With a single item, the position-0 branch is tested first, so that item gets
            // sideMargin only on its leading edge.
            val lastItemPosition = dataCount-1
            if(position == 0){
                if (!isRtl) {
                    outRect.left = sideMargin
                    outRect.right = itemSpace
                } else {
                    outRect.left = itemSpace
                    outRect.right = sideMargin
                }
            }   else if (position == lastItemPosition) {
                if (!isRtl) {
                    outRect.left = itemSpace
                    outRect.right = sideMargin
                } else {
                    outRect.left = sideMargin
                    outRect.right = itemSpace
                }
            } else {
                outRect.right = itemSpace
                outRect.left = itemSpace
            }
        }
    }
}
