/*
 * Paging adapter that turns pages of InstantGameInfo into cards. The card type is fixed for each
 * adapter instance, so every row it creates uses the same holder class. onCreateViewHolder picks
 * that class from cardType. onBindViewHolder fetches the item at a position and binds it when one
 * is present.
 */
package com.samsung.android.game.gamehome.app.bravefen

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

class InstantGamesAdapter(
    private val actions: BraveFenFragment.CardActionHandler,
    private val cardType: CardTypes,
    private val spanCount: Int
) : PagingDataAdapter<InstantGameInfo, InstantGamesViewHolderBase>(

    object : DiffUtil.ItemCallback<InstantGameInfo>() {
        override fun areItemsTheSame(oldItem: InstantGameInfo, newItem: InstantGameInfo): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: InstantGameInfo, newItem: InstantGameInfo): Boolean {
            return oldItem.itemId == newItem.itemId
        }
    }
) {
    // Passed to each new holder as its image size. Holders copy this Int, so a change here reaches
    // only holders created afterward.
    var currentSpan = 0
    // viewType is ignored; the holder class depends only on cardType.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstantGamesViewHolderBase {
        // Several card types share a holder. Square3, Square_3 and Ranked_square_3 use
        // InstantGameCompactViewHolder. Portrait3 and Ranked_portrait_3 use
        // InstantGamePortraitViewHolder. Both landscape types use InstantGameLandscapeViewHolder.
        return when (cardType) {
            CardTypes.Square3 -> InstantGameCompactViewHolder.create(parent, actions, currentSpan)
            CardTypes.Portrait3 -> InstantGamePortraitViewHolder.create(parent, actions, currentSpan)
            CardTypes.Landscape4 -> InstantGameLandscapeViewHolder.create(parent, actions, currentSpan)
            CardTypes.Landscape_4 -> InstantGameLandscapeViewHolder.create(parent, actions, currentSpan)
            CardTypes.Video -> InstantGameViewHolder.create(parent, actions, currentSpan)
            CardTypes.Square_3 -> InstantGameCompactViewHolder.create(parent, actions, currentSpan)
            CardTypes.Ranked_square_3 -> InstantGameCompactViewHolder.create(parent, actions, currentSpan)
            CardTypes.Ranked_portrait_3 -> InstantGamePortraitViewHolder.create(parent, actions, currentSpan)
        }
    }

    override fun onBindViewHolder(holder: InstantGamesViewHolderBase, position: Int) {
        // getItem returns null at a placeholder position. In that case bind is skipped and the
        // holder keeps whatever it last showed.
        val item = getItem(position)
        item?.let { holder.bind(it) }
    }
}
