/*
 * Binds the daily play time card. With no days, it hides the chart, divider and legend and shows a
 * message instead. Otherwise it builds a nested horizontal list of DailyPlayTimeItemViewBinder
 * rows over data.list, all scaled by data.maxValue. onAppeared fires when the card comes into
 * view, and onScrolled fires when the inner list starts settling after the user releases it.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.detail.model.DailyPlayTimeWithGalaxyData
import com.samsung.android.game.gamehome.util.recyclerview.CenterSnapHelper
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class DailyPlayTimeViewBinder : ItemViewBinder<DailyPlayTimeWithGalaxyData>(R.layout.view_daily_play_time) {
    var onAppeared: (() -> Unit)? = null
    var onScrolled: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: DailyPlayTimeWithGalaxyData) {
        val exist = data.list.isNotEmpty()

        viewHolder.get<TextView>(R.id.title).run {
            setText(R.string.detail_daily_play_time)
        }

        viewHolder.get<RecyclerView>(R.id.recyclerview).run {
            val horizontalLine : View = viewHolder.get(R.id.horizontal_line)
            val messageTextView = viewHolder.get<TextView>(R.id.message)

            if (exist) {
                visibility = View.VISIBLE
                horizontalLine.visibility = View.VISIBLE
                val legend : View = viewHolder.get(R.id.legend)
                legend.visibility = View.VISIBLE
                messageTextView.visibility = View.GONE

                setupRecyclerView(this, data)
            } else {
                // INVISIBLE, unlike GONE, keeps the chart, divider and legend taking up layout
                // space while the message is shown.
                visibility = View.INVISIBLE
                horizontalLine.visibility = View.INVISIBLE
                val legend : View = viewHolder.get(R.id.legend)
                legend.visibility = View.INVISIBLE

                messageTextView.setText(R.string.detail_not_exist_daily_play_time)
                messageTextView.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, data: DailyPlayTimeWithGalaxyData) {
        super.onViewAppeared(viewHolder, data)
        onAppeared?.invoke()
    }

    /**
     * Runs on every bind that has days, possibly on a recycled RecyclerView. It first drops the
     * fling listener and scroll listeners left by an earlier bind, so a new snap helper can attach
     * and onScrolled is not reported once per past bind.
     */
    fun setupRecyclerView(recyclerView: RecyclerView, data: DailyPlayTimeWithGalaxyData) {
        recyclerView.onFlingListener = null
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // SETTLING is entered once each time a scroll keeps moving after release, so the
                // callback fires per gesture, not per scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    onScrolled?.invoke()
                }
            }
        })
        // The inner list does not take part in nested scrolling with its parent.
        recyclerView.isNestedScrollingEnabled = false
        CenterSnapHelper().attachToRecyclerView(recyclerView)

        // A new adapter and item binder are created on every bind. This restarts the item binder's
        // short animation window, so the bars animate again after each rebind.
        RecyclerViewBuilder(recyclerView).addViewBinder(
            DailyPlayTimeItemViewBinder(
                recyclerView.context,
                data.maxValue
            )
        ).setHorizontalLinearLayout(true).build(data.list)

    }
}
