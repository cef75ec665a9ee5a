/*
 * Tells a RecyclerView diff which recent-game list entries match and whether their contents
 * changed. Items match only when they are equal. Contents are compared per type: the switch item
 * and the subheader always match their own kind, and game items match by package name.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.recentgame

import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.ui.main.home.maincontents.recentgame.model.RecentGameListItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.recentgame.model.RecentGameListSwitchItem
import evvevex.lib.recyclerview.DataDiffer

class RecentGameListDataDiffer : DataDiffer {

    override fun areDataTheSame(oldData: Any, newData: Any): Boolean {
        return oldData == newData
    }

    /**
     * Switch items and subheaders report unchanged contents because the view model puts the same
     * single instance into every list it builds. A game item whose play times changed but whose
     * package stayed the same still counts as unchanged.
     */
    override fun areDataContentsTheSame(oldData: Any, newData: Any): Boolean {
        if (oldData is RecentGameListSwitchItem && newData is RecentGameListSwitchItem) {
            return true
        } else if (oldData is BasicListSubheader && newData is BasicListSubheader) {
            return true
        } else if (oldData is RecentGameListItem && newData is RecentGameListItem) {
            return oldData.packageName == newData.packageName
        }
        // Pairs of different types, or of any other type, count as changed.
        return false
    }

}
