/*
 * Binds one bar of the play-count chart: item width by period, a period label, a count label
 * capped at 999, and the "you" and "others" bar heights from their percents. The period type is
 * fixed per binder instance and applies to every bar it binds.
 */
package app.playlog.dashboard

import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import app.common2.applyBarPercents
import app.util4.getBindingDimensionPixelSize
import evvevex.lib.recyclerview.BindableViewHolder
import evvevex.lib.recyclerview.ItemViewBinder2
import profile.playstats.PlayCount as PlayCountData
import profile.period.formatPeriodLabel
import com.samsung.android.game.gamehome.databinding.PlayLogGraphItemBinding

/**
 * Constructed with the period type of the enclosing card, as RankCountAdapter does.
 */
class PlayTimeBarAdapter(val periodType: PeriodType) : ItemViewBinder2<PlayCountData, PlayLogGraphItemBinding>() {
    override fun bind(viewHolder: BindableViewHolder, item: PlayCountData) {
        val weeks = item as PlayCountData

        val binding = viewHolder.getBinding() as PlayLogGraphItemBinding

        val rootLayout = binding.root
        val marginLayoutParams = rootLayout.layoutParams as? ViewGroup.MarginLayoutParams
        marginLayoutParams?.let {
            // Four-week periods use their own item width dimension; every other period uses the
            // default width.
            it.width = if (periodType == PeriodType.WEEK_4) {
                binding.getBindingDimensionPixelSize(R.dimen.my_play_log_detail_play_time_recyclerview_item_width_4_weeks)
            } else {
                binding.getBindingDimensionPixelSize(R.dimen.my_play_log_detail_play_time_recyclerview_item_width)
            }
            // Assigning the params back makes the changed width take effect.
            binding.root.layoutParams = it
        }

        val dateString = binding.dateString
        dateString.text = formatPeriodLabel(
            weeks.date,
            periodType
        )
        val ctx = viewHolder.itemView.context
        val playTimeText = binding.timeText
        // Counts of 999 or more use the "over" string with 999, so 1200 is shown as the capped
        // form; lower counts are shown as-is.
        playTimeText.text = if (weeks.playCount >= 999) {
            ctx.getString(R.string.playtime_count_over, 999)
        } else {
            ctx.getString(R.string.playtime_count, weeks.playCount)
        }

        // Applies the "you" and "others" percents to their two bar views.
        applyBarPercents(
            binding.barYou,
            binding.barOthers,
            weeks.youDataPercent,
            weeks.othersDataPercent
        )
    }
}
