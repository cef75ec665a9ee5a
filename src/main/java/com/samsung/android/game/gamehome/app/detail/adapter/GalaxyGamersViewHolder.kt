/*
 * Shows a row with a line chart of gamer counts for a period the user picks from a spinner, with
 * five date labels under the chart. Binding a DetailGamerInfo either shows a message, when its
 * graph list is empty, or sets up the spinner and draws the chart for the info's current period.
 * Choosing a different period in the spinner redraws the chart through the nested listener and
 * reports the position and its graph key to detailActions. The chart keeps its first data set
 * across draws, so chart and data set styling happen only on the first draw. Values, formatter,
 * limit line and axis settings are redone every time.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.ColorInt
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.adapter.gamer.GamerDotRenderer
import com.samsung.android.game.gamehome.app.detail.adapter.gamer.PlayTimeFormatter
import com.samsung.android.game.gamehome.app.detail.model.DetailGamerInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import com.samsung.android.game.gamehome.app.detail.model.GamersInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.LifeCycleViewHolder
import com.samsung.android.game.gamehome.databinding.DetailGamerItemBinding
import com.samsung.android.game.gamehome.utility.DeviceType
import com.samsung.android.game.gamehome.util.EdgeToEdgeHelper
import java.util.Locale
import kotlin.math.abs

class GalaxyGamersViewHolder(parent: ViewGroup, private val detailActions: DetailActions) :
    LifeCycleViewHolder<DetailGamerItemBinding>(inflate(parent)) {

    companion object {
        fun inflate(parent: ViewGroup): DetailGamerItemBinding {
            return DetailGamerItemBinding.inflateWithParent(
                LayoutInflater.from(parent.context),
                parent, false
            )
        }
    }

    /**
     * The cast assumes a DetailInfo. bindInfo then leaves the row untouched for any item that is
     * not a DetailGamerInfo.
     */
    override fun bind(any: Any?) {
        bindInfo(any as DetailInfo)
    }

    /**
     * On attach, after the base handling, a detail event is logged through detailActions.
     */
    override fun onAttached() {
        super.onAttached()
        detailActions.logDetailEvent()
    }

    private fun bindInfo(detailInfo: DetailInfo) {
        if (detailInfo !is DetailGamerInfo) return
        showTitle()
        // An empty graph list skips the spinner and the chart entirely, but the title has already
        // been set.
        if (detailInfo.graphList.isEmpty()) {
            showEmptyState(detailInfo)
            return
        }
        bindData(detailInfo)
    }

    private fun showTitle() {
        binding.header.title.text = itemView.context.getString(R.string.detail_galaxy_gamers)
    }

    private fun showEmptyState(info: DetailGamerInfo) {
        // INVISIBLE keeps the chart's space in the layout, while GONE removes the spinner from it.
        binding.chartLayout.visibility = View.INVISIBLE
        binding.periodSpinner.visibility = View.GONE
        binding.message.run {
            visibility = View.VISIBLE
            // When the server error flag is set, the error text is shown; otherwise the no-data
            // text is shown.
            text =
                resources.getString(
                    if (info.isServerError) R.string.detail_server_error else R.string.detail_no_data
                )
        }
    }

    private fun bindData(info: DetailGamerInfo) {
        binding.chartLayout.visibility = View.VISIBLE
        binding.message.visibility = View.GONE

        setupPeriodSpinner(binding.root.context, info)

        val list = getPeriodData(info, info.currentPeriod)
        // Only period 0 gets daily labels; every other period gets weekly labels.
        val isShowWeeklyLabel = (info.currentPeriod != 0)
        drawChart(binding.root.context, list, isShowWeeklyLabel)
    }

    private fun setupPeriodSpinner(context: Context, info: DetailGamerInfo) {
        // Spinner positions 0 to 3 must stay in the same order as the keys in getPeriodData and
        // the type names in PeriodSelectedListener.
        val list = arrayOf<String>(
            context.getString(R.string.detail_this_week),
            context.getString(R.string.detail_last_weeks, 4),
            context.getString(R.string.detail_last_weeks, 16),
            context.getString(R.string.detail_last_weeks, 32)
        )
        val adapter =
            ArrayAdapter<String>(context, R.layout.detail_gamer_spinner_view, list)

        adapter.setDropDownViewResource(R.layout.detail_gamer_spinner_item_view)

        //init current period
        var initPeriod = info.currentPeriod
        binding.periodSpinner.apply {
            setAdapter(adapter)
            // The listener is created with initPeriod as its current period before setSelection
            // runs. If setSelection reports initPeriod, the listener neither redraws nor calls
            // updateGamerPeriod.
            onItemSelectedListener = PeriodSelectedListener(initPeriod, this@GalaxyGamersViewHolder, context, info)
            setSelection(initPeriod)
        }
        // This is reached only through bindData, which runs only for a non-empty graph list, so
        // the spinner ends up visible here.
        binding.periodSpinner.visibility = if (info.graphList.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Returns the graph stored under the key for the given position, or an empty list for any
     * position outside 0 to 3.
     */
    private fun getPeriodData(info: DetailGamerInfo, selectedPeriod: Int): List<GamersInfo> {
        return when (selectedPeriod) {
            0 -> info.findGraph("5DAYS")
            1 -> info.findGraph("4WEEKS")
            2 -> info.findGraph("16WEEKS")
            3 -> info.findGraph("32WEEKS")
            else -> mutableListOf<GamersInfo>()
        }
    }

    fun drawChart(context: Context, gamersInfos: List<GamersInfo>, isShowWeeklyLabel: Boolean) {
        // Works on a copy so that reversing it for right-to-left layouts does not change the
        // caller's list.
        val items = gamersInfos.toMutableList()
        if (EdgeToEdgeHelper.isRtl(context)) {
            items.reverse()
        }
        bindLabels(context, items, isShowWeeklyLabel)
        // Plotted values are count minus the smallest count, and the formatter adds that
        // minimum back. If the counts are 120, 150 and 180, the points are 0, 30 and 60
        // and still read as 120, 150 and 180.
        var min = Integer.MAX_VALUE
        for (item in items) {
            if (item.count < min) {
                min = item.count
            }
        }
        var values: MutableList<Entry?>? = ArrayList<Entry?>()
        // The x value of each entry is its index after any reversal: 0, 1, 2 and so on.
        for (j in items.indices) {
            values?.add(Entry(j.toFloat(), (items[j].count - min).toFloat()))
        }
        var dataSet: LineDataSet? = null
        val dataSets: MutableList<ILineDataSet?> = ArrayList<ILineDataSet?>()
        val data = binding.chart.getData()

        if (data != null) {
            dataSet = data.getDataSetByIndex(0) as LineDataSet?
        }

        // Only the first draw on this chart builds a data set and runs the chart and data set
        // setup. Later draws just swap in new values, so the x-axis range set from items.size on
        // that first draw stays as it was.
        if (dataSet != null) {
            dataSet.setValues(values)
        } else {
            dataSet = LineDataSet(values, "GalaxyGamerInfo")
            initChartConfig(context, items.size)

            val lineColor = context.getColor(R.color.detail_galaxy_gamers_graph_line)
            val lineColors: MutableList<Int> = mutableListOf(
                context.getColor(R.color.detail_galaxy_gamers_graph),
                context.getColor(R.color.detail_galaxy_gamers_graph)
            )
            val textColor = context.getColor(R.color.detail_galaxy_gamers_graph_value_label)
            val textColors: MutableList<Int> = mutableListOf(textColor, textColor)
            initDataSetConfig(dataSet, lineColor, lineColors, textColors)
        }

        // The formatter is replaced on every draw because min changes with each list.
        dataSet.setValueFormatter(GalaxyGamersValueFormatter(min))
        dataSets.add(dataSet)

        val lineData = LineData(dataSets)
        binding.chart.setData(lineData)

        var max: Int? = null
        for (item in items) {
            if (max == null || max < item.count) {
                max = item.count
            }
        }

        // Spread between the largest count and the minimum. It stays 0 when the list is
        // empty.
        val maxAlias = if (max != null) (max - min) else 0

        // Old limit lines are removed first so that redraws do not stack them.
        binding.chart.axisLeft.removeAllLimitLines()
        // With a spread of 60, the dashed line sits at 30, halfway up the plotted range. When all
        // counts are equal, the spread is 0 and no line is drawn.
        if(maxAlias > 0) {
            val limitLine = LimitLine((maxAlias / 2f).coerceAtLeast(0f))
            limitLine.setLineColor(context.getColor(R.color.basic_token_sys_surface_container_high))
            limitLine.setLineWidth(1.0f)
            limitLine.enableDashedLine(
                16f, 8f, 0f
            )
            binding.chart.axisLeft.addLimitLine(limitLine)
        }
        binding.chart.axisLeft.setDrawLimitLinesBehindData(true)
        binding.chart.axisLeft.setEnabled(true)
        binding.chart.axisLeft.setDrawGridLines(false)
        binding.chart.axisLeft.setDrawAxisLine(false)
        binding.chart.axisLeft.setDrawLabels(false)
        // Every draw, including a redraw after a period change, replays a 500 ms vertical
        // animation.
        binding.chart.animateY(500, Easing.EasingOption.EaseOutCirc)
    }

    /**
     * Fills the five fixed label views from the first five items of the list. In right-to-left
     * layouts the views are taken from date5 down to date1, so list index i always pairs with the
     * i-th view in that order.
     */
    private fun bindLabels(context: Context, list: MutableList<GamersInfo>, isShowWeeklyLabel: Boolean) {
        val dateLabels = ArrayList<TextView>()

        val isRtl = EdgeToEdgeHelper.isRtl(context)
        if (isRtl) {
            dateLabels.add(binding.date5)
            dateLabels.add(binding.date4)
            dateLabels.add(binding.date3)
            dateLabels.add(binding.date2)
            dateLabels.add(binding.date1)
        } else {
            dateLabels.add(binding.date1)
            dateLabels.add(binding.date2)
            dateLabels.add(binding.date3)
            dateLabels.add(binding.date4)
            dateLabels.add(binding.date5)
        }

        // Weekly labels use a plain string template, while daily labels use the plural template
        // fetched with quantity 3.
        val resId = if (isShowWeeklyLabel) R.string.detail_weeks_ago else R.plurals.detail_days_ago
        val template =
            if (isShowWeeklyLabel) context.getString(resId) else context.resources.getQuantityString(resId, 3)

        for (i in dateLabels.indices) {
            val dateLabel = dateLabels.get(i)
            // Offsets are taken as absolute values, so an offset of -4 becomes 4.
            var timeDiff = abs(list[i].offset)
            if (isShowWeeklyLabel.not()) {
                timeDiff += 3
            }

            val edgeIndex = dateLabels.size - 1
            // staticLabel marks one end of the row and dynamicLabel the other, and right-to-left
            // swaps which index each one is.
            val staticLabel: Boolean = if (isRtl) i == edgeIndex else i == 0
            val dynamicLabel: Boolean = if (isRtl) i == 0 else i == edgeIndex

            // In the daily view every label shows its formatted date. In the weekly view the
            // dynamic end shows the this-week text and the other labels fill in the template;
            // formattedTime is always the full text.
            val formattedTime = if (isShowWeeklyLabel.not()) {
                formatLabel(list, i).let {
                    dateLabel.text = it
                    it
                }
            } else if (isShowWeeklyLabel && dynamicLabel) {
                context.getString(R.string.detail_this_week).let {
                    dateLabel.text = it
                    it
                }
            } else if (!staticLabel && !dynamicLabel) {
                // Middle labels show only the number; the description keeps the full text
                dateLabel.text = String.format(Locale.getDefault(), "%d", *arrayOf<Any>(timeDiff))
                String.format(Locale.getDefault(), template, *arrayOf<Any>(timeDiff))
            } else {
                val ds =
                    String.format(Locale.getDefault(), template, *arrayOf<Any>(timeDiff))
                dateLabel.text = ds
                ds
            }
            // The spoken text joins the players string, the compact count and the full label text.
            // So middle weekly labels are read out in full even though they display only a number.
            val descriptionText =
                context.getString(R.string.detail_players) + " " + PlayTimeFormatter.formatCompact(
                    list[i].count.toLong()
                ) + ", " + formattedTime
            dateLabel.contentDescription = descriptionText
            dateLabel.setTextColor(context.getColor(R.color.basic_token_sys_on_surface_container_lowest))
        }

        // The dot renderer is rebuilt each time labels are bound, using the current desktop-mode
        // state.
        binding.chart.setRenderer(
            GamerDotRenderer(
                binding.chart,
                DeviceType.isDesktopModeEnabled(context),
                context.getColor(R.color.basic_round_and_bg_color)
            )
        )
    }

    /**
     * Turns a dash-separated year-month-day string into a short label. With month 3 and day 1 it
     * returns 3/1, and with day 15 it returns just 15. A missing item or a null date gives an
     * empty string.
     */
    private fun formatLabel(list: MutableList<GamersInfo>, i: Int): String {
        return list.getOrNull(i)?.date?.let { date ->
            val parts = date.split("-")
            val month = parts.getOrNull(1)?.toIntOrNull()
            // If the day part is missing or not a number, the label is everything after the fifth
            // character, with dashes turned into dots.
            val day = parts.getOrNull(2)?.toIntOrNull() ?: return date.substring(5).replace("-", ".")
            month?.let { if (day == 1) "$it/$day" else "$day" }
                ?: date.substring(5).replace("-", ".")
        } ?: ""
    }

    private fun initChartConfig(context: Context, itemCount: Int) {
        binding.chart.apply {
            setDragEnabled(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            setDrawGridBackground(false)
            xAxis.setEnabled(false)
            axisLeft.run {
                setEnabled(true)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLabels(false)
            }
            axisRight.setEnabled(false)
            legend.setEnabled(false)
            description.setEnabled(false)
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            setNoDataText("")
            setMinOffset(0f)

            val offset =
                context.resources.getDimensionPixelSize(R.dimen.detail_daily_play_time_chart_offset).toFloat()
            // The top offset is the dimension and the bottom offset is half of it, with no side
            // padding.
            setViewPortOffsets(0f, offset, 0f, offset * 0.5f)
            // Padding the x range by half a step at each end keeps the end dots off the edges.
            // With 5 items the axis runs from -0.5 to 4.5.
            xAxis.setAxisMinimum(-0.5f)
            xAxis.setAxisMaximum((itemCount - 1) + 0.5f)
        }
    }

    private fun initDataSetConfig(
        dataSet: LineDataSet,
        @ColorInt lineColor: Int,
        lineColors: MutableList<Int>,
        textColors: MutableList<Int>
    ) {
        // Draws solid dots in lineColors, the line in lineColor, and value text above the points
        // in textColors, with no fill under the line.
        dataSet.setHighlightEnabled(false)
        dataSet.setCircleColors(lineColors)
        dataSet.setColor(lineColor)
        dataSet.setCircleRadius(5f)
        dataSet.setLineWidth(com.github.mikephil.charting.utils.Utils.convertDpToPixel(1.8f))
        dataSet.setDrawCircleHole(false)
        dataSet.setValueTextSize(13f)
        dataSet.setValueTextColors(textColors)
        dataSet.setDrawFilled(false)
    }

    /**
     * currPeriod is updated before the redraw, so a later report of the same position does
     * nothing.
     */
    class PeriodSelectedListener(
        private var currPeriod: Int,
        private val holder: GalaxyGamersViewHolder,
        private val context: Context,
        private val info: DetailGamerInfo
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, v: View?, position: Int, id: Long) {
            if (position != currPeriod) {
                currPeriod = position
                holder.drawChart(
                    context, holder.getPeriodData(info, position), (position != 0)
                )
                // The type names mirror the keys in getPeriodData, and an unknown position sends
                // an empty string.
                val type = when (position) {
                    0 -> "5DAYS"
                    1 -> "4WEEKS"
                    2 -> "16WEEKS"
                    3 -> "32WEEKS"
                    else -> ""
                }
                holder.detailActions.updateGamerPeriod(position, type)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
        }
    }

    /**
     * offset must be the same min that drawChart subtracted when it built the entries.
     */
    class GalaxyGamersValueFormatter(private val offset: Int) : IValueFormatter {
        override fun getFormattedValue(
            v: Float,
            entry: Entry,
            dataSetIndex: Int,
            viewPortHandler: ViewPortHandler
        ): String {
            return PlayTimeFormatter.formatCompact((v + offset).toLong())
        }
    }
}
