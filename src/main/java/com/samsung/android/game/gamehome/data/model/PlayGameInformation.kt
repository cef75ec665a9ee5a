/*
 * Holds data for the play game screen: the game item is fixed at construction, while game info and
 * per-day play times are filled in afterwards.
 */
package com.samsung.android.game.gamehome.data.model

import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo

/**
 * 玩游戏界面的数据类
 */
data class PlayGameInformation(
    val gameItem: GameItem? = null,
) {
    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it, and copy
     * leaves it null.
     */
    var gameInfo: GameInfo? = null
    val dayDataList: MutableList<DayData> = mutableListOf()

    data class DayData(
        val date:String,
        val localPlayTime:Long,
        val galaxyPlayTime:Long
    )
}
