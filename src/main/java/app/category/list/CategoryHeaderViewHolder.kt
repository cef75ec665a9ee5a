/*
 * Keeps a category list item binding, its action handler and the item's index together so a
 * RecyclerView adapter can reuse the row.
 */
package app.category.list

import androidx.recyclerview.widget.RecyclerView
import app.analytics.DelegatingHandler
import com.samsung.android.game.gamehome.databinding.CategoryListItemViewBinding

class CategoryHeaderViewHolder(
    val binding: CategoryListItemViewBinding,
    val actions: DelegatingHandler,
    val itemIndex: Int
) :
    RecyclerView.ViewHolder(
        binding.root,
    ) {

    companion object {
        const val VIEW_TYPE_HEADER = 0
    }
}
