/*
 * Shows a list of DetailInfo items in a RecyclerView, one row per item, where each item's viewType
 * decides which view holder is built for it. ListAdapter compares each newly submitted list with
 * the old one using the callback below. When a row is bound, the whole item goes to the holder,
 * which picks out the subtype it needs. When a row is recycled, the base step runs first, and then
 * any ScopedViewHolder also gets cancelAll called.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.adapter.daily.DailyAdapter
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindableViewHolder
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.ScopedViewHolder

class DetailAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val detailActions: DetailActions
) : ListAdapter<DetailInfo, BindableViewHolder>(
    object : DiffUtil.ItemCallback<DetailInfo>() {

        /**
         * Relies on DetailInfo's equals, so a matched pair whose equals returns false is rebound
         * with the new item.
         */
        override fun areContentsTheSame(oldItem: DetailInfo, newItem: DetailInfo): Boolean {
            return equalsItem(oldItem, newItem)
        }

        /**
         * Items match whenever their viewType is equal. With one item per type, a changed item
         * therefore updates its row in place instead of being removed and inserted.
         */
        override fun areItemsTheSame(oldItem: DetailInfo, newItem: DetailInfo): Boolean {
            return sameViewType(oldItem, newItem)
        }

        private fun equalsItem(oldItem: DetailInfo, newItem: DetailInfo): Boolean {
            return oldItem == newItem
        }

        private fun sameViewType(oldItem: DetailInfo, newItem: DetailInfo): Boolean {
            return oldItem.viewType == newItem.viewType
        }

    }
) {
    // The value returned here is the key that onCreateViewHolder switches on, so it must be one of
    // the types viewHolderFactory handles.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onViewRecycled(holder: BindableViewHolder) {
        recycleViewHolder(holder)
    }

    private fun bindItem(holder: BindableViewHolder, position: Int) {
        return holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        return viewHolderFactory(parent, viewType)
    }

    // The base recycling runs first, and only holders that are ScopedViewHolder then get
    // cancelAll.
    private fun recycleViewHolder(holder: BindableViewHolder) {
        return super.onViewRecycled(holder).also {
            if (holder is ScopedViewHolder) holder.cancelAll()
        }
    }

    // Maps view types 0 to 8 to their holders, and any other value throws
    // IndexOutOfBoundsException when the row is created. Type 2 gets a new DailyAdapter for each
    // holder, and only type 4 receives the lifecycle owner.
    private fun viewHolderFactory(parent: ViewGroup, viewType: Int): BindableViewHolder =
        when (viewType) {
            0 -> DetailOverviewViewHolder(parent, detailActions)
            1 -> TotalPlayTimeViewHolder(parent, detailActions)
            2 -> PlayTimeViewHolder(parent, DailyAdapter(detailActions), detailActions)
            3 -> RankingViewHolder(parent, detailActions)
            4 -> ScreenshotSectionViewHolder(
                parent,
                lifecycleOwner, detailActions
            )

            5 -> DescriptionViewHolder(parent, detailActions)
            6 -> GalaxyGamersViewHolder(parent, detailActions)
            7 -> AppInfoViewHolder(parent, detailActions)
            8 -> PlaceholderViewHolder(parent)
            else -> throw IndexOutOfBoundsException()
        }
}
