/*
 * Shows a list of string pairs in a RecyclerView, creating each row as a
 * BookmarkSelectAppViewHolder that shares the view model and click actions, and binding each row
 * to its pair.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectApp

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindableViewHolder

class BookmarkSelectAppAdapter(
    private val viewModel: BookmarkSelectAppViewModel,
    private val actions: BookmarkSelectAppFragment.AppClickListener
) : ListAdapter<Pair<String, String>, BindableViewHolder>(
    object : DiffUtil.ItemCallback<Pair<String, String>>() {
        /**
         * Identity is equality of the whole pair, so a pair whose second value changes counts as
         * one removal plus one insertion.
         */
        override fun areItemsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>
        ) =
            oldItem == newItem

        /**
         * This runs only for pairs that areItemsTheSame already found equal, so it always returns
         * true here.
         */
        override fun areContentsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>
        ) = oldItem.second == newItem.second
    }
) {
    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // viewType is ignored because every row uses the same holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkSelectAppViewHolder {
        return BookmarkSelectAppViewHolder(
            parent,
            viewModel,
            actions
        )
    }
}
