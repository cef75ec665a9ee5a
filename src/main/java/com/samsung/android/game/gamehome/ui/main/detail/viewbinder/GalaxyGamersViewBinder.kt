/*
 * Binds a detail card that charts player counts as a five-point line, with a spinner for choosing
 * the period. bind picks one of three states from the load status and errorType: everything
 * hidden, an error message, or the chart. In the chart state, setPeriodSpinner restores the saved
 * period index from settingProvider, fills the spinner and draws the first chart. A new selection
 * saves the index, redraws through getChartData and setChart, and reports a label through
 * onSelected. setChart shifts counts down by their minimum, and setDateLabel fills five date
 * labels and installs a renderer that keeps them aligned under the points.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.main.detail.GalaxyGamerData
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventEmitter
import com.samsung.android.game.gamehome.util.GalaxyGamerDataTrimmer
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import java.util.Locale
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

/**
 * settingProvider holds the selected spinner index across binds, so each rebind restores the
 * period the user last picked.
 */
class GalaxyGamersViewBinder(
    val settingProvider: GameLauncherSettingProvider
) : ItemViewBinder<GalaxyGamerData>(R.layout.view_detail_galaxy_gamers) {

    companion object {
        /**
         * Duration in milliseconds passed to animateY on every redraw.
         */
        private const val CHART_ANIMATION_DURATION = 500

        /**
         * Week counts written into the labels for spinner positions 1 to 3, in the same order
         * getChartData maps those positions to its keys.
         */
        private const val WEEK_TERM_4 = 4
        private const val WEEK_TERM_16 = 16
        private const val WEEK_TERM_32 = 32

        /**
         * Added to each absolute day offset in days mode only, so an entry with offset -1 is
         * labelled 4.
         */
        private const val DEFAULT_DAYS_OFFSET = 3
    }

    /**
     * Invoked from onViewAppeared every time the item appears, after the base class has handled
     * it.
     */
    var onAppeared: (() -> Unit)? = null

    /**
     * Set from outside before binding; a non-null value lets bind leave the hidden loading state
     * even when no data has loaded.
     */
    var errorType: IErrorType? = null

    private fun isNoData() = errorType == NetworkErrorType.NETWORK_NO_DISPLAY_DATA

    private fun isServerError() = errorType == NetworkErrorType.NETWORK_UNKNOWN

    /**
     * The root, the chart and the spinner each get a fake-drag emitter, so touches on any of them
     * are handed to ViewPagerFakeDragEventEmitter.
     */
    override fun bind(viewHolder: ViewHolder, galaxyGamerData: GalaxyGamerData) {
        ViewPagerFakeDragEventEmitter.attachTo(viewHolder.root)
        ViewPagerFakeDragEventEmitter.attachTo(viewHolder[R.id.chart])
        ViewPagerFakeDragEventEmitter.attachTo(viewHolder[R.id.period_spinner])

        viewHolder.get<TextView>(R.id.title).setText(R.string.detail_galaxy_gamers)

        val spinner = viewHolder.get<Spinner>(R.id.period_spinner)
        val chartLayout = viewHolder.get<View>(R.id.chart_layout)

        // A missing stats object, an empty graph list, or either of the two known error types
        // shows the message; any other error type with usable stats still shows the chart.
        if (galaxyGamerData.isDataLoaded() || errorType != null) {
            val stats = galaxyGamerData.statsInfo
            val message = viewHolder.get<TextView>(R.id.message)
            if (stats == null || stats.graphList.isEmpty() || isNoData() || isServerError()) {
                spinner.visibility = View.INVISIBLE
                showError(chartLayout, message)
            } else {
                spinner.visibility = View.VISIBLE
                chartLayout.visibility = View.VISIBLE
                message.visibility = View.GONE
                setPeriodSpinner(viewHolder, stats)
            }
        } else {
            // Not loaded and no error yet: the spinner and chart are hidden and the message view
            // is left unchanged.
            spinner.visibility = View.INVISIBLE
            chartLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * The adapter is set first, then the listener, then the saved selection, and the first chart
     * is drawn directly at the end.
     */
    private fun setPeriodSpinner(viewHolder: ViewHolder, stats: StatsInfo) {
        val spinner = viewHolder.get<Spinner>(R.id.period_spinner)
        val context = spinner.context

        val period = arrayOf(
            context.getString(R.string.detail_last_days),
            context.getString(R.string.detail_last_weeks, WEEK_TERM_4),
            context.getString(R.string.detail_last_weeks, WEEK_TERM_16),
            context.getString(R.string.detail_last_weeks, WEEK_TERM_32)
        )
        val adapter = ArrayAdapter(context, R.layout.view_detail_spinner, period)
        adapter.setDropDownViewResource(R.layout.view_spinner_dropdown_item)

        // The saved index drives both the initial spinner selection and the initial chart.
        val position = settingProvider.getGalaxyGamerPeriodType()

        spinner.adapter = adapter

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                // When the spinner reports the restored saved position, nothing is redrawn, so the
                // chart is not drawn twice and onSelected does not fire without a user change.
                if (pos != settingProvider.getGalaxyGamerPeriodType()) {
                    val eventLabel = when (pos) {
                        0 -> "5DAYS"
                        1 -> "4WEEKS"
                        2 -> "16WEEKS"
                        3 -> "32WEEKS"
                        else -> ""
                    }
                    // The index is saved before redrawing, so a later callback for the same
                    // position is ignored by the check above.
                    settingProvider.setGalaxyGamerPeriodType(pos)
                    // Only position 0 is in days; every other position draws in weeks mode.
                    setChart(viewHolder, getChartData(stats, pos), pos != 0)

                    onSelected?.invoke(eventLabel)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        spinner.setSelection(position)
        // The listener ignores the saved position, so the first chart has to be drawn here.
        setChart(viewHolder, getChartData(stats, position), position != 0)
    }

    /**
     * Unknown indexes give an empty list, which setChart rejects as the wrong size and turns into
     * the no-data message.
     */
    private fun getChartData(stats: StatsInfo, period: Int): List<StatsInfo.GalaxyGamerInfo> {
        return when (period) {
            0 -> stats.getGalaxyGamerGraphData("5DAYS")
            1 -> stats.getGalaxyGamerGraphData("4WEEKS")
            2 -> stats.getGalaxyGamerGraphData("16WEEKS")
            3 -> stats.getGalaxyGamerGraphData("32WEEKS")
            else -> arrayListOf()
        }
    }

    var onSelected: ((String) -> Unit)? = null

    private fun setChart(
        viewHolder: ViewHolder,
        infoList: List<StatsInfo.GalaxyGamerInfo>,
        isWeeks: Boolean
    ) {
        // A mutable copy, so reversing it for RTL leaves infoList unchanged.
        val list = infoList.toMutableList()
        val context = viewHolder.context
        val chartLayout = viewHolder.get<View>(R.id.chart_layout)
        val message = viewHolder.get<TextView>(R.id.message)

        // Exactly five points are needed because setDateLabel fills five fixed date labels by
        // index.
        if (infoList.size != 5) {
            GLog.e("GalaxyGamerInfo list is not 5 size ${infoList.size}")
            showError(chartLayout, message)
            return
        }

        chartLayout.visibility = View.VISIBLE
        message.visibility = View.INVISIBLE

        // In RTL the points are reversed so the chart reads from the opposite side; setDateLabel
        // gets the reversed list too.
        if (ViewUtil.isRtl(context)) {
            list.reverse()
        }

        val chart = viewHolder.get<LineChart>(R.id.chart)
        setDateLabel(viewHolder, list, isWeeks)

        // Plotting counts minus the minimum makes the smallest point sit at zero, e.g. counts
        // 120,150,130,200,180 become 0,30,10,80,60.
        val min = list.minOfOrNull { it.count } ?: 0

        val graphData: ArrayList<Entry> = ArrayList()
        (list.indices).mapTo(graphData) { i -> Entry(i.toFloat(), (list[i].count - min).toFloat()) }

        val dataSets: ArrayList<LineDataSet> =
            ArrayList<LineDataSet>()

        val set1: LineDataSet
        // After the first draw, the existing data set is reused and only its values are replaced,
        // so the styling below runs only once per chart.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            set1 = chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = graphData
        } else {
            // configure the chart and create the data set
            chart.isDragEnabled = false
            chart.setScaleEnabled(false)
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)
            chart.getXAxis().setEnabled(false)
            chart.getAxisLeft().setEnabled(false)
            chart.getAxisRight().setEnabled(false)
            chart.getLegend().setEnabled(false)
            chart.getDescription().setEnabled(false)
            chart.setHighlightPerTapEnabled(false)
            chart.setHighlightPerDragEnabled(false)
            chart.setNoDataText("")
            chart.setExtraOffsets(
                context.resources.getDimensionPixelSize(R.dimen.detail_daily_play_time_chart_offset)
                    .toFloat(),
                context.resources.getDimensionPixelSize(R.dimen.detail_daily_play_time_chart_offset)
                    .toFloat(),
                context.resources.getDimensionPixelSize(R.dimen.detail_daily_play_time_chart_offset)
                    .toFloat(),
                0f
            )
            set1 = LineDataSet(
                graphData, "GalaxyGamerInfo"
            )
            // The library cycles colors by entry index, so circles and value texts alternate
            // white, yellow, white, yellow, white across the five points.
            val circleColors: ArrayList<Int> = ArrayList()
            circleColors.add(Color.WHITE)
            circleColors.add(Color.YELLOW)
            set1.setDrawIcons(false)
            set1.setCircleColors(circleColors)
            set1.setColor(Color.WHITE)
            set1.setLineWidth(1f)
            set1.setCircleRadius(3f)
            set1.setDrawCircleHole(false)
            set1.setValueTextSize(10f)
            set1.setValueTextColors(circleColors)
            set1.setDrawFilled(false)
        }
        // The formatter is replaced on every call because min changes with each period.
        set1.setValueFormatter(GalaxyGamersValueFormatter(min))
        dataSets.add(set1) // add the data sets

        val data = LineData(dataSets as List<ILineDataSet>)
        chart.setData(data)

        chart.animateY(CHART_ANIMATION_DURATION, Easing.EasingOption.EaseOutCirc)
    }

    private fun setDateLabel(
        viewHolder: ViewHolder,
        infoList: List<StatsInfo.GalaxyGamerInfo>,
        isWeeks: Boolean
    ) {
        val chart = viewHolder.get<LineChart>(R.id.chart)

        val dateList = ArrayList<TextView>()
        dateList.add(viewHolder.get(R.id.date1))
        dateList.add(viewHolder.get(R.id.date2))
        dateList.add(viewHolder.get(R.id.date3))
        dateList.add(viewHolder.get(R.id.date4))
        dateList.add(viewHolder.get(R.id.date5))

        val context = viewHolder.context
        val dateFormat =
            context.getString(if (isWeeks) R.string.detail_weeks_ago else R.string.detail_days_ago)

        val isRtl = ViewUtil.isRtl(context)

        // Each label reads the entry at the same index, so in RTL the labels follow the reversed
        // order.
        dateList.forEachIndexed { index, textView ->
            val toIndex = kotlin.math.abs(infoList[index].offset)

            // Days mode shifts the offset, e.g. an absolute offset of 2 shows as 5; weeks mode
            // shows it unchanged.
            val offset = if (isWeeks) toIndex else toIndex + DEFAULT_DAYS_OFFSET

            // The first and last positions swap in RTL so that isLast always marks the label of
            // the final data entry.
            val isFirst = if (isRtl) index == dateList.size - 1 else index == 0
            val isLast = if (isRtl) index == 0 else index == dateList.size - 1

            // The final week label says this week, the two end labels show the full formatted
            // text, and middle labels show only the number while their content description keeps
            // the full text.
            val contentDescription = if (isWeeks && isLast) {
                context.getString(R.string.detail_this_week).also { textView.text = it }
            } else if (isFirst || isLast) {
                String.format(Locale.getDefault(), dateFormat, offset).also { textView.text = it }
            } else {
                String.format(Locale.getDefault(), "%d", offset).also { textView.text = it }
                String.format(Locale.getDefault(), dateFormat, offset)
            }

            // The spoken description uses the raw count trimmed by GalaxyGamerDataTrimmer, not the
            // minimum-shifted value plotted on the chart.
            textView.contentDescription =
                context.getString(R.string.detail_players) + " " +
                        GalaxyGamerDataTrimmer.getTrimmedPlayerCount(infoList[index].count.toLong()) + ", " +
                        contentDescription

            // Only the final entry's label gets the extra top padding and color; its larger text
            // size is skipped in desktop mode.
            if (isLast) {
                val resources = context.resources
                val topPadding =
                    resources.getDimensionPixelSize(R.dimen.detail_chart_last_date_margin_top)
                val textSize =
                    resources.getDimensionPixelSize(R.dimen.detail_chart_last_date_text_size)
                val textColor = context.getColor(R.color.main_related_contents_primary_color)

                textView.setPadding(
                    textView.paddingLeft, topPadding,
                    textView.paddingRight, textView.paddingBottom
                )
                if (!DeviceUtil.isDesktopMode(context)) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                }
                textView.setTextColor(textColor)
            }
        }

        // A new GalaxyGamerChartRenderer replaces the renderer only when one exists, and the new
        // one is built on each call with the current label list.
        chart.renderer?.let {
            chart.renderer = GalaxyGamerChartRenderer(
                chart,
                DeviceUtil.isDesktopMode(context)
            ).apply {
                // keep the date labels under the drawn points
                onUpdateValue = { list ->
                    dateList.forEachIndexed { index, textView ->
                        (textView.layoutParams as FrameLayout.LayoutParams).apply {
                            // Each label is centered on its point's x by subtracting half its
                            // layout width; labels with a null point keep their previous margins.
                            val data = list[index]
                            if (data != null) {
                                setMargins(
                                    data.x.toInt() - textView.layoutParams.width / 2,
                                    data.y.toInt(),
                                    0,
                                    0
                                )
                                textView.layoutParams = this
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only NETWORK_UNKNOWN shows the server error text; every other case, including a wrong list
     * size or an empty graph, shows no data.
     */
    private fun showError(chartLayout: View, message: TextView) {
        chartLayout.visibility = View.INVISIBLE
        message.setText(if (isServerError()) R.string.detail_server_error else R.string.detail_no_data)
        message.visibility = View.VISIBLE
    }

    override fun onViewAppeared(viewHolder: ViewHolder, galaxyGamerData: GalaxyGamerData) {
        super.onViewAppeared(viewHolder, galaxyGamerData)
        onAppeared?.invoke()
    }
}
