/*
 * Binds a SuggestedInstantGames block by filling its inner games RecyclerView with one card per
 * InstantGame, each card drawn by a SuggestedInstantPlaysItemViewBinder. A tap on a card goes from
 * that item binder's onClickItem up through onClickInstantGame to whatever the owner assigned.
 */
package com.samsung.android.game.gamehome.ui.instantplays.search.viewbinder

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysItemDecoration
import com.samsung.android.game.gamehome.ui.instantplays.search.model.SuggestedInstantGames

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class SuggestedInstantGamesViewBinder(
) : ItemViewBinder<SuggestedInstantGames>(R.layout.view_instant_plays_search_suggested_games) {

    /**
     * Receives the tapped game and the index the item binder reports for it; while null, taps do
     * nothing.
     */
    var onClickInstantGame: ((InstantGame, Int) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: SuggestedInstantGames) {
        // A new item binder is made on every bind. Its click lambda reads onClickInstantGame only
        // when a tap happens, so a callback assigned after binding still takes effect.
        val itemViewBinder =
            SuggestedInstantPlaysItemViewBinder().apply {
                onClickItem = { item, position ->
                    onClickInstantGame?.invoke(item, position)
                }
            }

        viewHolder.get<RecyclerView>(R.id.games)
            .also { recyclerView ->
                RecyclerViewBuilder(recyclerView)
                    .setVerticalGridLayout(2, false)
                    .addViewBinder(itemViewBinder)
                    .addItemDecoration(
                        InstantPlaysItemDecoration(
                            recyclerView.context,
                            0,
                            1
                        )
                    )
                    .setItemAnimator(null)
                    .build(data.instantGames)
            }
    }
}
