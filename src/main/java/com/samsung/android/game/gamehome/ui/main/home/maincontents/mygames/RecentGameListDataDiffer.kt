/*
 * Tells the recent-games list adapter when two rows are the same entry and when their shown
 * contents are unchanged.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames

import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames.model.RecentGameListItem

import evvevex.lib.recyclerview.DataDiffer

class RecentGameListDataDiffer : DataDiffer {
    override fun areDataTheSame(oldData: Any, newData: Any): Boolean {
        return oldData == newData
    }

    /**
     * Any two subheaders count as unchanged, and two game items match when their package names
     * match. Any mixed pair counts as different.
     */
    override fun areDataContentsTheSame(oldData: Any, newData: Any): Boolean {
        return when {
            oldData is BasicListSubheader && newData is BasicListSubheader -> true
            oldData is RecentGameListItem && newData is RecentGameListItem -> {
                oldData.packageName == newData.packageName
            }
            else -> false
        }
    }
}
