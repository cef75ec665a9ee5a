/*
 * Binds one bookmark-type row. It sets the icon and title from resource ids and sends a click to
 * the fragment's listener with the row's type.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectType

import android.view.LayoutInflater
import android.view.ViewGroup

import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.BookmarkAddItemBinding

class BookmarkSelectTypeViewHolder(
  parent: ViewGroup,
  private val actions: BookmarkSelectTypeFragment.BookmarkTypeSelectListener
) : BindingViewHolder<BookmarkAddItemBinding>(inflate(parent)) {

  override fun bind(item: Any?) {
    // Items must be BookmarkSelectTypeInfo; anything else throws ClassCastException.
    bindInfo(item as BookmarkSelectTypeInfo)
  }

  fun bindInfo(info: BookmarkSelectTypeInfo) {
    binding.let { binding ->
      binding.icon.setImageResource(info.iconResId)
      binding.text.setText(info.titleResId)
      // The listener is replaced on every bind, so a recycled row reports the type it currently
      // shows.
      binding.root.setOnClickListener {
        actions.onTypeSelected(info.bookmarkType)
      }
    }
  }

  private companion object {
    /**
     * Inflated with attachToParent false because the RecyclerView attaches the row itself.
     */
    private fun inflate(parent: ViewGroup): BookmarkAddItemBinding =
        BookmarkAddItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

  }
}
