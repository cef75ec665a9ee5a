/*
 * Spreads a row of play-time items across the RecyclerView width by giving every item except the
 * last a gap on one side. getItemOffsets picks the item width for the period type and multiplies
 * it by the adapter's item count. calculateSpacing then divides the width left over among the
 * gaps, with a minimum that depends on the period. The gap goes on the right in RTL layouts and on
 * the left otherwise.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ConfigUtils

class PeriodItemDecoration(
    private val periodType: PeriodType
) : RecyclerView.ItemDecoration() {

    /**
     * Example: a width of 1000 with 5 items of 150 gives (1000 - 750) / 4 = 62. A larger
     * per-period minimum replaces that value, and so does a negative share when the items are
     * wider than the view. A single item divides by 1 instead of 0.
     */
    private fun calculateSpacing(view: RecyclerView, totalItemWidth: Int, itemCount: Int): Int {
        return (view.width - totalItemWidth)
            .div((itemCount - 1).coerceAtLeast(1))
            .coerceAtLeast(getMinSpacing(view, periodType))
    }

    private fun multiply(itemWidth: Int, itemCount: Int): Int {
        return itemWidth * itemCount
    }

    private fun getMinSpacing(view: View, periodType: PeriodType): Int {
        val resId = if (periodType == PeriodType.WEEK_4) {
            R.dimen.my_play_log_detail_play_time_recyclerview_item_min_space_week_period
        } else {
            R.dimen.my_play_log_detail_play_time_recyclerview_item_min_space
        }
        return ConfigUtils.getDimensionPixelSizeOf(view, resId)
    }

    private fun isNotLast(position: Int, itemCount: Int): Boolean {
        return position != itemCount - 1
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemCount = parent.adapter?.itemCount ?: 0
        val position = parent.getChildAdapterPosition(view)

        // The last adapter position gets no offset, which leaves itemCount - 1 gaps and matches
        // the divisor in calculateSpacing.
        if (!isNotLast(position, itemCount)) return

        val itemWidth = if (periodType == PeriodType.WEEK_4) {
            ConfigUtils.getDimensionPixelSizeOf(view, R.dimen.my_play_log_detail_play_time_recyclerview_item_width_4_weeks)
        } else {
            ConfigUtils.getDimensionPixelSizeOf(view, R.dimen.my_play_log_detail_play_time_recyclerview_item_width)
        }
        val totalItemWidth = multiply(itemWidth, itemCount)

        val space = calculateSpacing(parent, totalItemWidth, itemCount)

        // Layout direction decides which side of the item carries the gap.
        if (ViewUtil.isRtl(view.context)) {
            outRect.right = space
        } else {
            outRect.left = space
        }
    }
}
