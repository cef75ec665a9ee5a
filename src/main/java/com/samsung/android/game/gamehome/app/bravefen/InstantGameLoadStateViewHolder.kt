/*
 * Footer row that shows a progress bar while a paging load runs. bind accepts an untyped item,
 * casts it to LoadState and passes it to showLoading. showLoading shows the bar only for Loading;
 * NotLoading and Error both hide it.
 */
package com.samsung.android.game.gamehome.app.bravefen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.InstantGamesLoadViewBinding

/**
 * The binding is inflated in a companion function because it must exist before the superclass
 * constructor runs.
 */
class InstantGameLoadStateViewHolder(parent: ViewGroup) : BindingViewHolder<InstantGamesLoadViewBinding>(inflateBinding(parent)) {
    companion object {
        fun inflateBinding(parent: ViewGroup): InstantGamesLoadViewBinding {
            return InstantGamesLoadViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }

    override fun bind(item: Any?) {
        // A non-LoadState item, including null, makes this cast throw ClassCastException.
        showLoading(item as LoadState)
    }

    fun showLoading(state: LoadState) {
        binding.progressBar.visibility = if (state is LoadState.Loading) View.VISIBLE else View.GONE
    }
}
