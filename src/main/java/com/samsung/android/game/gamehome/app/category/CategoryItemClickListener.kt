/*
 * Handles a tap on a category entry. It reads the entry's type, id and title, selects that
 * category in the fragment's view model, scrolls the game list back to the top and logs the
 * entry's position.
 */
package com.samsung.android.game.gamehome.app.category

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.category.list.CategoryEmptyViewHolder
import app.category.list.CategoryInfo
import kotlinx.coroutines.launch

internal class CategoryItemClickListener(private val viewHolder: CategoryEmptyViewHolder, private val item: CategoryInfo): View.OnClickListener {

    override fun onClick(v: View) {
        viewHolder.actions.run {
            with(item.entity) {
                val categoryType = this.categoryType
                val itemId = this.categoryItemId
                val categoryName = this.categoryTitle
                // The adapter position is zero-based, so the log adds one; the first entry is
                // logged as position 1.
                val position = viewHolder.absoluteAdapterPosition
                (delegate as CategoryFragment).run {
                    viewModel.selectCategory(categoryType, itemId)
                    lifecycleScope.launch {
                    }
                    binding.gameList.scrollToPosition(0)
                    logger.logCategoryPosition(position + 1, categoryName)
                }
            }
        }

    }

}
