/*
 * Binds the daily play time card. With no data it shows a message and clears the inner list.
 * Otherwise it fills a horizontal, centre-snapping RecyclerView with spacer and bar binders, and
 * can show a dotted line and label for galaxyGamerAverage. The average label slides horizontally
 * with the list through accumulatedDeltaX, which is reset on each bind. onAppeared fires when the
 * card appears, and onScrolled fires when the inner list starts settling.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.detail.DailyPlayTime
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventEmitter
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.util.recyclerview.CenterSnapHelper

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder
import androidx.recyclerview.widget.seslSetOutlineStrokeEnabled

class DailyPlayTimeViewBinder : ItemViewBinder<DailyPlayTime>(R.layout.view_daily_play_time) {

    /**
     * Running horizontal offset of the average label, summed from scroll deltas. It is shared by
     * every bind through this one instance and zeroed at the start of each bind.
     */
    private var accumulatedDeltaX: Float = 0f

    var onAppeared: (() -> Unit)? = null
    var onScrolled: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: DailyPlayTime) {
        accumulatedDeltaX = 0f
        ViewPagerFakeDragEventEmitter.attachTo(viewHolder.root)

        val title: TextView = viewHolder.get(R.id.title)
        title.setText(R.string.detail_daily_play_time)

        val hasData: Boolean = data.listWithDummy.isNotEmpty()
        // The average parts appear only when there is data and the average is positive. With zero
        // or a negative average they are GONE.
        val hasAverageData: Boolean = (hasData && (data.galaxyGamerAverage > 0))

        if (hasData) {
            viewHolder.get<View>(R.id.message).visibility = GONE
            viewHolder.get<View>(R.id.vertical_line).visibility = VISIBLE
            viewHolder.get<View>(R.id.horizontal_line).visibility = VISIBLE
        } else {
            viewHolder.get<View>(R.id.message).visibility = VISIBLE
            viewHolder.get<View>(R.id.vertical_line).visibility = INVISIBLE
            viewHolder.get<View>(R.id.horizontal_line).visibility = INVISIBLE
        }

        val averageLine: View = viewHolder.get(R.id.dotted_line)
        val averageView: View = viewHolder.get(R.id.average_layout)
        val averageTime: TextView = viewHolder.get(R.id.average_time)
        val averageTitle: View = viewHolder.get(R.id.average_title)
        averageLine.visibility = if (hasAverageData) VISIBLE else GONE
        averageTitle.visibility = if (hasAverageData) VISIBLE else GONE
        averageView.visibility = if (hasAverageData) VISIBLE else GONE

        // With no data, only visibilities change and the inner list is emptied.
        if (!hasData) {
            // Clearing the adapter keeps bars from an earlier bind of this recycled view from
            // showing.
            viewHolder.get<RecyclerView>(R.id.recyclerview).adapter = null
            return
        }

        if (hasAverageData) {
            averageTime.text = FormatUtil.getTimeText(data.galaxyGamerAverage)
            setAveragePosition(viewHolder.context, data, averageView, averageLine, averageTitle)
        }

        viewHolder.get<RecyclerView>(R.id.recyclerview).apply{
            // The fling listener and scroll listeners are cleared before new ones are added, so a
            // rebind does not stack listeners and the snap helper can attach again.
            onFlingListener = null
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Each scroll step moves the average label by the same dx, keeping it aligned
                    // with the bars.
                    translateAverageView(averageView, averageTitle, dx)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires once each time scrolling enters the settling state, for example after
                    // a fling, rather than on every scroll step.
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        this@DailyPlayTimeViewBinder.onScrolled?.invoke()
                    }
                }
            })

            CenterSnapHelper().attachToRecyclerView(this)
        }.let { recyclerView ->
            RecyclerViewBuilder(recyclerView)
                .addViewBinder(
                    DailyPlayTimeItemViewBinder(
                        viewHolder.context,
                        data.galaxyGamerAverage,
                        data.maxValue
                    )
                )
                .addViewBinder(DailyPlayTimeSideViewBinder(viewHolder.context))
                .setHorizontalLinearLayout(false)
                .build(data.listWithDummy)

            recyclerView.seslSetOutlineStrokeEnabled(false)
            // Jumps to the second-to-last entry. For example, with 9 entries (positions 0 to 8) it
            // scrolls to position 7.
            recyclerView.scrollToPosition(data.listWithDummy.lastIndex - 1)
        }
    }

    /**
     * Runs the base behaviour first, then notifies the owner through onAppeared.
     */
    override fun onViewAppeared(viewHolder: ViewHolder, data: DailyPlayTime) {
        super.onViewAppeared(viewHolder, data)
        onAppeared?.invoke()
    }

    /**
     * 최대값에 따라 평균값 라인의 위치 변경
     */
    private fun setAveragePosition(
        context: Context,
        data: DailyPlayTime,
        averageLayout: View,
        averageLine: View,
        averageTitle: View
    ) {
        // For example, an average of 60 with maxValue 120 gives 0.5.
        val actualRatio: Float = getAverageRatio(data)

        (averageLine.layoutParams as ConstraintLayout.LayoutParams).let { lp ->
            lp.topMargin = getAverageLineMarginTop(context, actualRatio)
            averageLine.layoutParams = lp
        }

        (averageTitle.layoutParams as ConstraintLayout.LayoutParams).let { lp ->
            if (actualRatio > 0.7f) {
                lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                lp.topToBottom = averageLayout.id
            } else {
                lp.bottomToTop = averageLayout.id
                lp.topToBottom = ConstraintLayout.LayoutParams.UNSET
            }

            averageTitle.layoutParams = lp
        }
    }

    private fun getAverageRatio(data: DailyPlayTime): Float {
        // Uses the same maxValue as the bars, so the line matches the bar heights.
        return (data.galaxyGamerAverage.toFloat() / data.maxValue)
    }

    private fun getAverageLineMarginTop(context: Context, actualRatio: Float): Int {
        val marginTopFloat: Float = context.resources.run {
            getDimensionPixelSize(R.dimen.detail_daily_play_time_bar_height).toFloat()
        }

        // The same 0.1 floor the bars use keeps a very small average from placing the line below
        // the shortest visible bar.
        val topRatio: Float = if (actualRatio < 0.1f) 0.1f else actualRatio

        // The margin is barHeight × (1 − ratio). For example, with barHeight 200, a ratio of 0.5
        // gives 100 and a ratio of 0.05 (floored to 0.1) gives 180.
        return (marginTopFloat - (marginTopFloat * topRatio)).toInt()
    }

    private fun translateAverageView(averageView: View, averageTitle: View, dx: Int) {
        // Subtracting dx moves the views the opposite way to the scroll delta, the same way the
        // list content moves. The offset is absolute, so it is written to translationX rather than
        // added to it.
        accumulatedDeltaX -= dx

        with(averageView) {
            translationX = accumulatedDeltaX
        }
        with(averageTitle) {
            translationX = accumulatedDeltaX
        }
    }
}
