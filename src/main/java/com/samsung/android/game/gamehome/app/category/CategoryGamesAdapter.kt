/*
 * Shows paged CategoryGamesInfo rows, diffing by itemId for identity and by data-class equality
 * for content, and builds each holder with the current displayMode.
 */
package com.samsung.android.game.gamehome.app.category

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

class CategoryGamesAdapter(private val actions: CategoryFragment.CategoryActions, private val columns: Int) : PagingDataAdapter<CategoryGamesInfo, CategoryGamesViewHolder>(
        object : DiffUtil.ItemCallback<CategoryGamesInfo>() {
            override fun areItemsTheSame(oldItem: CategoryGamesInfo, newItem: CategoryGamesInfo): Boolean {
                return oldItem.itemId == newItem.itemId
            }

            override fun areContentsTheSame(oldItem: CategoryGamesInfo, newItem: CategoryGamesInfo): Boolean {
                return oldItem == newItem
            }
        }
) {
    // Passed to each new holder as its imageSize; set it before holders are created, since
    // existing holders keep the value they were built with.
    var displayMode: Int = 0
    override fun onBindViewHolder(holder: CategoryGamesViewHolder, position: Int) {
        // getItem is null for a placeholder that has not loaded yet, and then the holder is left
        // unbound.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryGamesViewHolder {
        return CategoryGamesViewHolder.create(parent, actions, displayMode)
    }
}
