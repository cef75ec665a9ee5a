/*
 * Lists CategoryInfo rows through ListAdapter. Rows with the same entity.categoryItemId are
 * treated as the same item, and a row is rebound when data-class equality, including isSelected,
 * differs. Every holder shares the same actions.
 */
package com.samsung.android.game.gamehome.app.category

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class CategoryInfoAdapter(private val actions: CategoryFragment.CategoryActions) : ListAdapter<CategoryInfo, CategoryViewHolder>(
        object : DiffUtil.ItemCallback<CategoryInfo>() {
            override fun areItemsTheSame(oldItem: CategoryInfo, newItem: CategoryInfo): Boolean {
                return oldItem.entity.categoryItemId == newItem.entity.categoryItemId
            }

            override fun areContentsTheSame(oldItem: CategoryInfo, newItem: CategoryInfo): Boolean {
                return oldItem == newItem
            }
        }
) {
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // getItem is non-null here because ListAdapter holds a concrete list.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder.create(parent, actions)
    }
}
