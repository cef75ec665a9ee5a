/*
 * Binds the play-count detail card: the total count, the two legend dots and a horizontal bar list
 * bound by PlayTimeBarAdapter. The layout mirrors PlayTimeAdapter, but the total is shown as a
 * locale-formatted integer.
 */
package app.playlog.dashboard

import com.google.android.material.datepicker.j_2
import com.samsung.android.game.gamehome.R
import app.common2.applyCategoryColor
import app.util4.getBindingString
import evvevex.lib.recyclerview.BindableViewHolder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.RecyclerViewBuilder
import profile.playstats.MyPlayCountData
import com.samsung.android.game.gamehome.databinding.MyPlayLogDetailPlayedCountItemBinding
import java.util.Locale

/** Play-count detail (bar chart + total). */
class RankCountAdapter : ItemViewBinder2<MyPlayCountData, MyPlayLogDetailPlayedCountItemBinding>() {
    /**
     * The accessibility description is built at the end from the text already set on the count
     * view.
     */
    override fun bind(viewHolder: BindableViewHolder, item: MyPlayCountData) {
        val data = item as MyPlayCountData

        val binding = viewHolder.getBinding() as MyPlayLogDetailPlayedCountItemBinding

        val count = binding.totalPlayCountText
        // Positive totals are formatted with the default locale's digits; zero or negative totals
        // fall back to the empty-dashboard string.
        count.text = data.totalCount.takeIf { it > 0 }?.let { String.format(Locale.getDefault(), "%d", it) }
            ?: binding.getBindingString(R.string.dashboard_empty_text)

        val dotYou = binding.rankDot
        applyCategoryColor(dotYou, categoryColorType = 0)

        val dotOthers = binding.rankDotOthers
        applyCategoryColor(dotOthers, categoryColorType = 1)

        val recyclerView = binding.recyclerview
        // The bars are set up only when periodType is non-null; each bar uses that period for its
        // width and label.
        data.periodType?.let { periodType ->
            val recyclerViewBuilder = RecyclerViewBuilder(recyclerView).apply {
                // reverseLayout puts the first item of playCountList at the far end of the
                // horizontal list.
                setHorizontalLinear(reverseLayout = true)
                registerViewBinder(PlayTimeBarAdapter(periodType))
                addItemDecoration(j_2(periodType))
            }
            recyclerViewBuilder.setDataList(data.playCountList)
        }

        val ctx = binding.root.context
        // Joins the section title, the shown count text and the chart label on separate lines.
        binding.root.contentDescription = buildString {
            append(ctx.getString(R.string.dashboard_games_played))
            append("\n")
            append(count.text.toString())
            append("\n")
            append(ctx.getString(R.string.dashboard_chart))
        }
    }
}
