/*
 * Binds a FavoriteGenres item into a play-history card with a title, two donut charts, a
 * total-games count and a nested genre list. The background chart draws one full ring, and the
 * category chart draws one slice per genre on top of it. The nested list reuses colorList and
 * ETC_COLOR_INDEX, so each row's swatch matches its slice color.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder

import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.model.FavoriteGenres
import com.samsung.android.game.gamehome.model.Genre
import com.samsung.android.game.gamehome.util.ViewUtil
import java.util.Locale
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class CategoriesViewBinder(
    private val colorList: List<Int>
) : ItemViewBinder<FavoriteGenres>(R.layout.view_playhistory_categories) {

    var onClickCategory: ((Genre) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, favoriteGenres: FavoriteGenres) {
        viewHolder.get<TextView>(R.id.title).setText(R.string.playlog_favorite_categories)
        setChartBackground(viewHolder.get(R.id.chart_background))
        setCategoryChart(viewHolder.get(R.id.chart_game_category), favoriteGenres)

        setTotalGamesCount(viewHolder, favoriteGenres.totalGameCount)
        setCategoryList(viewHolder, favoriteGenres.genres)
    }

    private fun setChartBackground(chart: PieChart) {
        // Styling runs only while the chart has no data, so a recycled chart that was already
        // filled is not restyled.
        if (chart.data == null) {
            chart.applyPlayHistoryStyle()
        }

        // One entry of weight 1 fills the whole ring in colorList[5], so colorList must hold at
        // least six colors.
        val entries = ArrayList<PieEntry>().apply {
            add(PieEntry(1.0f, "background"))
        }
        val dataSet = PieDataSet(entries, "background").apply {
            colors = colorList.subList(5, 6)
        }

        val data = PieData(dataSet).apply {
            setDrawValues(false)
        }
        chart.data = data
        chart.invalidate()
    }

    private fun setCategoryChart(categoryChart: PieChart, data: FavoriteGenres) {
        if (categoryChart.data == null) {
            categoryChart.applyPlayHistoryStyle()
        }

        val entries = ArrayList<PieEntry>()
        var etcIndex = -1
        // If several genres are marked isEtc, only the last index is kept. For [Action, Puzzle,
        // Etc], etcIndex becomes 2, so slice 2 takes colorList[5] while slices 0 and 1 keep
        // colorList[0] and colorList[1].
        data.genres.forEachIndexed { index, game ->
            if (game.isEtc) etcIndex = index
            entries.add(PieEntry(game.percent, game.name))
        }
        val sliceColors = colorList.toMutableList()
        if (etcIndex != -1) {
            sliceColors[etcIndex] = colorList[ETC_COLOR_INDEX]
        }

        val dataSet = PieDataSet(entries, "Games category").apply {
            colors = sliceColors
        }

        val pieData = PieData(dataSet).apply {
            setDrawValues(false)
        }
        categoryChart.data = pieData
        categoryChart.animateY(ANIMATION_DURATION, Easing.EasingOption.EaseOutSine)
    }

    private fun setTotalGamesCount(viewHolder: ViewHolder, totalGamesCount: Int) {
        viewHolder.get<TextView>(R.id.total_game_count).apply {
            // The default locale sets the digit form, and the content description picks a plural
            // form from the same count.
            text = String.format(Locale.getDefault(), "%d", totalGamesCount)
            contentDescription = viewHolder.context.resources.getQuantityString(
                R.plurals.playlog_total_of_games,
                totalGamesCount,
                totalGamesCount,
            )
        }
    }

    private fun setCategoryList(viewHolder: ViewHolder, gameCategoryList: List<Genre>) {
        val listView = viewHolder.get<RecyclerView>(R.id.list_game_category)
        val categoryBuilder = RecyclerViewBuilder(listView)
            .addViewBinder(
                CategoryItemViewBinder(colorList, ETC_COLOR_INDEX).apply {
                    // The callback is copied when the list is built, so it must be assigned before
                    // bind to reach the rows.
                    onClickCategory = this@CategoriesViewBinder.onClickCategory
                }
            )

        if (ViewUtil.isLandscapeMode(listView)) {
            categoryBuilder.setVerticalGridLayout(2, false)
        }
        categoryBuilder.build(gameCategoryList)

        // Turning off nested scrolling keeps this inner list from scrolling on its own.
        listView.isNestedScrollingEnabled = false
    }

    private fun PieChart.applyPlayHistoryStyle() {
        isDrawHoleEnabled = true
        setHoleColor(Color.TRANSPARENT)
        // holeRadius is a percent of the radius, so the ring covers the outer 28 percent.
        holeRadius = 72f
        isRotationEnabled = false
        isHighlightPerTapEnabled = false
        legend.isEnabled = false
        description = null
        setDrawEntryLabels(false)
        highlightValues(null)
    }

    companion object {
        private const val ANIMATION_DURATION = 2000
        private const val ETC_COLOR_INDEX = 5
    }
}
