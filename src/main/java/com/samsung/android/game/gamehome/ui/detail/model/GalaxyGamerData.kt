/*
 * Wraps optional stats; isDataLoaded is true only once statsInfo is non-null.
 */
package com.samsung.android.game.gamehome.ui.detail.model

import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo

class GalaxyGamerData(val statsInfo: StatsInfo? = null) {
    val isDataLoaded: Boolean
        get() = statsInfo != null
}
