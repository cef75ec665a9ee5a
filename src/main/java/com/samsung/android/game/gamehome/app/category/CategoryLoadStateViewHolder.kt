package com.samsung.android.game.gamehome.app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.CategoryLoadViewBinding

class CategoryLoadStateViewHolder(parent: ViewGroup) : BindingViewHolder<CategoryLoadViewBinding>(inflateBinding(parent)) {

    companion object {
        fun inflateBinding(parent: ViewGroup): CategoryLoadViewBinding {
            return CategoryLoadViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }

    override fun bind(item: Any?) {
        // The item must be a LoadState; any other type throws ClassCastException.
        showProgress(item as LoadState)
    }

    fun showProgress(state: LoadState) {
        (binding as CategoryLoadViewBinding).apply {
            // Only Loading shows the spinner. NotLoading and Error hide it with GONE, which
            // collapses the row.
            progressBar.visibility = if (state is LoadState.Loading) View.VISIBLE else View.GONE
        }
    }
}
