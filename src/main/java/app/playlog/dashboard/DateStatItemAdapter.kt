/*
 * Binds one row of the most-played-time list, showing a formatted date, the "you" and "others"
 * time labels and a divider. The raw date string is turned into epoch milliseconds in the system
 * zone and passed to formatDate. A malformed date leaves the date text empty and does not fail the
 * bind.
 */
package app.playlog.dashboard

import android.content.Context
import android.view.View
import app.common2.formatDate
import app.format.getMostPlayedTimeLabel
import app.logging.Forest
import evvevex.lib.recyclerview.BindableViewHolder
import evvevex.lib.recyclerview.ItemViewBinder2
import profile.playstats.MostPlayedTime
import app.ui.binding2.MostPlayedTimeItemBinding
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Row binder for one MostPlayedTime entry; used as the inner list binder by DateStatsAdapter.
 */
class DateStatItemAdapter : ItemViewBinder2<MostPlayedTime, MostPlayedTimeItemBinding>() {
    override fun bind(viewHolder: BindableViewHolder, item: MostPlayedTime) {
        val data = item as MostPlayedTime

        val binding = viewHolder.getBinding() as MostPlayedTimeItemBinding

        val dateText = binding.dateText
        dateText.text = formatStatDate(data.date)

        val youTimeText = binding.youTimeText
        val ctx: Context = viewHolder.itemView.context
        youTimeText.text = getMostPlayedTimeLabel(ctx, data.mostPlayedTime)

        val othersTimeText = binding.othersTimeText
        othersTimeText.text = getMostPlayedTimeLabel(ctx, data.mostPlayedTimeOthers)

        val divider = binding.divider
        // A selected row hides its divider; an unselected row shows it.
        divider.visibility = if (data.isSelected) View.GONE else View.VISIBLE
    }

    /**
     * The number of dots picks the format. One dot parses "yyyy.MM", takes the first day of that
     * month and formats it without the day. Two dots parse "yyyy.MM.dd" and format with the day.
     * Any other count, or a parse error that is caught and logged, yields an empty string.
     */
    private fun formatStatDate(rawDate: String): String {
        return try {
            val dots = rawDate.count { it == '.' }
            when (dots) {
                1 -> {
                    val ym = YearMonth.parse(rawDate, DateTimeFormatter.ofPattern("yyyy.MM"))
                    formatDate(ym.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), includeDay = false)
                }
                2 -> {
                    val d = LocalDate.parse(rawDate, DateTimeFormatter.ofPattern("yyyy.MM.dd"))
                    formatDate(d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), includeDay = true)
                }
                else -> ""
            }
        } catch (e: Exception) {
            Forest.e("formatStatDate error", e)
            ""
        }
    }
}
