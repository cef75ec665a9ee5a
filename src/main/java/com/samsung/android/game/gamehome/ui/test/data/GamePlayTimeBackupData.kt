/*
 * Groups game items with their daily and monthly history items into one value. It does no checks
 * and no copying.
 */
package com.samsung.android.game.gamehome.ui.test.data

import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem

class GamePlayTimeBackupData(
    val gameItemList: List<GameItem>,
    val historyDayItemList: List<HistoryDayItem>,
    val historyMonthItemList: List<HistoryMonthItem>
)
