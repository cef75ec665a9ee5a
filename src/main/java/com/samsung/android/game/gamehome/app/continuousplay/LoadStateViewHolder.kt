/*
 * Holds a footer view inflated from ContinuousPlayLoadViewBinding and shows or hides its progress
 * bar from a LoadState. It is reached either through the generic bind or directly through
 * bindState.
 */
package com.samsung.android.game.gamehome.app.continuousplay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.ContinuousPlayLoadViewBinding

/**
 * 负责列表加载状态 Footer 的 UI 展示。它非常简单：
 * 从 ContinuousPlayLoadViewBinding 创建一个视图（其中有一个 progressBar）。
 * 提供一个 bindState(state) 方法，用来根据加载状态显示或隐藏那个 progressBar。
 */
class LoadStateViewHolder(parent: ViewGroup) :
    BindingViewHolder<ContinuousPlayLoadViewBinding>(create(parent)) {
    override fun bind(data: Any?) {
        // The cast expects data to be a LoadState; null or any other type throws here.
        val state = data as LoadState
        bindState(state)
    }

    fun bindState(loadState: LoadState) {
        when (loadState) {
            is LoadState.Loading -> {//正在加载更多数据 => 显示进度条
                binding.progressBar.visibility = View.VISIBLE
            }

            else -> {//加载完成或出错 => 隐藏进度条
                // GONE is used rather than INVISIBLE, so an Error or NotLoading footer takes up no
                // space.
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    companion object {
        private fun create(parent: ViewGroup): ContinuousPlayLoadViewBinding {
            // attachToRoot is false because RecyclerView attaches item views itself. The parent is
            // passed only so the layout params are built against it.
            return ContinuousPlayLoadViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }
}
