/*
 * Horizontal LinearLayoutManager for the ranking list that sets each child's width from the list's
 * width, padding and margin. It uses the same home_portrait_item_count resource as the portrait
 * list, so both lists fit the same number of cards. Every layout-params factory builds params
 * through the superclass and then routes them through adjustItemWidth.
 */
package com.samsung.android.game.gamehome.app.home.rankportrait

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R

/*
Resizes the width of the item view so that the number of items defined in
home_portrait_item_count fits across the list's content width.
 */
class HomeRankPortraitLayoutManager(
    private val recyclerView: RecyclerView,
    context: Context,
) : LinearLayoutManager(context, HORIZONTAL, false) {
    private fun adjustItemWidth(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        val size =
            recyclerView.context.resources.getInteger(R.integer.home_portrait_item_count)
        val recyclerViewContentWidth = width - paddingLeft - paddingRight
        val itemMargin = recyclerView.context.resources.getDimensionPixelSize(R.dimen.main_card_item_margin)
        // Example: width 720, padding 16 per side, count 2 and margin 8 give 688 / 2 - 8 = 336 px.
        // A count of 0 would throw on the division.
        params.width = ((recyclerViewContentWidth) / size) - itemMargin
        return params
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val params = super.generateDefaultLayoutParams()
        return adjustItemWidth(params)
    }

    override fun generateLayoutParams(
        context: Context?,
        attrs: AttributeSet?,
    ): RecyclerView.LayoutParams {
        val params = super.generateLayoutParams(context, attrs)
        return adjustItemWidth(params)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        val params = super.generateLayoutParams(lp)
        return adjustItemWidth(params)
    }
}
