/*
 * Converts between stored items and wrappers; converting back drops the selection state.
 */
package com.samsung.android.game.gamehome.app.bookmark

import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem

fun BookmarkItem.toBookmarkInfo() = BookmarkInfo(this)

fun BookmarkInfo.toBookmarkEntity() = this.item
