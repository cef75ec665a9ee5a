/*
 * Binds a detail-screen card that shows player counts as a five-point line chart, with a spinner
 * for the period. bind chooses between hidden, chart or error-message states from the loaded data
 * and errorType. When there is data, setPeriodSpinner restores the period saved in
 * settingProvider, then calls setChart. setChart redraws the chart and calls setDateLabel to fill
 * five date labels and install a renderer that moves them under the drawn points. The selected
 * spinner position is shared as an index from 0 to 3 across the spinner, the saved setting,
 * getChartData and the label wording.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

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
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo.GalaxyGamerInfo
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.detail.model.GalaxyGamerData
import com.samsung.android.game.gamehome.util.GalaxyGamerDataTrimmer
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType

import java.util.Locale

import kotlin.math.abs

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class GalaxyGamersViewBinder(val settingProvider: GameLauncherSettingProvider) :
    ItemViewBinder<GalaxyGamerData>(R.layout.view_detail_galaxy_gamers) {

    /**
     * Receives the period key of a user-chosen period, such as "4WEEKS", only when the choice
     * differs from the saved period.
     */
    var onSelected: ((String) -> Unit)? = null
    var onAppeared: (() -> Unit)? = null
    /**
     * Read by bind and showError on each bind, so it should be set before the item is bound.
     */
    var errorType: IErrorType? = null
        set(value) {
            field = value
        }

    private val isNoData: Boolean
        get() {
            return errorType == NetworkErrorType.NETWORK_NO_DISPLAY_DATA
        }
    private val isServerError: Boolean
        get() {
            return errorType == NetworkErrorType.NETWORK_UNKNOWN
        }
    /**
     * Null until a chart with data has been bound once; it then selects the given spinner index,
     * which runs the selection listener like a user choice would.
     */
    var selectPeriodAction: ((Int) -> Unit)? = null
        private set

    override fun bind(viewHolder: ViewHolder, galaxyGamerData: GalaxyGamerData) {
        viewHolder.get<TextView>(R.id.title)
            .setText(R.string.detail_galaxy_gamers)

        val periodSpinner = viewHolder.get<Spinner>(R.id.period_spinner)
        val chartLayout = viewHolder.get<View>(R.id.chart_layout)
        // Not yet loaded and no error means a pending state: spinner and chart are hidden and the
        // message view is left unchanged.
        if (!galaxyGamerData.isDataLoaded && errorType == null) {
            periodSpinner.visibility = View.INVISIBLE
            chartLayout.visibility = View.INVISIBLE
        } else {
            val statsInfo = galaxyGamerData.statsInfo
            val message = viewHolder.get<TextView>(R.id.message)
            // A chart is only shown with non-null stats, a non-empty graph list and neither known
            // error type; anything else falls to showError.
            if (statsInfo != null && statsInfo.graphList.isNotEmpty() && !isNoData && !isServerError) {
                periodSpinner.visibility = View.VISIBLE
                chartLayout.visibility = View.VISIBLE
                message.visibility = View.GONE
                setPeriodSpinner(viewHolder, statsInfo)
            } else {
                periodSpinner.visibility = View.INVISIBLE
                showError(chartLayout, message)
            }
        }
    }

    private fun setPeriodSpinner(viewHolder: ViewHolder, stats: StatsInfo) {
        val periodSpinner = viewHolder.get<Spinner>(R.id.period_spinner)
        val context = periodSpinner.context
        val periodArray = arrayOf(
            context.getString(R.string.detail_last_days),
            context.getString(R.string.detail_last_weeks, WEEK_TERM_4),
            context.getString(R.string.detail_last_weeks, WEEK_TERM_16),
            context.getString(R.string.detail_last_weeks, WEEK_TERM_32)
        )
        val periodAdapter = ArrayAdapter(context, R.layout.view_detail_spinner, periodArray)
        periodAdapter.setDropDownViewResource(R.layout.view_spinner_dropdown_item)
        // Stored index 0..3, read before the adapter and listener are attached and used both for
        // the initial selection and the first draw.
        val prevPeriod = settingProvider.getGalaxyGamerPeriodType()
        periodSpinner.adapter = periodAdapter
        periodSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                if (position != settingProvider.getGalaxyGamerPeriodType()) {
                    val periodLogString = when (position) {
                        0 -> "5DAYS"
                        1 -> "4WEEKS"
                        2 -> "16WEEKS"
                        3 -> "32WEEKS"
                        else -> ""
                    }
                    settingProvider.setGalaxyGamerPeriodType(position)
                    // Positions 1 to 3 are week periods, so only position 0 draws with day labels.
                    setChart(viewHolder, getChartData(stats, position), position != 0)
                    onSelected?.invoke(periodLogString)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        selectPeriodAction = { index -> periodSpinner.setSelection(index) }
        // The chart is drawn directly on the next line instead of relying on the listener, which
        // skips this position because it matches the stored setting.
        periodSpinner.setSelection(prevPeriod)
        setChart(viewHolder, getChartData(stats, prevPeriod), prevPeriod != 0)
    }

    /**
     * Maps a spinner index to the same period key used for logging; an index outside 0..3 yields
     * an empty list, which setChart then shows as an error.
     */
    private fun getChartData(stats: StatsInfo, index: Int): List<GalaxyGamerInfo> {
        return when (index) {
            0 -> stats.getGalaxyGamerGraphData("5DAYS")
            1 -> stats.getGalaxyGamerGraphData("4WEEKS")
            2 -> stats.getGalaxyGamerGraphData("16WEEKS")
            3 -> stats.getGalaxyGamerGraphData("32WEEKS")
            else -> ArrayList()
        }
    }

    private fun setChart(viewHolder: ViewHolder, infoList: List<GalaxyGamerInfo>, isWeeks: Boolean) {
        val list = infoList.map { it }.toMutableList()
        val context = viewHolder.context
        val chartLayout = viewHolder.get<View>(R.id.chart_layout)
        val message = viewHolder.get<TextView>(R.id.message)
        // setDateLabel reads exactly five entries for its five labels, so any other size shows the
        // error message instead of drawing.
        if (infoList.size != 5) {
            GLog.e("GalaxyGamerInfo list is not 5 size ${infoList.size}")
            showError(chartLayout, message)
            return
        }
        chartLayout.visibility = View.VISIBLE
        message.visibility = View.INVISIBLE

        // Reversing the copy, not infoList, puts the oldest point on the right in right-to-left
        // layouts; the labels are filled from this same reversed list.
        if (ViewUtil.isRtl(context)) {
            list.reverse()
        }
        val lineChart = viewHolder.get<LineChart>(R.id.chart)
        setDateLabel(viewHolder, list, isWeeks)
        // Chart values are drawn relative to the smallest count
        val min = list.map { it.component3() }
            .fold(Int.MAX_VALUE) { min, current -> if (current < min) current else min }

        val entries = ArrayList<Entry>()
        for (i in list.indices) {
            entries.add(Entry(i.toFloat(), (list[i].count - min).toFloat()))
        }
        val dataSets = ArrayList<ILineDataSet>()
        var dataSet: LineDataSet
        // On later binds the existing data set keeps its styling and only gets new entries; the
        // chart setup below runs only for a chart with no data yet.
        if (lineChart.data != null &&
            lineChart.data.dataSetCount > 0
        ) {
            dataSet = lineChart.data.getDataSetByIndex(0) as LineDataSet
            dataSet.values = entries
        } else {
            lineChart.setDragEnabled(false)
            lineChart.setScaleEnabled(false)
            lineChart.setPinchZoom(false)
            lineChart.setDrawGridBackground(false)
            lineChart.getXAxis().setEnabled(false)
            lineChart.getAxisLeft().setEnabled(false)
            lineChart.getAxisRight().setEnabled(false)
            lineChart.getLegend().setEnabled(false)
            lineChart.getDescription().setEnabled(false)
            lineChart.setHighlightPerTapEnabled(false)
            lineChart.setHighlightPerDragEnabled(false)
            lineChart.setNoDataText("")
            val chartOffset =
                context.resources.getDimensionPixelSize(R.dimen.detail_daily_play_time_chart_offset)
                    .toFloat()
            lineChart.setExtraOffsets(chartOffset, chartOffset, chartOffset, 0f)
            dataSet = LineDataSet(entries, "GalaxyGamerInfo")
            val whiteAndYellow = ArrayList<Int>()
            whiteAndYellow.add(Color.WHITE)
            whiteAndYellow.add(Color.YELLOW)
            dataSet.setDrawIcons(false)
            dataSet.setCircleColors(whiteAndYellow)
            dataSet.color = Color.WHITE
            dataSet.lineWidth = 1f
            dataSet.circleRadius = 3f
            dataSet.setDrawCircleHole(false)
            dataSet.valueTextSize = 10f
            dataSet.setValueTextColors(whiteAndYellow)
            dataSet.setDrawFilled(false)
        }
        // Set on every draw because min changes with each period.
        dataSet.valueFormatter = GalaxyGamersValueFormatter(min)
        dataSets.add(dataSet)
        val data = LineData(dataSets)
        lineChart.data = data
        // Replaces the chart data and replays the vertical animation on every period change.
        lineChart.animateY(CHART_ANIMATION_DURATION, Easing.EasingOption.EaseOutCirc)
    }

    /**
     * Expects infoList in display order with at least five entries, which setChart ensures.
     */
    private fun setDateLabel(
        viewHolder: ViewHolder,
        infoList: List<GalaxyGamerInfo>,
        isWeeks: Boolean
    ) {
        val chart = viewHolder.get<LineChart>(R.id.chart)

        val textList = ArrayList<TextView>()
        textList.add(viewHolder.get(R.id.date1))
        textList.add(viewHolder.get(R.id.date2))
        textList.add(viewHolder.get(R.id.date3))
        textList.add(viewHolder.get(R.id.date4))
        textList.add(viewHolder.get(R.id.date5))

        val context = viewHolder.context
        // Week periods use one format string; day periods use a plural resource chosen with
        // DEFAULT_DAYS_OFFSET as the quantity.
        val daysFormat = if (isWeeks) {
            context.getString(R.string.detail_weeks_ago)
        } else {
            context.resources.getQuantityString(R.plurals.detail_days_ago, DEFAULT_DAYS_OFFSET)
        }

        val isRtl = ViewUtil.isRtl(context)
        for (i in textList.indices) {
            val dateText = textList[i]
            // For day periods the absolute offset is shifted by DEFAULT_DAYS_OFFSET, so an offset
            // of -2 becomes 5; week offsets are used as they are.
            val offset = abs(infoList[i].offset) + if (isWeeks) 0 else DEFAULT_DAYS_OFFSET
            val index = (textList.size - 1)
            // In right-to-left layouts the first and last label swap roles, so the start is always
            // the leftmost date in reading order.
            val isStart = if (isRtl) i == index else i == 0
            val isEnd = if (isRtl) i == 0 else i == index
            var contentDescription: String
            // The newest end of a week chart reads as this week instead of a number.
            if (isWeeks && isEnd) {
                contentDescription = context.getString(R.string.detail_this_week)
                dateText.text = contentDescription
            } else if (isStart || isEnd) {
                contentDescription = String.format(Locale.getDefault(), daysFormat, offset)
                dateText.text = contentDescription
            } else {
                // Middle labels show only the number; the full text goes to accessibility
                dateText.text = String.format(Locale.getDefault(), "%d", offset)
                contentDescription = String.format(Locale.getDefault(), daysFormat, offset)
            }
            val playersString = context.getString(R.string.detail_players)
            // Spoken text combines the trimmed player count with the full date phrase, even where
            // the visible label shows only a number.
            dateText.contentDescription =
                "$playersString ${GalaxyGamerDataTrimmer.getTrimmedPlayerCount(
                    infoList[i].count.toLong()
                )}" +
                    ", $contentDescription"

            // The newest label gets extra top padding and the primary color; its larger text size
            // is skipped in desktop mode.
            if (isEnd) {
                val resources = context.resources
                val lastDateTopMargin =
                    resources.getDimensionPixelSize(R.dimen.detail_chart_last_date_margin_top)
                val lastDateTextSize =
                    resources.getDimensionPixelSize(R.dimen.detail_chart_last_date_text_size)
                val primaryColor = context.getColor(R.color.main_related_contents_primary_color)
                dateText.setPadding(
                    dateText.paddingLeft,
                    lastDateTopMargin,
                    dateText.paddingRight,
                    dateText.paddingBottom
                )
                if (!DeviceUtil.isDesktopMode(context)) {
                    dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, lastDateTextSize.toFloat())
                }
                dateText.setTextColor(primaryColor)
            }
        }

        // A new renderer is installed on every call, replacing the previous one together with its
        // callback over this call's labels.
        if (chart.renderer != null) {
            val renderer = GalaxyGamerChartRenderer(
                chart,
                DeviceUtil.isDesktopMode(context)
            )
            // Moves each date label under its drawn chart point
            renderer.onUpdateValue = { points ->
                for (i in 0 until textList.size) {
                    val textView = textList[i]
                    val layoutParams = textView.layoutParams as FrameLayout.LayoutParams
                    if (points[i] != null) {
                        // Centers each label horizontally on its point by subtracting half of its
                        // layout width, and puts its top at the point's y; a missing point leaves
                        // the label where it was.
                        layoutParams.setMargins(
                            points[i]!!.x.toInt() - textView.layoutParams.width / 2,
                            points[i]!!.y.toInt(),
                            0,
                            0
                        )
                        textView.layoutParams = layoutParams
                    }
                }
            }
            chart.setRenderer(renderer)
        }
    }

    /**
     * Hides the chart but leaves the spinner as it is; any state other than the unknown network
     * error, including empty data, shows the no-data text.
     */
    private fun showError(chartLayout: View, message: TextView) {
        chartLayout.visibility = View.INVISIBLE
        message.setText(if (isServerError) R.string.detail_server_error else R.string.detail_no_data)
        message.visibility = View.VISIBLE
    }

    /**
     * Runs the base behavior first, then notifies the listener each time the item appears.
     */
    override fun onViewAppeared(viewHolder: ViewHolder, galaxyGamerData: GalaxyGamerData) {
        super.onViewAppeared(viewHolder, galaxyGamerData)
        onAppeared?.invoke()
    }

    companion object {
        private const val CHART_ANIMATION_DURATION = 500
        /**
         * Used both as the quantity for the days plural and as the amount added to each day
         * offset.
         */
        private const val DEFAULT_DAYS_OFFSET = 3
        /**
         * These fill the week count in the spinner labels for positions 1 to 3, in the same order
         * as the period keys.
         */
        private const val WEEK_TERM_4 = 4
        private const val WEEK_TERM_16 = 16
        private const val WEEK_TERM_32 = 32
    }
}
