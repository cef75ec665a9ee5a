/*
 * Diff rules for LibraryGameItem entries: two entries are the same item when their package names
 * match, and their contents match when isGalaxyStoreGame and isSuspended both match.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.util

import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.LibraryGameItem
import evvevex.lib.recyclerview.DataDiffer

class MyGamesGridGameItemDiffer: DataDiffer {
    override fun areDataTheSame(oldData: Any?, newData: Any?): Boolean {
        if (oldData is LibraryGameItem && newData is LibraryGameItem) {
            return oldData.packageName == newData.packageName
        }
        return false
    }

    override fun areDataContentsTheSame(oldData: Any?, newData: Any?): Boolean {
        if (oldData is LibraryGameItem && newData is LibraryGameItem) {
            // Other fields are not compared, so a change elsewhere with equal flags is reported as
            // unchanged.
            return oldData.isGalaxyStoreGame == newData.isGalaxyStoreGame &&
                    oldData.isSuspended == newData.isSuspended
        }
        return false
    }
}
