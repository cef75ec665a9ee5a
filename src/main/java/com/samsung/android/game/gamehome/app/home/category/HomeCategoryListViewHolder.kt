/*
 * Shows one category row in a RecyclerView and forwards taps on it to HomeActions. The row gets
 * the category title and an icon found by matching the category key against the CategoryType
 * entries. The companion create inflates the row layout without attaching it to the parent, and
 * the RecyclerView attaches it later.
 */
package com.samsung.android.game.gamehome.app.home.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.CategoryInfo
import com.samsung.android.game.gamehome.databinding.HomeCategoryListItemBinding
import com.samsung.android.game.gamehome.util.CategoryType
import com.samsung.android.game.gamehome.util.setOnSingleClickListener

class HomeCategoryListViewHolder(
    private val binding: HomeCategoryListItemBinding,
    private val actions: HomeActions
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(info: CategoryInfo) {
        binding.homeCategoryListItemTitle.text = info.title
        // If no CategoryType entry has a matching key, no icon is set, and the image view keeps
        // whatever it showed before.
        CategoryType.values().find { it.key == info.key }?.let {
            binding.homeCategoryListItemIcon.setImageResource(it.iconRes)
        }

        // The listener is replaced on every bind, so a tap always reports the CategoryInfo
        // currently bound.
        binding.container.setOnSingleClickListener {
            actions.onCategoryClick(info)
        }
    }

    companion object {
        fun create(parent: ViewGroup, actions: HomeActions): HomeCategoryListViewHolder {
            return HomeCategoryListViewHolder(
                HomeCategoryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                actions
            )
        }
    }
}
