/*
 * Shows a player-count line chart for a chosen period, with a spinner that switches between this
 * week and the last 4, 16 or 32 weeks. bind reads a DetailSection and shows an error message when
 * it has no data. Otherwise it wires the spinner to a PeriodSelectListener that shares the
 * selection through an IntRef, picks the period list with buildPeriodList and draws it with
 * bindChart. bindChart labels five date TextViews and plots counts offset by their minimum. It
 * configures the chart on first use and reuses its data set on later binds. onViewAttached sends
 * an analytics event with the package name.
 */
package app.detail2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.analytics.events.AnalyticsKeys
import app.common.viewholder.LifecycleViewHolder
import app.detail3.DetailSection
import com.samsung.android.game.gamehome.app.detail.model.GamersInfo
import app.gamehome.callbacks.OverScrollState
import app.notification.bitmaps.DotLineChartRenderer
import app.notification.bitmaps.formatCompact
import app.ui.binding2.DetailGamerItemViewBinding
import app.util8.DeviceFeatures
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import app.util8.Utils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailActions
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class GalaxyGamersViewHolder(group: ViewGroup, actions: DetailActions) : LifecycleViewHolder(DetailGamerItemViewBinding.inflate(LayoutInflater.from(group.context), group, false), 1) {

    /**
     * Kept for onViewAttached, which reaches the fragment's arguments and logger through it.
     */
    val detailActions = actions

    override fun bind(obj: Any?) {
        // Any other item leaves the views as they were last bound.
        if (obj !is DetailSection) return
        val holder = binding as DetailGamerItemViewBinding
        holder.header.apply { title.text = title.context.getString(R.string.detail_galaxy_gamers) }

        val info = obj as DetailSection
        // No data: the chart is made invisible rather than gone, so it keeps its space, the server
        // error text is shown, and the spinner is hidden.
        if (info.galaxyGamersInfoList.isEmpty()) {
            holder.chartLayout.isInvisible = true
            holder.message.isVisible = true
            holder.message.text = holder.message.resources.getString(R.string.detail_server_error)
            holder.periodSpinner.isVisible = false
            return
        }
        holder.chartLayout.isInvisible = false
        holder.message.isVisible = false

        holder.root.context.run {
            // The order here must match the indices in buildPeriodList: 0 this week, 1 four weeks,
            // 2 sixteen weeks, 3 thirty-two weeks.
            val periods = arrayOf(
                getString(R.string.detail_this_week),
                getString(R.string.detail_last_weeks, 4),
                getString(R.string.detail_last_weeks, 16),
                getString(R.string.detail_last_weeks, 32),
            )
            val adapter = ArrayAdapter(this, R.layout.detail_gamer_spinner_view, periods)

            adapter.setDropDownViewResource(R.layout.detail_gamer_spinner_item_view)

            val selectedIndex = info.selectedIndex
            // The selection lives in an IntRef handed to PeriodSelectListener, so the listener and
            // this code read the same slot; setSelection runs only after the listener is attached.
            val selected = Ref.IntRef()
            selected.element = selectedIndex

            holder.periodSpinner.apply {
                this.adapter = adapter
                onItemSelectedListener = PeriodSelectListener(selected, this@GalaxyGamersViewHolder, this@run, info)
                setSelection(selected.element)
                // Always true at this point, since the empty case returned above.
                isVisible = info.galaxyGamersInfoList.isNotEmpty()
            }

            val list = buildPeriodList(info, selectedIndex)
            // Any index other than 0 is drawn as weekly data.
            bindChart(holder.root.context, list, selectedIndex != 0)
        }
    }

    /**
     * Fills the five date labels and redraws the chart. Entries past the fifth still become chart
     * points but get no label, and missing entries leave labels blank.
     */
    fun bindChart(context: Context, gamersInfoList: List<GamersInfo>, isWeekInfo: Boolean) {
        val handledList = gamersInfoList.toMutableList().also {
            if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                it.reverse()
        }

        val textList = mutableListOf<TextView>()
        val isRtl = (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
        val binding = binding as DetailGamerItemViewBinding

        // Reversing both the labels and the data keeps each original item on the same TextView:
        // item k always goes to date(k+1)Text. In RTL, for example, handledList[0] is the last
        // original item and lands on date5Text.
        if (isRtl) {
            textList.add(binding.date5Text)
            textList.add(binding.date4Text)
            textList.add(binding.date3Text)
            textList.add(binding.date2Text)
            textList.add(binding.date1Text)
        } else {
            textList.add(binding.date1Text)
            textList.add(binding.date2Text)
            textList.add(binding.date3Text)
            textList.add(binding.date4Text)
            textList.add(binding.date5Text)
        }

        // Weekly periods use the weeks-ago string, and daily ones use the days-ago plural for
        // quantity 3.
        var dailySuffixPattern = ""
        if (isWeekInfo) {
            dailySuffixPattern = context.getString(R.string.detail_weeks_ago)
        } else {
            dailySuffixPattern = context.resources.getQuantityString(R.plurals.detail_days_ago, 3)
        }

        for (i in textList.indices) {
            val textView = textList[i]
            val gamersInfo = handledList.getOrNull(i)

            if (gamersInfo == null) {
                textView.text = ""
                textView.contentDescription = null
            } else {
                // period is how far back the point lies: the absolute offset, plus 3 for daily
                // data. For example, offset -2 gives 5 for daily data and 2 for weekly data.
                val period = abs(gamersInfo.offset) + if (isWeekInfo) 0 else 3
                // Because textList was reversed in RTL, the first and last positions swap there.
                val isFirstItem = if (isRtl) i == textList.size - 1 else i == 0
                val isLastItem = if (isRtl) i == 0 else i == textList.size - 1

                val displayDate: String
                if (!isWeekInfo) {
                    // The date string is split on '-'. When both the second and third parts parse
                    // as numbers, a third part of 1 shows "second/third" and any other value shows
                    // the third part alone. Otherwise the text from index 5 on is shown with '-'
                    // turned into '.'. A null date gives an empty label.
                    displayDate = gamersInfo.date?.let { fullDate ->
                        val splits = fullDate.split("-")
                        val year = splits.getOrNull(1)?.toIntOrNull()
                        val month = splits.getOrNull(2)?.toIntOrNull()

                        if (year != null && month != null) {
                            if (month == 1) "$year/$month" else "$month"
                        } else {
                            fullDate.substring(5).replace("-", ".")
                        }
                    } ?: ""
                    textView.text = displayDate
                } else if (isWeekInfo && isLastItem) {
                    displayDate = context.getString(R.string.detail_this_week)
                    textView.text = displayDate
                } else if (!isFirstItem && !isLastItem) {
                    // Middle labels show only the number; the full text goes to the content description
                    textView.text = String.format(Locale.getDefault(), "%d", period)
                    displayDate = String.format(Locale.getDefault(), dailySuffixPattern, period)
                } else {
                    displayDate = String.format(Locale.getDefault(), dailySuffixPattern, period)
                    textView.text = displayDate
                }

                // Every filled label's content description reads the compact player count and then
                // the full date text, even where the label itself shows only a number.
                textView.contentDescription = "${context.getString(R.string.detail_players)} ${gamersInfo.count.formatCompact()}, $displayDate"
                textView.setTextColor(context.getColor(R.color.basic_token_sys_on_surface_container_lowest))
            }
        }

        var chart = binding.chart
        val isTablet = DeviceFeatures.isTablet(context)
        val dotBgColor = context.getColor(R.color.basic_round_and_bg_color)

        val renderer = DotLineChartRenderer(chart, dotBgColor)
        chart.renderer = renderer

        // The minimum is taken over the unreversed list, which holds the same values. With an
        // empty list it stays Int.MAX_VALUE, but then no entries are built.
        var minimumValue = Int.MAX_VALUE

        gamersInfoList.forEach { if (it.count < minimumValue) minimumValue = it.count }

        val values = mutableListOf<Entry>()

        // Points are plotted relative to the minimum, so counts 120, 150 and 90 become 30, 60 and
        // 0; x is the position in handledList.
        for (i in handledList.indices) {
            val playerCount = handledList[i].count - minimumValue
            val entry = Entry(i.toFloat(), playerCount.toFloat())
            values.add(entry)
        }

        val dataSets = mutableListOf<ILineDataSet>()

        var data = chart.data
        // A data set already on the chart, from an earlier bind of this reused view, keeps its
        // styling and only gets new values. The one-time chart, axis and style setup runs only
        // when there is none.
        var dataSet: LineDataSet? = if (data != null) data.getDataSetByIndex(0) as LineDataSet? else null
        if (dataSet != null) {
            // set data
            dataSet.values = values
            dataSet.notifyDataSetChanged()
        } else {
            chart.setDragEnabled(false)
            chart.setScaleEnabled(false)
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)

            val xAxis = chart.xAxis
            xAxis.isEnabled = false

            val axisLeft = chart.axisLeft
            axisLeft.isEnabled = true
            axisLeft.setDrawLabels(false)
            axisLeft.setDrawAxisLine(false)
            axisLeft.setDrawGridLines(false)

            val axisRight = chart.axisRight
            axisRight.isEnabled = false

            val legend: Legend = chart.legend
            legend.isEnabled = false
            chart.description.isEnabled = false

            chart.isHighlightPerTapEnabled = false
            chart.isHighlightPerDragEnabled = false

            chart.setNoDataText("")
            chart.minOffset = 0f

            val paddingPixel =
                context.resources.getDimensionPixelSize(R.dimen.detail_daily_play_time_chart_offset)
                    .toFloat()
            val padding = paddingPixel

            chart.extraLeftOffset = padding * 0
            chart.extraTopOffset = padding
            chart.extraRightOffset = padding * 0
            chart.extraBottomOffset = padding * 0.5f

            // Half a unit of margin on each side keeps the end dots inside the plot. With five
            // points the x range is -0.5 to 4.5.
            xAxis.axisMinimum = -0.5f
            xAxis.axisMaximum = (handledList.size - 1) + 0.5f

            // create a dataset and give it a type
            dataSet = LineDataSet(values, "GalaxyGamerInfo")

            val lineColor = context.getColor(R.color.detail_galaxy_gamers_graph_line)
            val galaxyGamersFillColor = context.getColor(R.color.detail_galaxy_gamers_graph)
            val galaxyGamersValueLabelColor =
                context.getColor(R.color.detail_galaxy_gamers_graph_value_label)
            val colorGraphLineList = listOf(galaxyGamersFillColor, galaxyGamersFillColor)
            val colorValueLabelList = listOf(galaxyGamersValueLabelColor, galaxyGamersValueLabelColor)

            dataSet.setDrawIcons(false)
            dataSet.setCircleColors(colorGraphLineList)
            dataSet.color = lineColor

            dataSet.lineWidth = 5f
            val lineMeasuredWidth = Utils.convertDpToPixel(1.8f)
            dataSet.circleRadius = lineMeasuredWidth

            dataSet.setDrawCircleHole(false)
            dataSet.valueTextSize = 13f

            dataSet.setValueTextColors(colorValueLabelList)
        }

        // The formatter is rebuilt from minimumValue on every bind because the minimum changes
        // with the data.
        dataSet.valueFormatter = OverScrollState(minimumValue)

        dataSets.add(dataSet) // add the data sets

        // A new LineData wrapping the single data set replaces the chart's data on every call.
        data = LineData(dataSets)
        chart.data = data

        val maxGamerCount = handledList.maxOfOrNull { it.count }
        var maxLeft = 0

        // maxLeft is the spread between the highest and lowest counts. For counts 90 to 150 it is
        // 60, and the dashed line sits at 30; equal counts or no data give 0 and no line.
        if (maxGamerCount != null) maxLeft = maxGamerCount - minimumValue
        // Old limit lines are cleared first, so repeated binds do not stack them.
        chart.axisLeft.limitLines.clear()

        if (maxLeft > 0) {
            val max = (maxLeft / 2.0f).let { if (it < 0.0f) 0.0f else it }

            val ll1 = LimitLine(max)
            ll1.lineColor = context.getColor(R.color.basic_token_sys_surface_container_high)
            ll1.lineWidth = 1f

            ll1.enableDashedLine(16f, 8f, 0f)
            chart.axisLeft.addLimitLine(ll1)
        }

        // These left-axis settings are reapplied on every bind, not only during first setup.
        chart.axisLeft.setDrawLimitLinesBehindData(true)
        chart.axisLeft.isEnabled = true
        chart.axisLeft.setDrawLabels(false)
        chart.axisLeft.setDrawAxisLine(false)
        chart.axisLeft.setDrawGridLines(false)

        // The points rise over 500 ms each time the chart is bound.
        chart.animateY(500, Easing.EasingOption.EaseOutCirc)
    }

    companion object {
        /**
         * Maps a spinner index to the key passed to getPeriodData; unknown indices give an empty
         * list, which bindChart draws with blank labels and no points.
         */
        fun buildPeriodList(info: DetailSection, selected: Int) = when (selected) {
            0 -> { info.getPeriodData("5DAYS") }
            1 -> { info.getPeriodData("4WEEKS") }
            2 -> { info.getPeriodData("16WEEKS") }
            3 -> { info.getPeriodData("32WEEKS") }
            else -> { mutableListOf() }
        }
    }

    /**
     * Sends the GALAXY_GAMERS analytics event each time the view is attached, tagged with the
     * package name from the fragment's arguments.
     */
    override fun onViewAttached() {
        detailActions.fragment.run {
            val packageName = args.packageName
            val event = detailLogger.bigData.createEvent(AnalyticsKeys.GALAXY_GAMERS)
            event.setPackageName(packageName)
            event.send()
        }
    }
}
