package app.category.list

import androidx.recyclerview.widget.m2_2
import app.analytics.DelegatingHandler
import app.ui.binding2.CategoryTabItemBinding

class CategoryEmptyViewHolder(
    val binding: CategoryTabItemBinding,
    val actions: DelegatingHandler
) : m2_2(binding.root) {
    companion object {
        /**
         * This equals CategoryHeaderViewHolder.VIEW_TYPE_HEADER.
         */
        const val VIEW_TYPE_EMPTY = 0
    }
}
