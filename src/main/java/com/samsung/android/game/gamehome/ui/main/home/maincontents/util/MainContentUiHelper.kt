/*
 * Works out how many icon columns fit across a card's measured width, for use as a grid span
 * count.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.util

import android.view.View
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.ResourceUtil
import kotlin.math.roundToInt

object MainContentUiHelper {

    fun getIconListViewSpanCount(cardView: View): Int {
        val context = cardView.context
        val cardPadding = ResourceUtil.getDimension(context, R.dimen.home_default_card_icon_list_view_padding_horizontal) * 2
        val itemWidth = ResourceUtil.getDimension(context, R.dimen.home_default_card_icon_size) * ITEM_WIDTH_RATIO
        // Each column gets 1.53 times the icon size after padding on both sides is removed. For
        // example, a 700 px card with 20 px padding each side and 60 px icons gives (700 - 40) /
        // 91.8 = 7.19, which rounds to 7.
        var spanCount = ((cardView.measuredWidth - cardPadding) / itemWidth).roundToInt()
        // A card that has not been measured yet has width 0, so the result is zero or negative and
        // falls back to 4.
        if (spanCount <= 0) {
            GLog.e("recyclerView measuredWidth is ${cardView.measuredWidth}")
            spanCount = ITEM_DEFAULT_SPAN_COUNT
        }
        if (spanCount > ITEM_MAX_SPAN_COUNT) {
            return ITEM_MAX_SPAN_COUNT
        }
        return spanCount
    }

    private const val ITEM_DEFAULT_SPAN_COUNT = 4
    private const val ITEM_MAX_SPAN_COUNT = 8
    private const val ITEM_WIDTH_RATIO = 1.53f
}
