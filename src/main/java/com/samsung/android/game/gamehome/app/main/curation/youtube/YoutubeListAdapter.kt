/*
 * Pages MoreVideoInfo items into YoutubeCardViewHolder cards. The diff callback treats items with
 * the same id as one entry and uses full equality to decide whether to rebind it, and every holder
 * is created with the shared actions and item width.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.game.gamehome.app_domain.model.more.MoreVideoInfo

class YoutubeListAdapter(
    private val actions: YoutubeItemCallback,
    private val itemWidth: Int,
) : PagingDataAdapter<MoreVideoInfo, YoutubeCardViewHolder>(
    object : DiffUtil.ItemCallback<MoreVideoInfo>() {
        override fun areContentsTheSame(
            oldItem: MoreVideoInfo,
            newItem: MoreVideoInfo,
        ): Boolean = oldItem == newItem

        override fun areItemsTheSame(
            oldItem: MoreVideoInfo,
            newItem: MoreVideoInfo,
        ): Boolean = oldItem.id == newItem.id
    },
) {
    override fun onBindViewHolder(
        holder: YoutubeCardViewHolder,
        position: Int,
    ) {
        // PagingDataAdapter's getItem returns null for placeholders that have not loaded yet, and
        // those positions are left unbound.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): YoutubeCardViewHolder = YoutubeCardViewHolder.create(parent, actions, itemWidth)
}
