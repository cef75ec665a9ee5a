/*
 * Merges a saved play-time backup into the current game and history data without lowering anything
 * already recorded. Inside onIoThread, game items are restored first, then day history, then month
 * history, and success is posted after both. Game items are only added, never updated. Day items
 * are added, or raised to a larger backup value with the difference added to the matching local
 * month. Months missing locally are copied from the backup.
 */
package com.samsung.android.game.gamehome.ui.test.interactor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.ui.test.data.GamePlayTimeBackupData
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.ConvertUtil
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class RestoreGamePlayTimeBackupTask(data: GamePlayTimeBackupData): UseCase<Resource<Unit>, GamePlayTimeBackupData>(data) {

    private val gameItemRepository: GameItemRepository by inject()
    private val historyItemRepository: HistoryItemRepository by inject()

    override fun doTask(eventValue: GamePlayTimeBackupData): LiveData<Resource<Unit>> {
        onIoThread {
            restoreData(eventValue)
            postResult(Resource.success(Unit))
        }

        return liveData
    }

    private fun restoreData(gameData: GamePlayTimeBackupData) {
        restoreGameItemData(gameData)
        restoreHistoryItemData(gameData)
    }

    private fun restoreGameItemData(backUp: GamePlayTimeBackupData) {
        val gameItemList = backUp.gameItemList
        val currentItems = gameItemRepository.list
        val currentItemMap = currentItems.associateBy { it.packageName }
        // 새 아이템은 현재 최소 order id(고정 아이템 제외)보다 작은 값을 받는다
        var orderId = gameItemRepository.getMinOrderIdExceptPinnedItem() - 1
        // Matching is by package name only, so a game already present keeps its current fields and
        // order.
        val newItems = gameItemList.filterNot { currentItemMap.containsKey(it.packageName) }
        // Example: if the lowest unpinned order id is 5, three new items get 4, 3 and 2 in backup
        // order, all below every existing unpinned item.
        newItems.forEach { item ->
            item.orderId = orderId
            orderId--
        }

        if (newItems.isNotEmpty()) {
            gameItemRepository.insert(newItems)
        }
    }

    private fun restoreHistoryItemData(backupData: GamePlayTimeBackupData) {
        val monthItemList = historyItemRepository.getMonthItemList()
        val monthItemMap = monthItemList.associateBy { it.key }
        val newMonthItems = arrayListOf<HistoryMonthItem>()
        val newDayItems = arrayListOf<HistoryDayItem>()

        // dayItem 복원
        val dayItemList = historyItemRepository.getDayItemList()
        val dayItemMap = dayItemList.associateBy { it.key }
        backupData.historyDayItemList.forEach { backupItem ->
            val itemKey = backupItem.key
            // A day missing locally is taken from the backup as-is and leaves month totals
            // untouched.
            if (!dayItemMap.containsKey(itemKey)) {
                newDayItems.add(backupItem)
                return@forEach
            }

            val currentDayItem = dayItemMap.getValue(itemKey)
            // Only a larger backup value changes anything, so local days with equal or more play
            // time are kept and not rewritten.
            if (backupItem.getPlayTime() > currentDayItem.getPlayTime()) {
                // 백업 데이터 기반으로 월 플레이타임을 보정한다
                val monthItemKey = ConvertUtil.getMonthFromMillis(backupItem.date) + backupItem.packageName
                if (monthItemMap.containsKey(monthItemKey)) {
                    // For example, backup 90 and current 60 add 30 to the month. The month item is
                    // the shared map object, so several raised days in one month accumulate on it,
                    // and it may appear in the list more than once.
                    val playedTime = backupItem.getPlayTime() - currentDayItem.getPlayTime()
                    val monthItem = monthItemMap.getValue(monthItemKey)
                    monthItem.addPlayTime(playedTime.coerceAtLeast(0))
                    newMonthItems.add(monthItem)
                }

                currentDayItem.setPlayTime(backupItem.getPlayTime())
                newDayItems.add(currentDayItem)
            }
        }
        historyItemRepository.insertDayItemList(newDayItems)

        // 현재 없는 monthItem만 복원
        backupData.historyMonthItemList.forEach { backupItem ->
            if (!monthItemMap.containsKey(backupItem.key)) {
                // Month keys are matched against local items only, so a backup month already
                // present locally is skipped and relies on the day-based adjustment above.
                newMonthItems.add(backupItem)
            }
        }

        historyItemRepository.insertMonthItemList(newMonthItems)
    }
}
