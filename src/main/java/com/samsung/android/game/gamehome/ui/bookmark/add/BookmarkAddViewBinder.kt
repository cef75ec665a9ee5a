/*
 * Binds a BookmarkAddItem's icon and title into a list row and forwards row clicks as that item's
 * BookmarkType.
 */
package com.samsung.android.game.gamehome.ui.bookmark.add

import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.type.BookmarkType
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class BookmarkAddViewBinder : ItemViewBinder<BookmarkAddItem>(R.layout.view_bookmark_add_item) {

    var onBookmarkItemClicked: ((BookmarkType) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: BookmarkAddItem) {
        viewHolder.get<ImageView>(R.id.icon).setImageResource(data.iconResId)
        viewHolder.get<TextView>(R.id.text).setText(data.titleResId)

        // The listener is replaced on every bind, so a recycled row reports its current item. It
        // reads onBookmarkItemClicked at click time, so a callback set after binding still
        // applies; with none set, clicks do nothing.
        viewHolder.root.setOnClickListener {
            onBookmarkItemClicked?.invoke(data.bookmarkType)
        }
    }
}
