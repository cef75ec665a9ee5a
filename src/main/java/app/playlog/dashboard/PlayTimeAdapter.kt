/*
 * Binds the play-time detail card: the total play time, the two legend dots and a horizontal bar
 * list built by PlayTimeItemBinder. The list is set up only when the period type is known. The
 * card's accessibility description is taken from the final total text.
 */
package app.playlog.dashboard

import com.google.android.material.datepicker.j_2
import com.samsung.android.game.gamehome.R
import app.common2.applyCategoryColor
import dashboard.emptyDashboardText
import dashboard.formatPlaytimeWithDefaults
import evvevex.lib.recyclerview.BindableViewHolder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.RecyclerViewBuilder
import profile.playstats.MyPlayTimeData
import com.samsung.android.game.gamehome.databinding.MyPlayLogDetailPlayTimeItemBinding

/** Play-time detail (bar chart + total). */
class PlayTimeAdapter : ItemViewBinder2<MyPlayTimeData, MyPlayLogDetailPlayTimeItemBinding>() {
    /**
     * A total of zero or less shows the empty-dashboard text instead of a formatted duration.
     */
    override fun bind(viewHolder: BindableViewHolder, item: MyPlayTimeData) {
        val data = item as MyPlayTimeData

        val binding = viewHolder.getBinding() as MyPlayLogDetailPlayTimeItemBinding
        val ctx = binding.root.context

        val total = binding.totalPlayTimeText
        total.text = if (data.totalPlayTime > 0) {
            formatPlaytimeWithDefaults(ctx, data.totalPlayTime, isShortStyle = false)
        } else {
            emptyDashboardText(ctx)
        }

        val dotYou = binding.rankDot
        // Category color type 0 tints the "you" dot and type 1 tints the "others" dot.
        applyCategoryColor(dotYou, categoryColorType = 0)

        val dotOthers = binding.rankDotOthers
        applyCategoryColor(dotOthers, categoryColorType = 1)

        val recyclerView = binding.recyclerview
        // With a null periodType the nested bar list is left unconfigured and no data is set.
        data.periodType?.let { periodType ->
            val recyclerViewBuilder = RecyclerViewBuilder(recyclerView).apply {
                // reverseLayout makes the list start from the end, so the first item of
                // playTimeList appears at the far end.
                setHorizontalLinear(reverseLayout = true)
                registerViewBinder(PlayTimeItemBinder(periodType))
                addItemDecoration(j_2(periodType))
            }
            recyclerViewBuilder.setDataList(data.playTimeList)
        }

        // Reads total.text, so it must stay after the total text is assigned above.
        binding.root.contentDescription = buildString {
            append(ctx.getString(R.string.dashboard_play_time))
            append("\n")
            append(total.text.toString())
            append("\n")
            append(ctx.getString(R.string.dashboard_chart))
        }
    }
}
