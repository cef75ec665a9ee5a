/*
 * Adds spacing between the cells of an instant-games grid. The gap is split so each cell takes
 * half of it on one side. Every cell outside the first row also gets a top margin. Nothing is set
 * until the adapter has data and the view has a position.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.itemdecoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.ViewAdapter

class InstantGamesContentGridItemDecoration(context: Context, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    private val marginTop: Int = ResourceUtil.getDimension(context, R.dimen.main_instant_games_content_linear_item_margin_top)
    /**
     * Halved because two neighbouring cells each supply one side; a 16 px space gives 8 px per
     * cell.
     */
    private val marginSide: Int = ResourceUtil.getDimension(context, R.dimen.main_instant_games_content_linear_item_space_grid)/2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        (parent.adapter as? ViewAdapter)?.apply {
            if (!hasData()) return
            val position = parent.getChildAdapterPosition(view)
            if (position == -1) return

            if(position % 2 == 0){
                // right
                outRect.right = marginSide
            }else{
                // left
                outRect.left = marginSide
            }
            // Positions below spanCount form the first row; with spanCount 2, position 2 is the
            // first to get marginTop.
            if (position >= spanCount){
                outRect.top = marginTop
            }
        }
    }
}
