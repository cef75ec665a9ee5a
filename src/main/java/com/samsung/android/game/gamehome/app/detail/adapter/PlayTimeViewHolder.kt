/*
 * Shows a horizontal chart of daily play times on the detail screen, or a message when there are
 * none. bind passes a DetailDailyPlayTimeInfo to bindInfo, which sets the header title. It then
 * either wires the listAdapter given by the caller into the inner RecyclerView and submits the
 * list, or hides the chart. Scroll settling and attach events are reported through detailActions.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.model.DetailDailyPlayTimeInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.LifeCycleViewHolder
import app.ui.binding2.DetailDailyPlayTimeViewBinding

class PlayTimeViewHolder(
    parent: ViewGroup,
    private val listAdapter: ListAdapter<*, *>,
    private val detailActions: DetailActions
) :
    LifeCycleViewHolder<DetailDailyPlayTimeViewBinding>(Factory.inflate(parent)) {

    private val itemBinding: DetailDailyPlayTimeViewBinding
        get() = binding as DetailDailyPlayTimeViewBinding

    companion object Factory {
        fun inflate(parent: ViewGroup): DetailDailyPlayTimeViewBinding {
            return DetailDailyPlayTimeViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
    }

    override fun bind(data: Any?) {
        bindInfo(data as DetailInfo)
    }

    override fun onAttached() {
        // Each call logs through detailActions.logFavorite.
        detailActions.logFavorite()
    }

    private fun bindInfo(info: DetailInfo) {
        // Any other DetailInfo kind leaves the row as it was last bound.
        if (info !is DetailDailyPlayTimeInfo) return

        showTitle()
        bindPlayTimes(info)
    }

    private fun bindPlayTimes(info: DetailDailyPlayTimeInfo) {
        when {
            info.list.isNotEmpty() -> showPlayTimes(info.list)
            else -> showEmptyState()
        }
    }

    private fun showPlayTimes(list: List<Any?>) {
        with(itemBinding.recyclerView) {
            adapter = listAdapter
            // Cleared before CenterSnapHelper is attached, so no fling listener from an earlier
            // bind is left on the recycler.
            onFlingListener = null
            // Removes listeners added by earlier binds, so only one logging listener is active.
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // SETTLING follows a fling release, and each such transition logs once.
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        detailActions.logCancel()
                    }
                }
            })
            // Turns off nested scrolling, so the inner list does not pass its scroll to a
            // scrolling parent.
            isNestedScrollingEnabled = false
            CenterSnapHelper().run { attachToRecyclerView(this@with) }
            // reverseLayout is true, so the first list item sits at the end where a non-reversed
            // layout would start it.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        }

        itemBinding.recyclerView.visibility = View.VISIBLE
        itemBinding.timeLines.root.visibility = View.VISIBLE
        itemBinding.message.visibility = View.GONE
        itemBinding.legends.legend.visibility = View.VISIBLE
        // The cast is unchecked under erasure, so the element types in list must match what
        // listAdapter's view holders expect.
        @Suppress("UNCHECKED_CAST")
        (listAdapter as ListAdapter<Any?, *>).submitList(list)
    }

    private fun showEmptyState() {
        // INVISIBLE, unlike GONE, keeps the recycler's space in the layout while the message is
        // shown.
        itemBinding.recyclerView.visibility = View.INVISIBLE
        itemBinding.timeLines.root.visibility = View.GONE

        with(itemBinding.message) {
            visibility = View.VISIBLE
            text = resources.getString(R.string.detail_not_exist_daily_play_time)
        }

        itemBinding.legends.legend.visibility = View.GONE
    }

    private fun showTitle() {
        itemBinding.header.title.text =
            itemBinding.header.title.context.getString(R.string.detail_daily_play_time)
    }
}
