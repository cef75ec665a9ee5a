/*
 * Binds the favorite-genre card, which shows side-by-side "you" and "others" donut charts, each
 * with a legend list. Both genre lists are first cut to the top five plus any "ETC" entry. Chart
 * setup waits for the root to be attached: if it is not yet attached, an AttachStateListener of
 * kind 0 calls bindAll later; otherwise bindAll runs at once. bindAll runs setupCharts once per
 * side and then builds the accessibility description.
 */
package app.playlog.dashboard

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.foryou.SpacingItemDecoration
import app.main.gamelist.PostLayoutRunnable
import app.text.bindText
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.BindableViewHolder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.RecyclerViewBuilder
import profile.playstats.GameGenre
import profile.playstats.MyFavoriteGenreData
import com.samsung.android.game.gamehome.databinding.MyPlayLogDetailFavoriteGenreItemBinding

/**
 * Binder for MyFavoriteGenreData; the companion holds the chart helpers also called from
 * AttachStateListener.
 */
class PlayLogSummaryAdapter : ItemViewBinder2<MyFavoriteGenreData, MyPlayLogDetailFavoriteGenreItemBinding>() {
    override fun bind(viewHolder: BindableViewHolder, item: MyFavoriteGenreData) {
        val data = item as MyFavoriteGenreData

        val binding = viewHolder.getBinding() as MyPlayLogDetailFavoriteGenreItemBinding

        val youTop = collectTopGenres(data.favoriteGenreList)
        val othersTop = collectTopGenres(data.favoriteGenreListOthers)

        val shortDateText = binding.topGenreText
        shortDateText.bindText(data.date)

        val rootLayout = binding.root
        // An unattached root defers chart setup to the first attach; an attached root is bound
        // right away.
        if (!rootLayout.isAttachedToWindow) {
            rootLayout.addOnAttachStateChangeListener(AttachStateListener(rootLayout, this, viewHolder, youTop, othersTop))
        } else {
            bindAll(this, binding, viewHolder.itemView.context, youTop, othersTop)
        }

        binding.root.post(PostLayoutRunnable(this, viewHolder, 1))
    }

    companion object {
        /**
         * Keeps the five highest percents excluding "ETC", then appends the first "ETC" entry if
         * present. For eight genres plus ETC, the result has six items: the top five in descending
         * order, then ETC last. Lists with five or fewer genres keep all of them.
         */
        fun collectTopGenres(list: List<GameGenre>): List<GameGenre> {
            val etcItem = list.find { it.genre == "ETC" }
            val top = list.asSequence()
                .filter { it.genre != "ETC" }
                .sortedByDescending { it.percent }
                .take(5)
                .toList()
            return if (etcItem != null) top + etcItem else top
        }

        fun setupCharts(
            ctx: Context,
            bgChart: PieChart,
            catChart: PieChart,
            recyclerView: RecyclerView,
            items: List<GameGenre>
        ) {
            // Styling is applied only while a chart has no data, so a rebound chart is not
            // restyled.
            if (bgChart.data == null) {
                styleChart(bgChart)
            }

            val bgColors = ctx.resources.getIntArray(R.array.my_play_log_category_chart).toMutableList()

            // A single entry with value 1 fills the whole ring, giving a full background circle
            // tinted with color index 6.
            val bgDataset = PieDataSet(arrayListOf(PieEntry(1f, "background")), "background")
            bgDataset.setColors(bgColors.subList(6, 7))

            val bgPieData = PieData(bgDataset)
            bgPieData.dataSets.forEach { it.isHighlightEnabled = false }

            bgChart.setData(bgPieData)
            bgChart.invalidate()

            val colors = ctx.resources.getIntArray(R.array.my_play_log_category_chart).toMutableList()
            if (catChart.data == null) {
                styleChart(catChart)
            }

            // Ends up as the index of the last "ETC" entry, or -1 if there is none.
            var etcIdx = -1
            val entries = items.mapIndexed { i, item ->
                if (item.genre == "ETC") etcIdx = i
                PieEntry(item.percent, item.genre)
            }

            // Gives the ETC slice color index 5, matching GenreItemAdapter's dot for "ETC". The
            // bounds check skips recoloring when ETC sits past the color array.
            if (etcIdx != -1 && etcIdx < colors.size) {
                colors[etcIdx] = colors[5]
            }

            val catDataset = PieDataSet(entries, "Games category")
            catDataset.setColors(colors)

            val catPieData = PieData(catDataset)
            catPieData.dataSets.forEach { it.isHighlightEnabled = false }

            catChart.setData(catPieData)
            catChart.a(2000, Easing.EasingOption.EaseOutSine)

            val genreItems: List<GameGenre>
            // An empty list produces no pie entries, but the legend is filled with six copies of
            // one placeholder holding the empty-state text, 0 percent and true.
            if (items.isEmpty()) {
                val emptyText = recyclerView.resources.getString(R.string.dashboard_empty_text)
                val emptyItem = GameGenre(emptyText, 0f, true)
                genreItems = MutableList(6) { emptyItem }
            } else {
                genreItems = items
            }

            val recyclerViewBuilder = RecyclerViewBuilder(recyclerView)
            recyclerViewBuilder.setStaggeredGrid()
            recyclerViewBuilder.registerViewBinder(GenreItemAdapter())

            val spacingDecoration = SpacingItemDecoration(11)
            recyclerViewBuilder.addItemDecoration(spacingDecoration)
            recyclerViewBuilder.setDataList(genreItems)
        }

        fun bindAll(
            adapter: PlayLogSummaryAdapter,
            binding: MyPlayLogDetailFavoriteGenreItemBinding,
            context: Context,
            youList: List<GameGenre>,
            othersList: List<GameGenre>
        ) {
            val youBg = binding.graphContainer.youChartBackground
            val youCat = binding.graphContainer.youChartGameCategory
            val youList2 = binding.graphContainer.youListGameCategory
            setupCharts(context, youBg, youCat, youList2, youList)
            val othersBg = binding.graphContainer.othersChartBackground
            val othersCat = binding.graphContainer.othersChartGameCategory
            val othersList2 = binding.graphContainer.othersListGameCategory
            setupCharts(context, othersBg, othersCat, othersList2, othersList)

            // Built as "<you label> <genres>, <others label> <genres>"; trim removes the trailing
            // space when a list is empty.
            binding.graphContainer.root.contentDescription =
                (context.getString(R.string.dashboard_you) + " " + youList.joinToString(" ") { it.genre }).trim() +
                    ", " +
                    (context.getString(R.string.dashboard_others) + " " + othersList.joinToString(
                        " "
                    ) { it.genre }).trim()
        }

        /**
         * Turns a PieChart into a non-interactive donut: a transparent hole at radius 70, with no
         * rotation, tap highlight, legend, description or slice labels.
         */
        fun styleChart(chart: PieChart) {
            with(chart) {
                isDrawHoleEnabled = true
                setHoleColor(android.graphics.Color.TRANSPARENT)
                holeRadius = 70f
                isRotationEnabled = false
                isHighlightPerTapEnabled = false
                legend.isEnabled = false
                description.isEnabled = false
                setDrawEntryLabels(false)
                highlightValues(null)
            }
        }
    }
}
