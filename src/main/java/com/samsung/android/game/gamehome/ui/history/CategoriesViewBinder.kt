/*
 * Binds a FavoriteGenres item into a play-history card: a full-ring background pie, a pie of genre
 * percentages, the total game count and a two-column grid of genre rows. The pie and the grid take
 * colours from the shared colorList by position, with index ETC_COLOR_INDEX kept for the etc genre
 * and the background. This keeps each slice and its row icon the same colour. onClickCategory has
 * to be set before bind to reach the rows.
 */
package com.samsung.android.game.gamehome.ui.history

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
import java.util.Locale
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class CategoriesViewBinder(private val colorList: List<Int>) : ItemViewBinder<FavoriteGenres>(R.layout.view_playhistory_categories) {
    companion object {
        private const val ANIMATION_DURATION = 2000 //milliseconds
        /**
         * Index in colorList of the etc and background colour; colorList needs at least six
         * entries, or the subList call in setChartBackground throws.
         */
        private const val ETC_COLOR_INDEX = 5
    }

    /**
     * Read once per bind and handed to a new row binder, so a later change reaches the rows only
     * after the next bind.
     */
    var onClickCategory: ((Genre) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, favoriteGenres: FavoriteGenres) {
        // The chart is drawn before the category list, which reads colorList when it binds.
        setChartBackground(viewHolder.get(R.id.chart_background))
        setCategoryChart(viewHolder.get(R.id.chart_game_category), favoriteGenres)
        setTotalGamesCount(viewHolder, favoriteGenres.totalGameCount)
        setCategoryList(viewHolder, favoriteGenres.genres)
    }

    private fun setChartBackground(chart: PieChart) {
        // Style is applied only while the chart has no data, so a reused view is styled once and
        // later binds only replace its data.
        if (chart.data == null)
            applyPlayHistoryStyle(chart)

        // A single entry of value 1 fills the whole ring with the etc colour, giving a track under
        // the category pie.
        chart.data = PieDataSet(arrayListOf(PieEntry(1f, "background")), "background")
                .apply { colors = colorList.subList(ETC_COLOR_INDEX, ETC_COLOR_INDEX + 1) }
                .let {
                    PieData(it).apply { setDrawValues(false) }
                }
        chart.invalidate()
    }

    private fun setCategoryChart(categoryChart: PieChart, genres: FavoriteGenres) {
        if (categoryChart.data == null)
            applyPlayHistoryStyle(categoryChart)

        // Stays -1 when no genre is etc; with several etc genres the last one wins. For [Action,
        // Puzzle, Etc] it ends at 2.
        var etcDataIndex = -1
        val categoryData = arrayListOf<PieEntry>()
        genres.genres.forEachIndexed { index, genre ->
            if (genre.isEtc())
                etcDataIndex = index
            categoryData.add(PieEntry(genre.percent, genre.name))
        }
        // This writes the etc colour into a copy of colorList at the etc genre's position, so the
        // shared colorList keeps its own colours across later binds.
        val chartColors = colorList.toMutableList()
        // For [Action, Puzzle, Etc], chartColors[2] becomes colorList[5], the same colour
        // CategoryItemViewBinder gives that row's icon.
        if (etcDataIndex != -1)
            chartColors[etcDataIndex] = colorList[ETC_COLOR_INDEX]

        categoryChart.data = PieDataSet(categoryData, "Games category").apply { colors = chartColors }
                .let {
                    PieData(it).apply { setDrawValues(false) }
                }
        // Unlike the background chart, this one has no invalidate call; animateY drives its
        // redraws.
        categoryChart.animateY(ANIMATION_DURATION, Easing.EasingOption.EaseOutSine)
    }

    private fun setTotalGamesCount(viewHolder: ViewHolder, totalGameCount: Int) {
        ((viewHolder.get(R.id.total_game_count)) as TextView).apply {
            // Default-locale formatting shows the digits in the user's numeral system; the plural
            // resource takes the count both to pick its form and as the format argument.
            text = String.format(Locale.getDefault(), "%d", totalGameCount)
            contentDescription = viewHolder.context.resources
                    .getQuantityString(R.plurals.playlog_total_of_games, totalGameCount, totalGameCount)
        }
    }

    private fun setCategoryList(viewHolder: ViewHolder, gameCategoryList: List<Genre>) {
        ((viewHolder.get(R.id.list_game_category)) as RecyclerView).apply {
            RecyclerViewBuilder(this)
                    .addViewBinder(CategoryItemViewBinder(colorList, ETC_COLOR_INDEX)
                            .apply { onClickCategory = this@CategoriesViewBinder.onClickCategory })
                    .setVerticalGridLayout(2, false)
                    .build(gameCategoryList)
            // Turned off so the grid takes no part in nested scrolling with its parent.
            isNestedScrollingEnabled = false
        }
    }

    private fun applyPlayHistoryStyle(chart: PieChart) {
        chart.apply {
            isDrawHoleEnabled = true
            setHoleColor(Color.TRANSPARENT)
            // The hole radius is a percentage of the chart radius, so slices form a thin ring
            // around a transparent centre.
            holeRadius = 81f
            isRotationEnabled = false
            isHighlightPerTapEnabled = false
            legend.isEnabled = false
            description = null
            setDrawEntryLabels(false)
            // Clears any highlighted slice; taps cannot add new ones because per-tap highlighting
            // is off.
            highlightValues(null)
        }
    }
}
