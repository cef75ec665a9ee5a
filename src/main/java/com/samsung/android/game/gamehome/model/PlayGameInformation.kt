/*
 * Groups an optional game item with its day history records.
 */
package com.samsung.android.game.gamehome.model

import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo

data class PlayGameInformation(
    val gameItem: GameItem? = null,
    val historyDayItemList: MutableList<HistoryDayItem>,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; a copy starts with
     * null and an empty list.
     */
    var gameInfo: GameInfo? = null
    val dayDataList: MutableList<DayData> = mutableListOf()
    data class DayData(val date: String, val localPlayTime: Long, val galaxyPlayTime: Long)
}
