/*
 * Tells the list's diffing which rows are the same bookmark, matched by shortcut id, and whether
 * the shown content of that bookmark changed.
 */
package com.samsung.android.game.gamehome.ui.bookmark.list

import evvevex.lib.recyclerview.DataDiffer

class BookmarkListItemDiffer : DataDiffer {
    override fun areDataTheSame(oldData: Any?, newData: Any?): Boolean {
        return (oldData is BookmarkListItem
                && newData is BookmarkListItem
                && oldData.item.shortcutId == newData.item.shortcutId)
    }

    /**
     * Contents count as unchanged only when id, type, name and URL all match, so a change in any
     * field not compared here does not cause a re-bind.
     */
    override fun areDataContentsTheSame(oldData: Any?, newData: Any?): Boolean {
        return (oldData is BookmarkListItem
                && newData is BookmarkListItem
                && oldData.item.shortcutId == newData.item.shortcutId
                && oldData.item.itemType == newData.item.itemType
                && oldData.item.itemName == newData.item.itemName
                && oldData.item.itemUrl == newData.item.itemUrl)
    }
}
