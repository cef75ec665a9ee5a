/*
 * Shows the bookmark types through a ListAdapter, which diffs each submitted list in the
 * background and rebinds only the rows that changed. Every row gets the same fragment listener.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectType

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindableViewHolder

class BookmarkSelectTypeAdapter(
  private val actions: BookmarkSelectTypeFragment.BookmarkTypeSelectListener) :
    ListAdapter<BookmarkSelectTypeInfo, BindableViewHolder>(object :
        DiffUtil.ItemCallback<BookmarkSelectTypeInfo>() {
    /**
     * Rows are matched by bookmark type, so each type should appear at most once in a list.
     */
    override fun areItemsTheSame(
      oldItem: BookmarkSelectTypeInfo,
      newItem: BookmarkSelectTypeInfo
    ): Boolean = oldItem.bookmarkType == newItem.bookmarkType

    /**
     * Relies on BookmarkSelectTypeInfo.equals, which compares type, icon and title.
     */
    override fun areContentsTheSame(
      oldItem: BookmarkSelectTypeInfo,
      newItem: BookmarkSelectTypeInfo
    ): Boolean = oldItem == newItem
  }) {
  override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkSelectTypeViewHolder {
    return BookmarkSelectTypeViewHolder(parent, actions)
  }
}
