package app.category.list

import androidx.recyclerview.widget.m2_2
import app.analytics.DelegatingHandler
import app.ui.binding2.CategoryListItemViewBinding

class CategoryHeaderViewHolder(
    val binding: CategoryListItemViewBinding,
    val actions: DelegatingHandler,
    val itemIndex: Int
) :
    m2_2(
        binding.root,
    ) {

    companion object {
        /**
         * This equals CategoryEmptyViewHolder.VIEW_TYPE_EMPTY, so the constant alone cannot tell
         * the two apart.
         */
        const val VIEW_TYPE_HEADER = 0
    }
}
