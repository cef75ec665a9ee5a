/*
 * Binds one PlayTime entry into a play-log graph row by setting the row width, the date label, the
 * formatted play time and the heights of two bars. The binder is built for a single PeriodType,
 * and every bind reads it to pick both the row width and the date format.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder

import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.getDimensionPixelSizeOf
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util.PlayLogChartHelper
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util.PlayLogDateFormatter
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util.PlayTimeFormatter
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.PlayTime
import com.samsung.android.game.gamehome.databinding.PlayLogGraphItemBinding
/**
 * The period is fixed when the binder is constructed, so every row it binds shares one width and
 * one date style.
 */
class PlayTimeItemBinder(
    private val periodType: PeriodType
) : ItemViewBinder2<PlayTime, PlayLogGraphItemBinding>() {

    // h() returns the item's view binding for the given holder
    private fun updateItemWidth(holder: BindableViewHolder) {
        (holder.getBinding().root.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            val widthResId = if (periodType == PeriodType.WEEK_4) {
                R.dimen.my_play_log_detail_play_time_recyclerview_item_width_4_weeks
            } else {
                R.dimen.my_play_log_detail_play_time_recyclerview_item_width
            }
            // The layout params are assigned back to the root so the view picks up the new width.
            // If the root's params are not MarginLayoutParams, the whole block is skipped and the
            // width stays as inflated.
            params.width = holder.getBinding().getDimensionPixelSizeOf(widthResId)
            holder.getBinding().root.layoutParams = params
        }
    }

    override fun bind(holder: BindableViewHolder, item: PlayTime) {
        updateItemWidth(holder)
        holder.getBinding().dateString.text =
            PlayLogDateFormatter.formatForPeriod(item.date, periodType)
        // The play time is passed to the formatter as the text of its toString() value, not as a
        // number.
        holder.getBinding().timeText.text = PlayTimeFormatter.formatPlayTime(
            holder.context,
            item.playTime.toString()
        )
        // The "you" and "others" bars are sized from the item's two percentages, both in one call.
        PlayLogChartHelper.updateBarHeights(
            holder.getBinding().barYou,
            holder.getBinding().barOthers,
            item.youDataPercent,
            item.othersDataPercent
        )
    }
}
