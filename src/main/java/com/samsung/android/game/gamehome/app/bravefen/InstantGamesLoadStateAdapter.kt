/*
 * Footer adapter that turns the paging load state into a single extra row. LoadStateAdapter
 * decides when that row exists: by default it appears while the state is Loading or Error.
 * onBindViewHolder delegates to bindLoadState, which toggles the progress bar through the holder.
 */
package com.samsung.android.game.gamehome.app.bravefen

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class InstantGamesLoadStateAdapter : LoadStateAdapter<InstantGameLoadStateViewHolder>() {

    override fun onBindViewHolder(holder: InstantGameLoadStateViewHolder, loadState: LoadState) {
        bindLoadState(holder, loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): InstantGameLoadStateViewHolder {
        // loadState is not used at creation; the row's content is set only when it is bound.
        return InstantGameLoadStateViewHolder(parent)
    }

    fun bindLoadState(holder: InstantGameLoadStateViewHolder, loadState: LoadState) {
        holder.showLoading(loadState)
    }
}
