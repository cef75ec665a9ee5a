/*
 * Renders the favorite-genre card: a headline genre text and two donut charts, each with a ranked
 * legend grid, one side for the user's genres and one for the others' genres. bind trims both
 * genre lists to the top five by percent plus any Etc entry and sets the headline text at once. It
 * then posts the chart work so it runs after layout, when the parent width is known. bindCharts
 * first picks the wide or narrow constraint layout, then bindChartPair fills each side in the same
 * order: a one-slice background ring, the category donut, and the legend grid. Slices and legend
 * dots index the same color array by position, so each legend row matches its slice.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder

import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.itemdecoration.FavoriteGenreItemDecoration
import com.samsung.android.game.gamehome.app.profile.util.GenreTextFormatter
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.FavoriteGenreInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.GameGenre
import com.samsung.android.game.gamehome.databinding.MyPlayLogDetailFavoriteGenreItemBinding
import com.samsung.android.game.gamehome.utility.DisplayUtils
import evvevex.lib.recyclerview.RecyclerViewBuilder
class FavoriteGenreBinder : ItemViewBinder2<FavoriteGenreInfo, MyPlayLogDetailFavoriteGenreItemBinding>() {

    override fun bind(viewHolder: BindableViewHolder, data: FavoriteGenreInfo) {
        val userGenres = findTopGenres(data.favoriteGenreList)
        val profileGenres = findTopGenres(data.favoriteGenreListOthers)

        GenreTextFormatter.setGenreText(
            viewHolder.getBinding().topGenreText,
            data.topFavoriteGenre,
        )

        // Charts are bound after layout so the parent width is known
        viewHolder.getBinding().root.post {
            bindCharts(viewHolder.getBinding(), viewHolder.context, userGenres, profileGenres)
        }
    }

    fun bindCharts(
        binding: MyPlayLogDetailFavoriteGenreItemBinding,
        context: Context,
        userGenres: List<GameGenre>,
        profileGenres: List<GameGenre>,
    ) {
        val graphContainer = binding.graphContainer.root
        adjustGraphLayout(graphContainer, context)

        bindChartPair(
            context,
            binding.graphContainer.youChartBackground,
            binding.graphContainer.youChartGameCategory,
            binding.graphContainer.youListGameCategory,
            userGenres,
        )
        bindChartPair(
            context,
            binding.graphContainer.othersChartBackground,
            binding.graphContainer.othersChartGameCategory,
            binding.graphContainer.othersListGameCategory,
            profileGenres,
        )
    }

    fun adjustGraphLayout(graphContainer: ConstraintLayout, context: Context) {
        val parent = graphContainer.parent as View
        // Example: a parent 700dp wide passes the 673dp threshold and gets the wide layout, while
        // a 400dp parent gets the narrow one. The width is read inside the posted call because a
        // view has width 0 before layout, which would always pick the narrow layout.
        val isWidth = parent.width >= DisplayUtils.dpToPx(context, GRAPH_LAYOUT_THRESHOLD_DP)

        // Apply appropriate layout
        val constraintSet = ConstraintSet()
        val layoutResId = if (isWidth) {
            R.layout.my_play_log_detail_favorite_genre_graph_container_wide
        } else {
            R.layout.my_play_log_detail_favorite_genre_graph_container
        }
        // clone copies the constraints from the chosen layout resource, and applyTo puts them on
        // graphContainer's existing children, so the same child views are rearranged rather than
        // inflated again.
        constraintSet.clone(context, layoutResId)
        constraintSet.applyTo(graphContainer)

        // Update dimensions
        val layoutParams = graphContainer.layoutParams as ConstraintLayout.LayoutParams
        if (isWidth) {
            layoutParams.constrainedWidth = false
            // A value of 0 removes the max-width cap, so the wide layout can fill its constraints.
            layoutParams.matchConstraintMaxWidth = 0
        } else {
            layoutParams.constrainedWidth = true
            // In the narrow case the width is held within its constraints and capped at 317dp,
            // converted to pixels.
            layoutParams.matchConstraintMaxWidth = DisplayUtils.dpToPx(
                context,
                GRAPH_CONTAINER_FIXED_WIDTH_DP
            )
        }
        graphContainer.layoutParams = layoutParams
        graphContainer.requestLayout()
    }

    /**
     * Sets the hole, rotation and tap-highlight flags and hides the legend, description and entry
     * labels. highlightValues(null) clears any slice still highlighted from earlier data.
     */
    fun styleChart(chart: PieChart) {
        chart.apply {
            isDrawHoleEnabled = CHART_ENABLE_HOLE
            setHoleColor(CHART_TRANSPARENT_COLOR)
            holeRadius = CHART_HOLE_RADIUS
            isRotationEnabled = CHART_DISABLE_ROTATION
            isHighlightPerTapEnabled = CHART_DISABLE_HIGHLIGHT_TAP
            legend.setEnabled(false)
            description.setEnabled(false)
            setDrawEntryLabels(false)
            highlightValues(null)
        }
    }

    fun getChartColors(context: Context): IntArray {
        // Shared color array. Index i colors the i-th slice here and the i-th legend dot in
        // GenreRankItemBinder, index 5 is used for Etc, and index 6 is used for the background
        // ring.
        return context.resources.getIntArray(R.array.my_play_log_category_chart)
    }

    /**
     * Example: A 40, B 10, C 30, Etc 5, D 20, E 15, F 8 gives A, C, D, E, B, then Etc, and F is
     * dropped. Only the first Etc entry is kept, and it goes last, so the result has at most six
     * items. An empty list returns an empty list.
     */
    fun findTopGenres(genreList: List<GameGenre>): List<GameGenre> {
        val endGenre = genreList.find { it.isEtc }
        val topGenres = genreList
            .asSequence()
            .filterNot { it.isEtc }
            .sortedWith(GenreValueComparator())
            .take(TOP_GENRE_COUNT)
            .toList()

        return if (endGenre != null) topGenres + endGenre else topGenres
    }

    fun populateCategoryChart(
        context: Context,
        categoryChart: PieChart,
        genreList: List<GameGenre>
    ) {
        val categoryColors = getChartColors(context).toMutableList()

        // Styling is applied only while the chart has no data yet, so a recycled chart keeps the
        // style it already has.
        if (categoryChart.data == null) {
            styleChart(categoryChart)
        }

        val pieEntries = ArrayList<PieEntry>(genreList.size)
        // A value of -1 means there is no Etc entry; if several exist, the last index wins.
        var etcIndex = -1

        for (index in genreList.indices) {
            val genre = genreList[index]
            if (genre.isEtc) {
                etcIndex = index
            }
            pieEntries.add(PieEntry(genre.percent, genre.genre))
        }

        // Highlight "Etc" with a different color
        if (etcIndex != -1 && etcIndex < categoryColors.size) {
            // Etc takes the Etc color so that it matches the Etc legend dot. Example: three genres
            // plus Etc put Etc at index 3, so slice 3 takes color 5 instead of color 3. The bounds
            // check skips the swap when the color array is shorter than the list.
            categoryColors[etcIndex] = categoryColors[COLOR_INDEX_ETC]
        }

        // Colors are assigned to entries in list order, so slice i uses categoryColors[i].
        PieDataSet(pieEntries, PIE_DATA_SET_LABEL).apply {
            setColors(categoryColors)
        }.let { pieDataSet ->
            val pieData = PieData(pieDataSet)
            pieData.setDrawValues(PIE_CHART_DRAW_VALUES)
            categoryChart.setData(pieData)
            // The donut animates on every bind, not only the first one.
            categoryChart.animateY(BACKGROUND_CHART_ANIMATION_TIME_MS, Easing.EasingOption.EaseOutSine)
        }
    }

    fun setupBackgroundChart(context: Context, chart: PieChart) {
        if (chart.data == null) {
            styleChart(chart)
        }

        // subList(6, 7) keeps only the color at index 6, so the single slice of value 1 draws a
        // full ring in that one color.
        val colors = getChartColors(context).toList()
        val backgroundEntries = arrayListOf<PieEntry>().apply {
            add(PieEntry(BACKGROUND_PIE_VALUE, BACKGROUND_PIE_LABEL))
        }

        val dataSet = PieDataSet(backgroundEntries, BACKGROUND_PIE_LABEL).apply {
            setColors(colors.subList(BACKGROUND_COLOR_START_INDEX, BACKGROUND_COLOR_END_INDEX))
        }

        val pieData = PieData(dataSet)
        pieData.setDrawValues(PIE_CHART_DRAW_VALUES)
        chart.setData(pieData)
        // Redrawn at once without animation, unlike the category chart.
        chart.invalidate()
    }

    fun bindGenreList(recyclerView: RecyclerView, genreList: List<GameGenre>) {
        // Empty input shows six placeholder rows, the same count as a full top-five-plus-Etc list.
        // Each row is labeled with the empty-dashboard text at 0 percent.
        val adjustedGenreList = if (genreList.isEmpty()) {
            val emptyText = recyclerView.resources.getString(R.string.dashboard_empty_text)
            val emptyGenre = GameGenre(emptyText, EMPTY_PERCENT, CHART_ENABLE_HOLE)

            ArrayList<GameGenre>(PLACEHOLDER_ITEM_COUNT).apply {
                repeat(PLACEHOLDER_ITEM_COUNT) {
                    add(emptyGenre)
                }
            }
        } else {
            genreList
        }

        // The legend is a three-column grid whose rows bind through GenreRankItemBinder, which
        // colors each dot by the row's position.
        RecyclerViewBuilder(recyclerView)
            .setVerticalGridLayout(GENRE_LIST_COLUMN_COUNT, false)
            .registerViewBinder(GenreRankItemBinder())
            .addItemDecoration(FavoriteGenreItemDecoration())
            .setDataList(adjustedGenreList)
    }

    /**
     * Called once for the user side and once for the others side. The same genreList feeds the
     * donut and the legend, so slice and row indices line up.
     */
    fun bindChartPair(
        context: Context,
        backgroundChart: PieChart,
        categoryChart: PieChart,
        recyclerView: RecyclerView,
        genreList: List<GameGenre>,
    ) {
        setupBackgroundChart(context, backgroundChart)
        populateCategoryChart(context, categoryChart, genreList)
        bindGenreList(recyclerView, genreList)
    }

    private class GenreValueComparator : Comparator<GameGenre> {
        override fun compare(first: GameGenre, second: GameGenre): Int {
            // The arguments are swapped to give descending order: a 40 percent genre sorts ahead
            // of a 30 percent one. sortedWith is stable, so equal percents keep their input order.
            return compareValues(second.percent, first.percent)
        }
    }

    companion object {
        private const val TOP_GENRE_COUNT = 0x5

        private const val GRAPH_LAYOUT_THRESHOLD_DP = 673f
        private const val GRAPH_CONTAINER_FIXED_WIDTH_DP = 317f

        /**
         * GenreRankItemBinder keeps its own Etc index of 5; the two must stay equal for the Etc
         * slice and the Etc dot to share a color.
         */
        private const val COLOR_INDEX_ETC = 0x5
        private const val BACKGROUND_COLOR_START_INDEX = COLOR_INDEX_ETC + 1
        private const val BACKGROUND_COLOR_END_INDEX = BACKGROUND_COLOR_START_INDEX + 1
        private const val BACKGROUND_PIE_LABEL = "background"
        private const val BACKGROUND_PIE_VALUE = 1f

        private const val PIE_DATA_SET_LABEL = "Games category"
        private val CHART_ENABLE_HOLE = true
        private const val CHART_HOLE_RADIUS = 70f
        private const val CHART_TRANSPARENT_COLOR = Color.TRANSPARENT
        private val CHART_DISABLE_ROTATION = false
        private val CHART_DISABLE_HIGHLIGHT_TAP = false
        private val PIE_CHART_DRAW_VALUES = false
        private const val BACKGROUND_CHART_ANIMATION_TIME_MS = 2000

        /**
         * Matches the findTopGenres maximum of five top genres plus Etc.
         */
        private const val PLACEHOLDER_ITEM_COUNT = TOP_GENRE_COUNT + 1
        private const val GENRE_LIST_COLUMN_COUNT = 3
        private const val EMPTY_PERCENT = 0.0f
    }
}
