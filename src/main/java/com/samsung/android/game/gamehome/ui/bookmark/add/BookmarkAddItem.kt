/*
 * Holds the type, icon and title resources for one add-bookmark entry.
 */
package com.samsung.android.game.gamehome.ui.bookmark.add

import com.samsung.android.game.gamehome.data.type.BookmarkType

data class BookmarkAddItem(
    val bookmarkType: BookmarkType,
    val iconResId: Int,
    val titleResId: Int
)
