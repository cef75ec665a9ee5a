/*
 * Section holder for the ranking list: a header plus a horizontal list of ranked cards. init wires
 * one HomeRankPortraitAdapter and one HomeRankPortraitLayoutManager to the inner list once per
 * holder. bind refreshes the header and passes at most the first 12 items to the adapter. It
 * returns early for any HomeItem that is not GameListInfo.
 */
package com.samsung.android.game.gamehome.app.home.rankportrait

import android.view.LayoutInflater
import android.view.ViewGroup
import com.samsung.android.game.gamehome.app.home.HomeListViewHolder
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.GameListInfo
import com.samsung.android.game.gamehome.app.home.model.HomeItem
import com.samsung.android.game.gamehome.databinding.HomeRankPortraitBinding
import com.samsung.android.game.gamehome.util.AccessibilityUtil

class HomeRankPortraitViewHolder(
    private val binding: HomeRankPortraitBinding,
    private val actions: HomeActions,
) : HomeListViewHolder(binding) {
    private val adapter = HomeRankPortraitAdapter(actions)

    init {
        binding.list.apply {
            this.adapter = this@HomeRankPortraitViewHolder.adapter
            isNestedScrollingEnabled = false

            val layoutManager = HomeRankPortraitLayoutManager(this, context)
            this.layoutManager = layoutManager
        }

        AccessibilityUtil.setup(binding.root)
    }

    fun bind(info: HomeItem) {
        if (info !is GameListInfo) {
            return
        }
        binding.header.bindInfo(info, actions)
        // minOf keeps the end index valid: 20 items give subList(0, 12), 5 give subList(0, 5), and
        // none give an empty list. Twelve matches the number of rank icons in
        // HomeRankPortraitListViewHolder.
        val subList = info.items.subList(0, minOf(12, info.items.size))
        adapter.setItems(subList)
    }

    companion object {
        fun create(parent: ViewGroup, actions: HomeActions): HomeRankPortraitViewHolder {
            return HomeRankPortraitViewHolder(
                HomeRankPortraitBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                actions,
            )
        }
    }
}
