/*
 * Diff rules for grid pages: any two GridGameListPageItem values count as the same item, and their
 * contents match only when both lists hold the same package names in the same order.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.util

import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.GridGameListPageItem
import evvevex.lib.recyclerview.DataDiffer

class MyGamesGridGamePageItemDiffer: DataDiffer {
    override fun areDataTheSame(oldData: Any?, newData: Any?): Boolean {
        // Only the types are checked, so pages are never told apart by identity, only by contents.
        return oldData is GridGameListPageItem && newData is GridGameListPageItem
    }

    override fun areDataContentsTheSame(oldData: Any?, newData: Any?): Boolean {
        if (oldData is GridGameListPageItem && newData is GridGameListPageItem) {
            val oldGameList = oldData.libraryGameItemList
            val newGameList = newData.libraryGameItemList
            // Example: [a, b] against [b, a] passes the size check but fails at index 0, so it
            // returns false; fields other than packageName are not compared.
            if (oldGameList.size != newGameList.size) {
                return false
            }
            oldGameList.forEachIndexed { index, oldGameItem ->
                val newGameItem = newGameList[index]
                if (oldGameItem.packageName != newGameItem.packageName) {
                    return false
                }
            }
            return true
        }
        return false
    }
}
