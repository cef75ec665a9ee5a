/*
 * Sends bookmark analytics events through the BigData builder, each carrying the bookmark's type
 * label, name and detail under fixed keys. The save and edit variants add a SaveType field of
 * "Add" or "Edit"; each call builds and logs one event.
 */
package com.samsung.android.game.gamehome.ui.bookmark

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.type.BookmarkType

object BookmarkLogHelper {

    fun BookmarkItem.logEvent(event: LogData.Event) {
        BigData.with(event)
            .putBookmarkData(this)
            .logEvent()
    }

    fun BookmarkItem.logSaveEvent(event: LogData.Event) {
        BigData.with(event)
            .putBookmarkData(this)
            .put("SaveType", "Add")
            .logEvent()
    }

    fun BookmarkItem.logEditEvent(event: LogData.Event) {
        BigData.with(event)
            .putBookmarkData(this)
            .put("SaveType", "Edit")
            .logEvent()
    }

    /**
     * Maps each BookmarkType to the label logged under Type, e.g. APP gives "App".
     */
    fun getBookmarkTypeValue(bookmarkType: BookmarkType) =
        when (bookmarkType) {
            BookmarkType.WEB_URL -> "Web"
            BookmarkType.APP -> "App"
            BookmarkType.IMAGE_URL -> "Image"
        }

    private fun BigData.Builder.putBookmarkData(bookmarkItem: BookmarkItem) =
        this.put("Type", getBookmarkTypeValue(bookmarkItem.itemType))
            .put("Title", bookmarkItem.itemName)
            .put("Detail", bookmarkItem.getBookmarkDetailValue())

    /**
     * Both branches return itemUrl, so Detail is the stored URL, image URI or package name for
     * every type.
     */
    private fun BookmarkItem.getBookmarkDetailValue() =
        when (this.itemType) {
            BookmarkType.IMAGE_URL -> this.itemUrl
            else -> this.itemUrl
        }

}
