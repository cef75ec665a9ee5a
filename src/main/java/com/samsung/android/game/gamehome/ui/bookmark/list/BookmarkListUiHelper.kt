/*
 * Works out how many grid columns the bookmark list gets from its measured width.
 */
package com.samsung.android.game.gamehome.ui.bookmark.list

import android.view.View

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.ResourceUtil

import kotlin.math.roundToInt

object BookmarkListUiHelper {
    private const val ITEM_MAX_SPAN_COUNT = 8
    private const val ITEM_DEFAULT_SPAN_COUNT = 4

    fun getLayoutSpanCount(listView: View): Int {
        val context = listView.context
        val listLeftPadding =
            ResourceUtil.getDimension(
                context,
                R.dimen.bookmark_list_recycler_view_padding_horizontal
            )
        val itemSize =
            ResourceUtil.getDimension(
                context,
                R.dimen.bookmark_item_main_icon_size
            ) * 1.53f
        // Columns = (width − 2 × horizontal padding) / (icon size × 1.53), rounded; e.g. width
        // 1000, padding 20, icon 100 gives 960 / 153 ≈ 6.27, so 6.
        val spanCount = ((listView.getMeasuredWidth() - listLeftPadding * 2) / itemSize).roundToInt()
        // A zero or negative count, as when the view is not yet measured, falls back to 4; any
        // count above 8 is capped at 8.
        if (spanCount <= 0) {
            GLog.e("recyclerView measuredWidth is " + listView.measuredWidth);
            return ITEM_DEFAULT_SPAN_COUNT
        } else return if (spanCount > ITEM_MAX_SPAN_COUNT) ITEM_MAX_SPAN_COUNT else spanCount
    }
}
