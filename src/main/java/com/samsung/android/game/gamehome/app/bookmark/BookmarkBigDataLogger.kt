/*
 * Sends analytics events for bookmark views, adds and edits. Each log method opens an event and
 * attaches the item's type, title and detail through addFields. The add and edit methods also tag
 * a SaveType, and then every method sends the event.
 */
package com.samsung.android.game.gamehome.app.bookmark

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.type.BookmarkType

object BookmarkBigDataLogger {
    /**
     * Sets SaveType to "Edit" on top of the shared fields; logAdd differs only in sending "Add".
     */
    fun logEdit(item: BookmarkItem, bigData: BigData, event: BigDataEvents.EventInfo) {
        bigData.newEvent(event)
            .addFields(item)
            .put("SaveType", "Edit")
            .send()
    }

    /**
     * Sends no SaveType, so a view event carries only Type, Title and Detail.
     */
    fun logView(item: BookmarkItem, bigData: BigData, event: BigDataEvents.EventInfo) {
        bigData.newEvent(event)
            .addFields(item)
            .send()
    }

    fun logAdd(item: BookmarkItem, bigData: BigData, event: BigDataEvents.EventInfo) {
        bigData.newEvent(event)
            .addFields(item)
            .put("SaveType", "Add")
            .send()
    }

    /**
     * An extension on the builder, so it fits inside the put chain; it returns the builder so send
     * can follow.
     */
    fun BigData.EventInfoBuilder.addFields(item: BookmarkItem): BigData.EventInfoBuilder {
        return put("Type", getTypeName(item.itemType))
            .put("Title", item.itemName)
            .put("Detail", getDetail(item))
    }

    fun getTypeName(bookmarkType: BookmarkType): String {
        // The when has no else, so a new BookmarkType constant won't compile until it gets a label
        // here; a WEB_URL item is labelled "Web".
        return when (bookmarkType) {
            BookmarkType.WEB_URL -> "Web"
            BookmarkType.APP -> "App"
            BookmarkType.IMAGE_URL -> "Image"
        }
    }

    fun getDetail(item: BookmarkItem): String {
        return when (item.itemType) {
            BookmarkType.IMAGE_URL -> item.itemUrl
            else -> item.itemUrl
        }
    }
}
