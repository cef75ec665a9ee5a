/*
 * Wraps optional stats info; it counts as loaded once stats are present.
 */
package com.samsung.android.game.gamehome.ui.detail

import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo

class GalaxyGamerData(val statsInfo: StatsInfo? = null) {
    val isDataLoaded: Boolean
        get() {
            return statsInfo != null
        }
}
