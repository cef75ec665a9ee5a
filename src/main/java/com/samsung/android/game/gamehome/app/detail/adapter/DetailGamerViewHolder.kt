/*
 * Shows player counts for a game as a line chart over one of four periods picked from a spinner,
 * or a no-data or server-error message instead. bind casts to DetailItem, and bindModel skips
 * anything that is not a GamerDetailItem; non-empty data goes through bindContent, which builds
 * the spinner and draws the chart for the stored period. PeriodSelectedListener shares an IntRef
 * with setupSpinner that holds the shown position, and it calls periodItems and populateChart
 * again when the position changes. populateChart shifts counts down by their smallest base value
 * and PlayerValueFormatter adds it back. setDateLabel fills five date labels and installs a
 * GamerChartRenderer whose callback moves them under the drawn points.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.adapter.gamer.GamerChartRenderer
import com.samsung.android.game.gamehome.app.detail.adapter.gamer.GamerFormatUtil
import com.samsung.android.game.gamehome.app.detail.model.DetailItem
import com.samsung.android.game.gamehome.app.detail.model.GamerDetailItem
import com.samsung.android.game.gamehome.app.detail.model.GamerPeriodData
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.LifeCycleViewHolder
import com.samsung.android.game.gamehome.databinding.DetailGamerBinding
import com.samsung.android.game.gamehome.util.AccessibilityUtil
import com.samsung.android.game.gamehome.utility.DeviceNameUtil
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DetailGamerViewHolder(
    parent: ViewGroup,
    val detailActions: DetailActions
) :
    LifeCycleViewHolder(create(parent)) {
    private fun bindTitle() {
        val title: TextView = (getBinding() as DetailGamerBinding).titleLayout.title
        title.text = title.context.getString(R.string.detail_galaxy_gamers)
    }

    /**
     * Hides the chart with INVISIBLE, which keeps its space, and picks the message from
     * isServerError.
     */
    fun showEmpty(item: GamerDetailItem) {
        (getBinding() as DetailGamerBinding).chartLayout.visibility = View.INVISIBLE
        val tv: TextView = (getBinding() as DetailGamerBinding).noDataText
        tv.visibility = View.VISIBLE
        tv.text = tv.resources.getString(if (item.isServerError) R.string.detail_server_error else R.string.detail_no_data)
    }

    /**
     * Spinner positions 0 to 3 must stay in the same order as the keys in periodItems and in
     * PeriodSelectedListener, since all three map the same index.
     */
    fun setupSpinner(context: Context, item: GamerDetailItem) {
        // Spinner
        val list = arrayOf(
            context.getString(R.string.detail_last_days),
            context.getString(R.string.detail_last_weeks, 4),
            context.getString(R.string.detail_last_weeks, 16),
            context.getString(R.string.detail_last_weeks, 32)
        )

        val adapter: ArrayAdapter<String> = ArrayAdapter(
            context,
            R.layout.detail_gamer_spinner_view, list
        )

        adapter.setDropDownViewResource(R.layout.detail_gamer_spinner_item_view)

        // A fresh IntRef per bind holds the shown position; the listener compares against it and
        // updates it, so a report of the current position does not redraw.
        val ref = Ref.IntRef()
        ref.element = item.selectedPeriod
        val spinner: Spinner = (getBinding() as DetailGamerBinding).spinner
        spinner.adapter = adapter
        spinner.onItemSelectedListener = PeriodSelectedListener(ref, this, context, item)
        // The selected position equals ref.element, so if the spinner reports it back, the
        // listener returns early instead of redrawing and calling onPeriodSelected.
        spinner.setSelection(ref.element)

        // Spinner - end
    }

    override fun bind(item: Any?) {
        bindModel(item as DetailItem)
    }

    override fun onRecycled() {
        super.onRecycled()
        detailActions.onGamerViewRecycled()
    }

    fun bindModel(info: DetailItem) {
        if (info !is GamerDetailItem) return
        bindTitle()
        // Emptiness is judged on gamerData as a whole, not on the list for the selected period.
        if (info.gamerData.isEmpty()) {
            showEmpty(info)
        } else {
            bindContent(info)
        }
    }

    /**
     * Any position outside 0 to 3 yields an empty list.
     */
    fun periodItems(item: GamerDetailItem, position: Int): List<GamerPeriodData> {
        return when (position) {
            0 -> item.getPeriodList("5DAYS")
            1 -> item.getPeriodList("4WEEKS")
            2 -> item.getPeriodList("16WEEKS")
            3 -> item.getPeriodList("32WEEKS")
            else -> ArrayList()
        }
    }

    /**
     * z says whether the points are weeks; it is passed on to setDateLabel as isWeek.
     */
    fun populateChart(context: Context, list: List<GamerPeriodData>, z: Boolean) {
        // Copied so that the RTL reverse below acts on this local list and leaves the caller's
        // list in its order.
        val workingList: MutableList<GamerPeriodData> = ArrayList<GamerPeriodData>(list)

        // In RTL layouts the points are reversed so the order on screen is mirrored, and
        // setDateLabel receives the reversed list too.
        if (AccessibilityUtil.isRtl(context)) {
            workingList.reverse()
        }

        setDateLabel(context, workingList, z)

        // Every y value is count minus the smallest baseValue. For example, baseValues 100 and 110
        // with counts 120 and 150 give y values 20 and 50, and PlayerValueFormatter adds 100 back
        // so the labels read 120 and 150.
        var minVal: Int = Int.MAX_VALUE
        for (workingElement: GamerPeriodData in workingList) {
            if (workingElement.baseValue < minVal) {
                minVal = workingElement.baseValue
            }
        }
        val playerData: MutableList<Entry> = ArrayList<Entry>()
        for (i in workingList.indices) {
            playerData.add(Entry(i.toFloat(), (workingList.get(i).count - minVal).toFloat()))
        }

        val dataSets: MutableList<ILineDataSet> = ArrayList<ILineDataSet>()

        // If the chart's current data yields a data set, that set is reused and the one-time setup
        // in the else branch is skipped; otherwise a new set is created, and both the chart and
        // the set are configured.
        var today: LineDataSet? =
            (getBinding() as DetailGamerBinding).chart.getData()?.e(0) as LineDataSet?
        if (today != null) {
            today.z0(playerData)
        } else {
            today = LineDataSet(playerData, "GalaxyGamerInfo")

            val chart: LineChart = (getBinding() as DetailGamerBinding).chart
            chart.setDragEnabled(false)
            chart.setScaleEnabled(false)
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)

            val xl = chart.getXAxis()
            xl.g(false)
            val leftAxis = chart.getAxisLeft()
            leftAxis.g(false)
            val rightAxis = chart.getAxisRight()
            rightAxis.g(false)
            chart.getLegend().g(false)
            chart.getDescription().g(false)
            chart.setHighlightPerTapEnabled(false)
            chart.setHighlightPerDragEnabled(false)
            chart.setNoDataText("")
            val offset: Float =
                context.resources.getDimensionPixelSize(R.dimen.detail_daily_play_time_chart_offset)
                    .toFloat()
            chart.p(offset, offset, offset, 0f)

            val color: Int = context.getColor(R.color.detail_galaxy_gamers_graph)
            val lineColors: MutableList<Int> = ArrayList<Int>(
                listOf(
                    context.getColor(R.color.detail_galaxy_gamers_graph),
                    context.getColor(R.color.detail_galaxy_gamers_graph_highlight)
                )
            )

            val textColors: MutableList<Int> =
                ArrayList<Int>(
                    listOf(
                        context.getColor(R.color.detail_galaxy_gamers_graph_text),
                        context.getColor(
                            R.color.detail_galaxy_gamers_graph_text_highlight
                        )
                    )
                )
            today.s0(false)
            today.D0(lineColors)
            today.q0(color)
            today.C0(0.5f)
            today.E0(3f)
            today.F0(false)
            today.u0(10f)
            today.t0(textColors)
            today.B0(false)
        }
        // Set on every call, whether the set is reused or new, because minVal changes with the
        // period.
        today.setValueFormatter(PlayerValueFormatter(minVal))
        dataSets.add(today)
        val lineData = LineData(dataSets)
        (getBinding() as DetailGamerBinding).chart.setData(lineData)
        (getBinding() as DetailGamerBinding).chart.b(500, Easing.EasingOption.EaseOutCirc)
    }

    /**
     * index holds the minVal that populateChart subtracted; adding it back restores the real count
     * before formatting.
     */
    inner class PlayerValueFormatter(private val index: Int) : IValueFormatter {
        override fun getFormattedValue(value: Float, entry: Entry, dataSetIndex: Int, vh: ViewPortHandler): String {
            return GamerFormatUtil.formatCount((value + index).toLong())
        }
    }

    fun bindContent(item: GamerDetailItem) {
        (getBinding() as DetailGamerBinding).chartLayout.visibility = View.VISIBLE
        (getBinding() as DetailGamerBinding).noDataText.visibility = View.GONE
        (getBinding() as DetailGamerBinding).setActions(detailActions)
        (getBinding() as DetailGamerBinding).setItem(item)

        // The spinner is rebuilt on every bind, with a new listener tied to this item.
        setupSpinner((getBinding() as DetailGamerBinding).root.context, item)

        // Position 0 is the day period; any other position is drawn in week mode.
        populateChart((getBinding() as DetailGamerBinding).root.context, periodItems(item, item.selectedPeriod), (item.selectedPeriod != 0))
    }

    /**
     * Labels the five points from list, which must already be in screen order (populateChart
     * reverses it for RTL); label i pairs with list element i.
     */
    fun setDateLabel(context: Context, list: List<GamerPeriodData>, isWeek: Boolean) {
        val views: MutableList<TextView> = ArrayList<TextView>()
        views.add((getBinding() as DetailGamerBinding).dateLabel1)
        views.add((getBinding() as DetailGamerBinding).dateLabel2)
        views.add((getBinding() as DetailGamerBinding).dateLabel3)
        views.add((getBinding() as DetailGamerBinding).dateLabel4)
        views.add((getBinding() as DetailGamerBinding).dateLabel5)
        val format: String
        if (isWeek) {
            format = context.getString(R.string.detail_weeks_ago)
        } else {
            // The plural form is taken with a fixed quantity of 3 rather than per label.
            format = context.resources.getQuantityString(R.plurals.detail_days_ago, 3)
        }

        val currentLanguageRTL = AccessibilityUtil.isRtl(context)

        for (i in views.indices) {
            val view: TextView = views.get(i)
            var ago = abs(list.get(i).offset)
            if (!isWeek) {
                // Day offsets are shifted by 3: offset -2 gives ago 5, and offset 0 gives 3.
                ago += 3
            }
            // In RTL the list was reversed, so the last entry sits at index 0. With five labels,
            // LTR marks index 0 first and 4 last, while RTL marks 4 first and 0 last.
            val isFirst: Boolean = if (currentLanguageRTL) i == views.size - 1 else i == 0
            val isLast: Boolean = if (currentLanguageRTL) i == 0 else i == views.size - 1
            val text: String

            // In week mode the last label shows the this-week string; the other end labels get the
            // full formatted text.
            if (isWeek && isLast) {
                text = context.getString(R.string.detail_this_week)
                view.text = text
            } else if (isFirst || isLast) {
                text = String.format(Locale.getDefault(), format, ago)
                view.text = text
            } else {
                // Middle labels show only the number; the description keeps the full text
                view.text = String.format(Locale.getDefault(), "%d", ago)
                text = String.format(Locale.getDefault(), format, ago)
            }

            // The description pairs the formatted player count with the full date text, including
            // for middle labels that show only a number.
            val contentDesc = "${context.getString(R.string.detail_players)} " +
                    "${GamerFormatUtil.formatCount(list[i].count.toLong())}, $text"

            view.contentDescription = contentDesc

            // Only the last label gets the highlight colour and the extra top padding. Its text
            // size changes only on screens that DeviceNameUtil does not treat as large.
            if (isLast) {
                val resources = context.resources
                val marginTop =
                    resources.getDimensionPixelSize(R.dimen.detail_chart_last_date_margin_top)
                val textSize =
                    resources.getDimensionPixelSize(R.dimen.detail_chart_last_date_text_size)
                val color = context.getColor(R.color.detail_galaxy_gamers_date_highlight)
                view.setPadding(
                    view.getPaddingLeft(),
                    marginTop,
                    view.getPaddingRight(),
                    view.getPaddingBottom()
                )
                if (!DeviceNameUtil.isLargeScreen(context)) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                }
                view.setTextColor(color)
            }
        }

        // The renderer is replaced only when the chart already has one; each call installs a new
        // GamerChartRenderer whose callback holds this call's views.
        val rendererRight: Boolean = (getBinding() as DetailGamerBinding).chart.getRenderer() != null
        if (rendererRight) {
            val renderer = GamerChartRenderer(
                (getBinding() as DetailGamerBinding).chart,
                DeviceNameUtil.isLargeScreen(context)
            )
            // Places each date label under its chart point
            renderer.setOnPointsUpdated { points ->
                for (i in 0..<views.size) {
                    val view = views[i]
                    val params = view.getLayoutParams() as FrameLayout.LayoutParams
                    // Points with no position are skipped, which leaves that label where it was.
                    val p = points[i] ?: continue
                    // Centres the label on the point's x and sets its top margin to the point's y:
                    // x 200 with width 80 gives a left margin of 160.
                    params.setMargins(
                        p.x.toInt() - (view.getLayoutParams().width / 2),
                        p.y.toInt(),
                        0, 0
                    )
                    view.setLayoutParams(params)
                }
            }
            (getBinding() as DetailGamerBinding).chart.setRenderer(renderer)
        }
    }

    companion object {
        fun create(parent: ViewGroup): DetailGamerBinding {
            return DetailGamerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
    }
}
