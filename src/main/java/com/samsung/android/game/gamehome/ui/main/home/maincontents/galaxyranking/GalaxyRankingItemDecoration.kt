/*
 * Adds top spacing to rows of a RecyclerView whose adapter is a ViewAdapter. Title rows get one
 * margin, game rows another, and any other row type gets no offset. Both dimensions are read once
 * in init.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ResourceUtil
import evvevex.lib.recyclerview.ViewAdapter

class GalaxyRankingItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private var titleTopMargin: Int = 0
    private var space = 0

    /**
     * With a null context both margins stay 0, so the decoration adds no spacing.
     */
    init {
        context?.let {
            titleTopMargin =
                    ResourceUtil.getDimension(it, R.dimen.galaxy_ranking_title_first_item_margin_top)
            space = ResourceUtil.getDimension(it, R.dimen.galaxy_ranking_item_space)
        }
    }

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val adapter = parent.adapter
        if (adapter !is ViewAdapter) return
        if (!adapter.hasData()) return

        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // A view with no adapter position has no data to look up, so it keeps a zero offset.
        if (childAdapterPosition == RecyclerView.NO_POSITION) return

        val data = adapter.getData<Any?>(childAdapterPosition)

        data?.let {
            when (data) {
                is GalaxyRankingTitleItem -> {
                    outRect.top = titleTopMargin
                }

                is GalaxyRankingItem -> outRect.top = space

                else -> {}
            }
        }
    }
}
