/*
 * Renders one play-time entry as a graph row. It widens the row for four-week periods, labels it
 * with the formatted period date and writes the minute count as text. It then sizes the "you" and
 * "others" bars from the entry's two percentages. The period type is fixed per binder, so every
 * row it binds shares one width and one label format.
 */
package app.playlog.dashboard

import android.view.ViewGroup
import app.common2.CommonUtils
import com.samsung.android.game.gamehome.databinding.PlayLogGraphItemBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import evvevex.lib.recyclerview.BindableViewHolder
import evvevex.lib.recyclerview.ItemViewBinder2
import profile.period.PeriodDateFormatter
import profile.playstats.PlayTime as PlayTimeData
import viewutil.AppUtils

/**
 * One binder serves one period type, and that type drives both the row width and the date label
 * for each item it binds.
 */
class PlayTimeItemBinder(
    val periodType: PeriodType
) : ItemViewBinder2<PlayTimeData, PlayLogGraphItemBinding>() {
    /**
     * Each call overwrites the width, date, time text and bars, so a recycled holder shows nothing
     * left over from the entry it showed before.
     */
    override fun bind(viewHolder: BindableViewHolder, item: PlayTimeData) {
        val data = (item as PlayTimeData)

        // The width is changed only when the root layout already holds margin layout params;
        // otherwise the row keeps its inflated width.
        viewHolder.let {
            (viewHolder.getBinding() as PlayLogGraphItemBinding).rootLayout.layoutParams.let { param ->
                (param as? ViewGroup.MarginLayoutParams)?.let { margin ->
                    margin.width = if (periodType == PeriodType.WEEK_4) {
                        // Four-week rows use their own item width dimension.
                        AppUtils.getDimensionPixelSize(viewHolder.getBinding(), R.dimen.my_play_log_detail_play_time_recyclerview_item_width_4_weeks)
                    } else {
                        // All other period types share the default item width.
                        AppUtils.getDimensionPixelSize(viewHolder.getBinding(), R.dimen.my_play_log_detail_play_time_recyclerview_item_width)
                    }
                    (viewHolder.getBinding() as PlayLogGraphItemBinding).rootLayout.layoutParams = margin
                }
            }

            (viewHolder.getBinding() as PlayLogGraphItemBinding).dateString.setText(
                PeriodDateFormatter.formatPeriodLabel(
                    data.date,
                    periodType
                )
            )

            (viewHolder.getBinding() as PlayLogGraphItemBinding).timeText.text = data.playTime.toString().toInt().let { timeValue ->
                val hours = timeValue / 60
                // The play time goes through its string form and must parse as an Int, read here
                // as minutes. For example, 125 gives 2 hours and 5 minutes.
                val minutes = timeValue % 60
                // The thresholds cap the label's length: below 100 hours the label shows hours and
                // minutes, below 1000 hours only hours, and above that a fixed "999+".
                when {
                    // 6000 minutes is 100 hours; for example, 5999 shows 99 hours and 59 minutes.
                    timeValue < 6000 -> it.itemView.context.getString(
                        R.string.playtime_hours_and_minutes,
                        hours,
                        minutes
                    )

                    // From 6000 up to 59999 minutes the minutes are dropped; for example, 7250
                    // shows 120 hours.
                    timeValue < 60000 -> it.itemView.context.getString(
                        R.string.playtime_hours,
                        hours
                    )

                    else -> "999+"
                }
            }

            // The two percentages are passed straight through, and CommonUtils decides how they
            // become bar sizes.
            CommonUtils.setPlayTimeBars(
                (viewHolder.getBinding() as PlayLogGraphItemBinding).barYou,
                (viewHolder.getBinding() as PlayLogGraphItemBinding).barOthers,
                data.youDataPercent,
                data.othersDataPercent
            )
        }
    }

}
