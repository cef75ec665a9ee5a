/*
 * Holds optional stats; isDataLoaded is false for the default null and true once statsInfo is set.
 */
package com.samsung.android.game.gamehome.ui.main.detail

import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo

class GalaxyGamerData(
    val statsInfo: StatsInfo? = null
) {
    fun isDataLoaded(): Boolean {
        return statsInfo != null
    }
}
