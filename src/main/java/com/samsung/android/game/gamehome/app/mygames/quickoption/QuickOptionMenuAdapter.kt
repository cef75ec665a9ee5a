/*
 * Uses the same ListAdapter pattern as the popup adapter, but creates QuickOptionMenuViewHolder
 * rows, which use the centered list layout and tint the unpin icon. All holders share the one
 * listener passed in.
 */
package com.samsung.android.game.gamehome.app.mygames.quickoption

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindableViewHolder

class QuickOptionMenuAdapter(private val actions: QuickOptionMenu.QuickOptionListener) :
    ListAdapter<QuickOptionItem, BindableViewHolder>(
        object : DiffUtil.ItemCallback<QuickOptionItem>() {
            /**
             * Because these checks use equals, a new list with the same option and package pairs
             * in the same order produces no change events.
             */
            override fun areItemsTheSame(oldItem: QuickOptionItem, newItem: QuickOptionItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: QuickOptionItem, newItem: QuickOptionItem) = oldItem == newItem
        }
    ) {

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        holder.bindItem(position)
    }

    private fun BindableViewHolder.bindItem(position: Int) {
        val item = getItem(position)
        bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickOptionMenuViewHolder {
        return QuickOptionMenuViewHolder(parent, actions)
    }
}
