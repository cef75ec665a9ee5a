/*
 * Supplies the footer row for paging load states. LoadStateAdapter by default shows the row only
 * while loading or after an error, and each bind passes the LoadState to
 * LoadStateViewHolder.bindState.
 */
package com.samsung.android.game.gamehome.app.continuousplay

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/**
 * 专门用于管理加载状态UI的适配器，在列表底部按加载状态显示或隐藏进度条
 */
class ContinuousPlayLoadStateAdapter : LoadStateAdapter<LoadStateViewHolder>() {
    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) =
        bindLoadState(holder, loadState)

    private fun bindLoadState(holder: LoadStateViewHolder, state: LoadState) =
        holder.bindState(state)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        LoadStateViewHolder(parent)
}
