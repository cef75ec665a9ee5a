/*
 * Shows one category tab bound to a CategoryInfo and reports taps to the fragment's
 * CategoryActions. create inflates the tab layout without attaching it to the parent. bind sets
 * the title, the selected state and the typeface, then installs a click listener. On a click, the
 * listener sends the entry's type, id and title, plus the holder's position.
 */
package com.samsung.android.game.gamehome.app.category

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CategoryTabItemBinding

class CategoryViewHolder(val binding: CategoryTabItemBinding, val actions: CategoryFragment.CategoryActions) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: CategoryInfo) {
        binding.textView.text = item.entity.categoryTitle
        binding.textView.isSelected = item.isSelected
        // If creating the "sec" typeface throws, runCatching swallows it and the text keeps its
        // previous typeface; only the selected tab is asked for bold.
        runCatching {
            binding.textView.typeface = Typeface.create("sec", if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
        }
        binding.textView.setOnClickListener { onItemClick(this@CategoryViewHolder, item, it) }
    }

    companion object {
        fun create(parent: ViewGroup, actions: CategoryFragment.CategoryActions): CategoryViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = CategoryTabItemBinding.inflate(inflater, parent, false)
            return CategoryViewHolder(binding, actions)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onItemClick(self: CategoryViewHolder, item: CategoryInfo, view: View) {
            // absoluteAdapterPosition is read at click time, so it follows moves since bind;
            // RecyclerView returns NO_POSITION (-1) if the holder is no longer bound.
            self.actions.onSelectCategory(
                item.entity.categoryType,
                item.entity.categoryItemId,
                item.entity.categoryTitle,
                self.absoluteAdapterPosition
            )
        }
    }
}
