package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder

import android.content.Context
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.getDimensionPixelSizeOf
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util.PlayLogChartHelper
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util.PlayLogDateFormatter
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.PlayCount
import com.samsung.android.game.gamehome.databinding.PlayLogGraphItemBinding
import evvevex.lib.recyclerview.c0
import evvevex.lib.recyclerview.k

/**
 * Draws one period's pair of count bars, user and others, with the date label and the count text.
 * Item width depends on periodType.
 */
class PlayTimeBarBinder(
    private val periodType: PeriodType
) : k<PlayCount, PlayLogGraphItemBinding>() {

    override fun f(viewHolder: c0, data: PlayCount) {
        // Width is set first so the bar heights are laid out inside the final item size.
        applyItemWidth(viewHolder)
        h(viewHolder).dateString.text = PlayLogDateFormatter.formatForPeriod(
            data.date,
            periodType
        )
        h(viewHolder).timeText.text = formatPlayCountLabel(viewHolder.context, data)

        PlayLogChartHelper.updateBarHeights(
            h(viewHolder).barYou,
            h(viewHolder).barOthers,
            data.youDataPercent,
            data.othersDataPercent
        )
    }

    fun formatPlayCountLabel(context: Context, data: PlayCount): String {
        // Counts of 999 or more show the "over" string with 999. For example, 1500 displays as
        // over 999, while 998 displays as 998.
        return if (data.playCount >= PLAY_COUNT_LIMIT) {
            context.getString(R.string.playtime_count_over, PLAY_COUNT_LIMIT)
        } else {
            context.getString(R.string.playtime_count, data.playCount)
        }
    }

    /**
     * Four-week periods use their own item-width dimension. If the root has no margin layout
     * params, the width is left unchanged.
     */
    fun applyItemWidth(viewHolder: c0) {
        val margin = (h(viewHolder).root.layoutParams
            as? ViewGroup.MarginLayoutParams) ?: return
        margin.width = if (periodType == PeriodType.WEEK_4) {
            h(viewHolder).getDimensionPixelSizeOf(
                R.dimen.my_play_log_detail_play_time_recyclerview_item_width_4_weeks,
            )
        } else {
            h(viewHolder).getDimensionPixelSizeOf(
                R.dimen.my_play_log_detail_play_time_recyclerview_item_width,
            )
        }
        h(viewHolder).root.layoutParams = margin
    }

    companion object {
        private const val PLAY_COUNT_LIMIT = 999
    }
}
