/*
 * Binds the stateless add marker to the shared bookmark tile layout, draws the add icon and
 * forwards taps to an optional callback.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.bookmark

import android.view.View

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.bookmark.BookmarkBindHelper

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class BookmarkAddItemViewBinder : ItemViewBinder<BookmarkAddItem>(R.layout.view_bookmark_item) {

    var onBookmarkAddClicked: ((view: View) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: BookmarkAddItem) {
        BookmarkBindHelper.bindBookmarkAddIcon(viewHolder)

        viewHolder.root.setOnClickListener { view ->
            onBookmarkAddClicked?.invoke(view)
            // The log runs after the callback with "N", while the card's empty-state view logs the
            // same event with "Y", so the two add entry points can be told apart.
            BigData.logEvent(LogData.Main.bookmarkAdd, "N")
        }
    }

}
