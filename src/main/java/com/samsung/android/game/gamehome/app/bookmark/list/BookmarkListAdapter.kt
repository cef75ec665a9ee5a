/*
 * Shows BookmarkInfo entries in a RecyclerView, giving each new holder the shared actions callback
 * and binding items by position. The diff callback lets list updates redraw only rows that
 * changed.
 */
package com.samsung.android.game.gamehome.app.bookmark.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.game.gamehome.app.bookmark.BookmarkInfo
import com.samsung.android.game.gamehome.app.recyclerview.adapter.DiffListAdapter

class BookmarkListAdapter(
private val actions: BookmarkListFragment.BookmarkActions
) : DiffListAdapter<BookmarkInfo, BookmarkListViewHolder>(object : DiffUtil.ItemCallback<BookmarkInfo>() {
    /**
     * Selection state, type, name and URL must all match, so toggling selection alone redraws that
     * row.
     */
    override fun areContentsTheSame(oldItem: BookmarkInfo, newItem: BookmarkInfo): Boolean {
        return oldItem.isSelected == newItem.isSelected &&
                oldItem.item.itemType == newItem.item.itemType &&
                oldItem.item.itemName == newItem.item.itemName &&
                oldItem.item.itemUrl == newItem.item.itemUrl
    }

    /**
     * Identity is the shortcut id, so a renamed entry with the same id is rebound in place, not
     * removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: BookmarkInfo, newItem: BookmarkInfo): Boolean {
        return oldItem.item.shortcutId == newItem.item.shortcutId
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkListViewHolder =
        BookmarkListViewHolder(parent, actions)

    override fun onBindViewHolder(holder: BookmarkListViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: BookmarkListViewHolder) {
        holder.run {
            super.onViewRecycled(this)
            // Runs after the superclass handling, on the same holder via run's receiver.
            cancelAll()
        }
    }

}
