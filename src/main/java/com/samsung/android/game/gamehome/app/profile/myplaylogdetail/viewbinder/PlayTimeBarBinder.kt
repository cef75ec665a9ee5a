/*
 * Binds one bar of the per-period chart: it sets the item width for the period, a date label, a
 * capped count label, and the heights of the user's and others' bars. The period type is fixed for
 * each binder instance. PlayCountBinder passes it in when it builds the list, so one instance
 * serves every bar in that list.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder

import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import android.content.Context
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.getDimensionPixelSizeOf
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util.PlayLogChartHelper
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util.PlayLogDateFormatter
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.PlayCount
import com.samsung.android.game.gamehome.databinding.PlayLogGraphItemBinding
class PlayTimeBarBinder(
    private val periodType: PeriodType
) : ItemViewBinder2<PlayCount, PlayLogGraphItemBinding>() {

    override fun bind(viewHolder: BindableViewHolder, data: PlayCount) {
        // Width is set first and on every bind, because recycled item views keep their previous
        // layout params.
        applyItemWidth(viewHolder)
        viewHolder.getBinding().dateString.text = PlayLogDateFormatter.formatForPeriod(
            data.date,
            periodType
        )
        viewHolder.getBinding().timeText.text = formatPlayCountLabel(viewHolder.context, data)

        // The user's percent drives barYou and the others' percent drives barOthers, in that
        // order.
        PlayLogChartHelper.updateBarHeights(
            viewHolder.getBinding().barYou,
            viewHolder.getBinding().barOthers,
            data.youDataPercent,
            data.othersDataPercent
        )
    }

    fun formatPlayCountLabel(context: Context, data: PlayCount): String {
        // Counts at or above 999 show the over-limit string with 999. Example: 1200 and 999 both
        // use playtime_count_over, while 998 uses playtime_count with 998.
        return if (data.playCount >= PLAY_COUNT_LIMIT) {
            context.getString(R.string.playtime_count_over, PLAY_COUNT_LIMIT)
        } else {
            context.getString(R.string.playtime_count, data.playCount)
        }
    }

    fun applyItemWidth(viewHolder: BindableViewHolder) {
        // Leaves the width unchanged when the root has no margin layout params.
        val margin = (viewHolder.getBinding().root.layoutParams
            as? ViewGroup.MarginLayoutParams) ?: return
        margin.width = if (periodType == PeriodType.WEEK_4) {
            viewHolder.getBinding().getDimensionPixelSizeOf(
                R.dimen.my_play_log_detail_play_time_recyclerview_item_width_4_weeks,
            )
        } else {
            viewHolder.getBinding().getDimensionPixelSizeOf(
                R.dimen.my_play_log_detail_play_time_recyclerview_item_width,
            )
        }
        // Reassigned so that the view picks up the changed width.
        viewHolder.getBinding().root.layoutParams = margin
    }

    companion object {
        private const val PLAY_COUNT_LIMIT = 999
    }
}
