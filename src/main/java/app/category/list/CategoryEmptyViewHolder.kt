/*
 * Keeps a category tab binding and its action handler together so a RecyclerView adapter can reuse
 * the tab view.
 */
package app.category.list

import androidx.recyclerview.widget.RecyclerView
import app.analytics.DelegatingHandler
import app.ui.binding2.CategoryTabItemBinding

class CategoryEmptyViewHolder(
    val binding: CategoryTabItemBinding,
    val actions: DelegatingHandler
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE_EMPTY = 0
    }
}
