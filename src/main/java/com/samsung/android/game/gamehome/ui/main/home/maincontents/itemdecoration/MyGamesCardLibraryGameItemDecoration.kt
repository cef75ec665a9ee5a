/*
 * Sets the top margin of grid items laid out in rows of spanCount: items in the first row get one
 * top margin and every later row gets another. Nothing changes when the adapter is not a
 * ViewAdapter, has no data, or the view has no adapter position.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.itemdecoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.ViewAdapter

class MyGamesCardLibraryGameItemDecoration(context: Context,
                                            private val spanCount: Int) : RecyclerView.ItemDecoration() {
    private val firstRowMarginTop = ResourceUtil.getDimension(context, R.dimen.home_my_games_card_library_first_row_margin_top)
    private val secondRowMarginTop = ResourceUtil.getDimension(context, R.dimen.home_my_games_card_library_second_row_margin_top)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter: ViewAdapter? = parent.adapter as? ViewAdapter
        if (adapter?.hasData() != true) {
            return
        }

        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // With spanCount 4, positions 0 to 3 take firstRowMarginTop and position 4 onward takes
        // secondRowMarginTop.
        outRect.top = if (position < spanCount) {
            firstRowMarginTop
        } else {
            secondRowMarginTop
        }
    }
}
