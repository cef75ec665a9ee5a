/*
 * Feeds a list of BenefitItem values to a RecyclerView and creates one BenefitViewHolder per row,
 * each sharing the same click handler. ListAdapter runs the DiffUtil callback on each submitted
 * list to work out which rows to insert, remove or rebind, and onBindViewHolder then hands the
 * item at each position to its holder.
 */
package com.samsung.android.game.gamehome.app.event.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem

class EventAdapter(val actions: EventFragment.EventItemHandler) : ListAdapter<BenefitItem, BenefitViewHolder>(
    object : DiffUtil.ItemCallback<BenefitItem>() {
        override fun areItemsTheSame(oldItem: BenefitItem, newItem: BenefitItem): Boolean {
            return isSameItem(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: BenefitItem, newItem: BenefitItem): Boolean {
            return isSameContent(oldItem, newItem)
        }

        private fun isSameItem(oldItem: BenefitItem, newItem: BenefitItem): Boolean {
            return oldItem == newItem
        }

        private fun isSameContent(oldItem: BenefitItem, newItem: BenefitItem): Boolean {
            return oldItem.id == newItem.id
        }
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        // Every row uses the same layout, so viewType is ignored.
        return BenefitViewHolder(parent, actions)
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: BenefitViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
