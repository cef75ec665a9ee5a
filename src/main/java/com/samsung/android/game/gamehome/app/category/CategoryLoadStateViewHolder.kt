/*
 * Shows a progress bar in the load-state row only while loading; NotLoading and Error both hide it
 * with GONE, so it takes no space.
 */
package com.samsung.android.game.gamehome.app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import app.ui.binding2.CategoryLoadBinding

class CategoryLoadStateViewHolder(parent: ViewGroup) : BindingViewHolder<CategoryLoadBinding>(inflateBinding(parent)) {

    companion object {
        fun inflateBinding(parent: ViewGroup): CategoryLoadBinding {
            return CategoryLoadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }

    /**
     * Expects a LoadState; the cast fails for any other item, including null.
     */
    override fun bind(item: Any?) {
        showProgress(item as LoadState)
    }

    fun showProgress(state: LoadState) {
        (binding as CategoryLoadBinding).apply {
            progressBar.visibility = if (state is LoadState.Loading) View.VISIBLE else View.GONE
        }
    }
}
