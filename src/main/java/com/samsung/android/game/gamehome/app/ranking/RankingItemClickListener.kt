/*
 * Handles a tap on a whole ranking row by calling RankingListActions.onItemClick for the bound
 * item, launched in the lifecycle scope of the row's view tree.
 */
package com.samsung.android.game.gamehome.app.ranking

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.samsung.android.game.gamehome.databinding.GalaxyRankingListItemViewBinding
import kotlinx.coroutines.launch
import app.model.recommend.RankingItem

class RankingItemClickListener(
    val viewHolder: GalaxyRankingViewHolder,
    val rankingItem: RankingItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val holder = viewHolder
        val binding = holder.binding as GalaxyRankingListItemViewBinding
        val layout = binding.root
        val lifecycleOwner = layout.findViewTreeLifecycleOwner()
        // With no lifecycle owner the tap does nothing at all.
        if(lifecycleOwner == null) return

        val item = rankingItem
        // A coroutine is needed because onItemClick suspends.
        lifecycleOwner.lifecycleScope.launch {
            holder.actions.onItemClick(item)
        }
    }
}
