/*
 * Shows the gamer profile screen as a RecyclerView list of PlayLogBase items, where each item's
 * logType picks both its view type and its holder class. Every holder receives the shared
 * GamerProfilePresenter for routing clicks, and the profile holder also gets BigData. New lists
 * are diffed by the inline callback, binding reapplies the side margins, and recycling clears the
 * profile holder's click listeners.
 */
package com.samsung.android.game.gamehome.app.profile

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.samsung.android.game.gamehome.app.profile.dashboard.eachplaylog.EachPlayLogViewHolder
import com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog.MyPlayLogViewHolder
import com.samsung.android.game.gamehome.app.profile.profile.ProfileViewHolder
import com.samsung.android.game.gamehome.app.profile.tutorial.ProfileTutorialViewHolder
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindableViewHolder
import com.samsung.android.game.gamehome.app_domain.model.profile.PlayLogBase
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.util.ViewUtil
import app.popup.getHorizontalMargin

class GamerProfileAdapter(
    private val gamerProfileActions: GamerProfilePresenter,
    private val bigData: BigData,
) :
    ListAdapter<PlayLogBase, BindableViewHolder>(object : DiffUtil.ItemCallback<PlayLogBase>() {
        override fun areItemsTheSame(oldItem: PlayLogBase, newItem: PlayLogBase): Boolean {
            return isSameItem(oldItem, newItem)
        }

        /**
         * Contents count as equal whenever logType matches, so change is decided by
         * areItemsTheSame alone: a non-profile item is always reported as a different item, and is
         * therefore removed and reinserted on each new list.
         */
        override fun areContentsTheSame(oldItem: PlayLogBase, newItem: PlayLogBase): Boolean {
            return isSameContent(oldItem, newItem)
        }

        fun isSameItem(oldItem: PlayLogBase, newItem: PlayLogBase): Boolean {
            return when {
                // Only profile items (type 0) are compared by value; all others count as changed.
                oldItem.logType == newItem.logType && oldItem.logType == 0 -> {
                    oldItem == newItem
                }
                else -> {
                    false
                }
            }
        }

        fun isSameContent(oldItem: PlayLogBase, newItem: PlayLogBase): Boolean {
            return oldItem.logType == newItem.logType
        }
    }) {

    // The view type is the raw logType, so every item must carry 0, 1, 4 or 5 to get a holder
    // below.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).logType
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        bindItem(holder, position)
    }

    // Styling (the card's side margins) is reapplied on every bind, including rebinds of recycled
    // holders.
    fun bindItem(holder: BindableViewHolder, position: Int) {
        holder.bind(getItem(position))
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply { marginStart = getHorizontalMargin(holder.itemView.context); marginEnd = marginStart }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        return when (viewType) {
            0 -> {
                return ProfileViewHolder(parent, gamerProfileActions, bigData)
            }
            1 -> {
                return ProfileTutorialViewHolder(parent, gamerProfileActions)
            }
            4 -> {
                MyPlayLogViewHolder(parent, gamerProfileActions)
            }
            5 -> {
                EachPlayLogViewHolder(parent, gamerProfileActions)
            }
            else -> {
                // Any other type, including 2 and 3, ends creation with IndexOutOfBoundsException.
                throw IndexOutOfBoundsException()
            }
        }
    }

    override fun onViewRecycled(holder: BindableViewHolder) {
        recycleItem(holder)
    }

    // Only ProfileViewHolder gets clearProfileClickListeners before reuse; the other holder types
    // get just the base recycle step.
    fun recycleItem(holder: BindableViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ProfileViewHolder) {
            holder.clearProfileClickListeners()
        }
    }

}
