/*
 * Binds a stored bookmark entity to a tile: sets its name, picks an icon binder by bookmark type,
 * and reports taps along with the bound entity.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.bookmark

import android.view.View
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.ui.bookmark.BookmarkBindHelper

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class BookmarkItemViewBinder : ItemViewBinder<BookmarkItem>(R.layout.view_bookmark_item) {

    var onBookmarkItemClicked: ((view: View, bookmarkItem: BookmarkItem) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: BookmarkItem) {
        viewHolder.get<TextView>(R.id.name).text = data.itemName

        // The checks run in order (app, image URL, web URL), so the first true flag wins. If none
        // holds, no icon is bound here.
        when {
            data.isApp -> BookmarkBindHelper.bindAppBookmarkIcon(viewHolder, data)
            data.isImageUrl -> BookmarkBindHelper.bindImageBookmarkIcon(viewHolder, data)
            data.isWebUrl -> BookmarkBindHelper.bindWebPageBookmarkIcon(viewHolder, data)
        }

        // The listener captures this bind's data, so a recycled holder reports the item it was
        // most recently bound to.
        viewHolder.root.setOnClickListener { view ->
            onBookmarkItemClicked?.invoke(view, data)
        }
    }

}
