/*
 * Binds one row of the app-picker list from a package name and its label. It shows the app icon
 * and highlights the current search query from the view model in the label. A click passes the
 * package name to the fragment's listener.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectApp

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.BookmarkAppSelectItemBinding
import com.samsung.android.game.gamehome.util.SearchHighlighter
import com.samsung.android.game.gamehome.utility.image.AppIconLoader

class BookmarkSelectAppViewHolder(
  parent: ViewGroup,
  viewModel: BookmarkSelectAppViewModel,
  actions: BookmarkSelectAppFragment.AppClickListener
) : BindingViewHolder<BookmarkAppSelectItemBinding>(inflate(parent)) {
  private val viewModel = viewModel

  private val actions = actions

  override fun bind(item: Any?) {
    // The adapter must pass a Pair of package name and label; any other item throws
    // ClassCastException here.
    bindInfo(item as Pair<String, String>)
  }

  fun bindInfo(info: Pair<String, String>) {
    val packageName = info.first
    val text = info.second
    highlightText(binding.text, text)
    AppIconLoader.loadAppIcon(binding.icon, packageName)
    // The listener is replaced on every bind, so a recycled row reports the package it currently
    // shows.
    binding.root.setOnClickListener {
      actions.onAppSelected(packageName)
    }
  }

  fun highlightText(textView: TextView, fullText: String) {
    val highlightColor = textView.context.resources.getColor(R.color.search_result_highlight, null)
    // A null search value is treated as no query.
    val currentQuery = viewModel.searchTextFlow.value ?: ""
    // A blank query such as "  " leaves the label plain, so only real text triggers highlighting.
    val result = if (currentQuery.isNotBlank()) {
      SearchHighlighter.highlightQuery(fullText, currentQuery, highlightColor, textView)
    } else {
      fullText
    }
    textView.text = result
  }

  private companion object {
    /**
     * Inflated with attachToParent false because the RecyclerView attaches the row itself.
     */
    private fun inflate(parent: ViewGroup): BookmarkAppSelectItemBinding =
        BookmarkAppSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
  }
}
