/*
 * Feeds a list of daily play-time entries to a RecyclerView. Each submitted list is diffed by
 * whole-object equality, and every row gets a DailyViewHolder that shares the one DetailActions.
 * Binding passes the item at the row's position straight to bindInfo.
 */
package com.samsung.android.game.gamehome.app.detail.adapter.daily

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.model.DailyPlayTimeInfo

class DailyAdapter(
    private val detailActions: DetailActions
) :
    ListAdapter<DailyPlayTimeInfo, DailyViewHolder>(object : DiffUtil.ItemCallback<DailyPlayTimeInfo>() {
        /**
         * Identity and content checks both use equals, so any changed field makes DiffUtil treat
         * the entry as a removal plus an insertion rather than a rebind in place.
         */
        override fun areItemsTheSame(
            oldItem: DailyPlayTimeInfo,
            newItem: DailyPlayTimeInfo
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: DailyPlayTimeInfo,
            newItem: DailyPlayTimeInfo
        ): Boolean = oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyViewHolder {
        return DailyViewHolder(parent, detailActions)
    }

    override fun onBindViewHolder(holder: DailyViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindInfo(item)
    }
}
