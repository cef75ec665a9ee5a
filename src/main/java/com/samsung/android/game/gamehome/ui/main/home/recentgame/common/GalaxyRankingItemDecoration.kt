/*
 * Adds top spacing above rows of a RecyclerView whose adapter is a ViewAdapter: a titled item gets
 * the title margin and an icon item gets the item space. Other rows, and every row when the
 * adapter is empty or not a ViewAdapter, get no top offset from this code.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.ViewAdapter

class GalaxyRankingItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    private var titleTopMargin: Int = 0
    private var space: Int = 0

    init {
        // With a null context both offsets stay 0, so the decoration adds no space.
        context?.apply {
            titleTopMargin = ResourceUtil.getDimension(this, R.dimen.galaxy_ranking_title_first_item_margin_top)
            space = ResourceUtil.getDimension(this, R.dimen.galaxy_ranking_item_space)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        parent.adapter?.let { adapter ->
            (adapter as? ViewAdapter)?.run {
                if (hasData().not()) {
                    return
                }

                val position = parent.getChildAdapterPosition(view)
                // A view with no adapter position, such as one being removed, is skipped.
                if (position == RecyclerView.NO_POSITION) {
                    return
                }

                getData<Any?>(position)?.also { data ->
                    if (data is CommonItem) {
                        // The title check runs first, so an item that both has a title and is an
                        // icon item gets the title margin.
                        if (CommonItemHelper.hasTitle(data)) {
                            outRect.top = titleTopMargin
                        } else if (CommonItemHelper.isIconItem(data)) {
                            outRect.top = space
                        }
                    }
                }
            }
        }
    }
}
