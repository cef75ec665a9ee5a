/*
 * Supplies the paging load-state row; the holder is built without using the initial state, and
 * each bound LoadState then updates its progress bar.
 */
package com.samsung.android.game.gamehome.app.category

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class CategoryLoadStateAdapter : LoadStateAdapter<CategoryLoadStateViewHolder>() {

    override fun onBindViewHolder(holder: CategoryLoadStateViewHolder, loadState: LoadState) {
        holder.showProgress(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): CategoryLoadStateViewHolder {
        return CategoryLoadStateViewHolder(parent)
    }
}
