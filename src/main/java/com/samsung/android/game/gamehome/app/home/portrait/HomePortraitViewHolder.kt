/*
 * Section holder that shows a header and a horizontal list of game cards. init attaches one
 * adapter and one HomePortraitLayoutManager to the inner list per holder. bind then only refreshes
 * the header and passes the items to the adapter. A HomeItem that is not GameListInfo returns
 * early and leaves the earlier content in place.
 */
package com.samsung.android.game.gamehome.app.home.portrait

import android.view.LayoutInflater
import android.view.ViewGroup
import com.samsung.android.game.gamehome.app.home.HomeListViewHolder
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.GameListInfo
import com.samsung.android.game.gamehome.app.home.model.HomeItem
import com.samsung.android.game.gamehome.databinding.HomePortraitBinding
import com.samsung.android.game.gamehome.util.AccessibilityUtil

class HomePortraitViewHolder(
    private val binding: HomePortraitBinding,
    private val actions: HomeActions,
) : HomeListViewHolder(binding) {
    private val adapter = HomePortraitAdapter(actions)

    init {
        binding.list.apply {
            this.adapter = this@HomePortraitViewHolder.adapter
            // Keeps the inner list from dispatching nested scroll events to an enclosing scrolling
            // parent.
            isNestedScrollingEnabled = false

            // The list is passed in so the manager can read resources from its context.
            val layoutManager = HomePortraitLayoutManager(this, context)
            this.layoutManager = layoutManager
        }

        AccessibilityUtil.setup(binding.root)
    }

    fun bind(info: HomeItem) {
        if (info !is GameListInfo) {
            return
        }
        binding.header.bindInfo(info, actions)

        adapter.setItems(info.items)
    }

    companion object {
        fun create(parent: ViewGroup, actions: HomeActions): HomePortraitViewHolder {
            return HomePortraitViewHolder(
                HomePortraitBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                actions,
            )
        }
    }
}
