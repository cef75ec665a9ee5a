/*
 * Binds the daily play time section: a title, then either a horizontal list of day bars or a
 * no-data message when the list is empty. When there is data, setupRecyclerView wires the nested
 * list with a center snap helper, a scroll listener that fires onScrolled, and an item binder
 * sized by DailyPlayTime.maxValue. onAppeared and onScrolled are optional callbacks the owner
 * sets; each does nothing while null.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail.viewbinder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.instantplays.detail.model.DailyPlayTime
import com.samsung.android.game.gamehome.util.recyclerview.CenterSnapHelper

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class InstantPlaysDailyPlayTimeViewBinder :
    ItemViewBinder<DailyPlayTime>(R.layout.view_daily_play_time) {

    var onAppeared: (() -> Unit)? = null

    var onScrolled: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: DailyPlayTime) {
        val hasDailyPlayTime = data.list.isNotEmpty()

        viewHolder.get<TextView>(R.id.title).apply {
            setText(R.string.detail_daily_play_time)
        }

        val recyclerView = viewHolder.get<RecyclerView>(R.id.recyclerview)
        val line = viewHolder.get<View>(R.id.horizontal_line)

        val message = viewHolder.get<TextView>(R.id.message)

        if (hasDailyPlayTime) {
            recyclerView.visibility = View.VISIBLE
            line.visibility = View.VISIBLE

            message.visibility = View.GONE

            setupRecyclerView(recyclerView, data)
        } else {
            // INVISIBLE rather than GONE keeps the list and line taking up their space, so the
            // section keeps its height while showing the message.
            recyclerView.visibility = View.INVISIBLE
            line.visibility = View.INVISIBLE

            message.setText(R.string.detail_not_exist_daily_play_time)
            message.visibility = View.VISIBLE
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, data: DailyPlayTime) {
        super.onViewAppeared(viewHolder, data)

        // Called after the base handling each time the section becomes visible.
        onAppeared?.invoke()
    }

    fun setupRecyclerView(recyclerView: RecyclerView, data: DailyPlayTime) {
        recyclerView.apply {
            // Clearing the fling and scroll listeners first keeps rebinding from stacking
            // listeners, and the snap helper's attach throws if another fling listener is already
            // set.
            onFlingListener = null
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Reports only when the list starts settling, as after a fling or a snap, not
                    // at each drag step.
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        onScrolled?.invoke()
                    }
                }
            })

            isNestedScrollingEnabled = false

            CenterSnapHelper().attachToRecyclerView(this)

            // A new item binder is made on every setup, which restarts its 100 ms animation
            // window, so each bind animates the bars again.
            RecyclerViewBuilder(this)
                .addViewBinder(
                    InstantPlaysDailyPlayTimeItemViewBinder(
                        context,
                        data.maxValue
                    )
                )
                .setHorizontalLinearLayout(true)
                .build(data.list)
        }
    }
}
