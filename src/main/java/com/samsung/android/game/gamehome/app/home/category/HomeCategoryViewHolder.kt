/*
 * Hosts a horizontal list of categories inside one home-screen row. The init block attaches a
 * CategoryAdapter, which shares the same HomeActions, to the nested RecyclerView once. bind then
 * passes it the categories of a CategoryListItem. The header tap is rebound on every bind to the
 * first category in that list.
 */
package com.samsung.android.game.gamehome.app.home.category

import android.view.LayoutInflater
import android.view.ViewGroup
import com.samsung.android.game.gamehome.app.home.HomeListViewHolder
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.CategoryListItem
import com.samsung.android.game.gamehome.app.home.model.HomeItem
import com.samsung.android.game.gamehome.databinding.HomeCategoryItemBinding
import com.samsung.android.game.gamehome.util.AccessibilityUtil
import com.samsung.android.game.gamehome.util.setOnSingleClickListener

class HomeCategoryViewHolder(
    private val binding: HomeCategoryItemBinding,
    private val actions: HomeActions
) : HomeListViewHolder(binding) {
    /**
     * One adapter is created per holder and reused across binds, and each submitList replaces its
     * contents.
     */
    private val adapter = CategoryAdapter(actions = actions)

    init {
        binding.homeCategoryItemCategoryList.apply {
            adapter = this@HomeCategoryViewHolder.adapter
            // The inner list does not dispatch nested scroll events to its scrolling parent.
            isNestedScrollingEnabled = false
            clipToOutline = true
        }
        AccessibilityUtil.setup(binding.root)
    }

    fun bind(info: HomeItem) {
        // A HomeItem of any other type is ignored, and the views keep their previous binding.
        if (info !is CategoryListItem) {
            return
        }

        adapter.submitList(info.categories)
        // The header click is tied to the first category; with an empty list the header listener
        // is cleared.
        binding.header.setOnClickListener(null)
        info.categories.getOrNull(0)?.let { header ->
            binding.header.setOnSingleClickListener {
                actions.onHeaderClick(header)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, actions: HomeActions): HomeCategoryViewHolder {
            return HomeCategoryViewHolder(
                HomeCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                actions
            )
        }
    }
}
