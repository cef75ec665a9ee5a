/*
 * Builds a play-time summary for each requested package name and delivers the list through the
 * inherited liveData as a success Resource. The work runs inside onIoThread, so the liveData is
 * returned straight away and gets its value later. For each name, the stored GameItem is used, or
 * a new GameItem(packageName) if there is none. Its play-time fields are then filled from that
 * package's day history.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetGamePlayTimePeriodListTask(
    packageNameList: List<String>
) : UseCase<Resource<List<Pair<String, GameItem>>>, List<String>>(packageNameList) {

    private val historyItemRepository: HistoryItemRepository by inject()
    private val gameItemRepository: GameItemRepository by inject()

    override fun doTask(eventValue: List<String>): LiveData<Resource<List<Pair<String, GameItem>>>> {
        onIoThread {
            val gameItemList = arrayListOf<Pair<String, GameItem>>()
            eventValue.forEach { packageName ->
                val gameItem = gameItemRepository.getItemByPackageName(packageName) ?: GameItem(packageName)
                // Reversing and then taking seven keeps the last seven entries of the repository
                // list, with the final entry first. Index 0 is then read as today and index 1 as
                // yesterday.
                val dayItemList = historyItemRepository.getDayItemListByPackageName(packageName).reversed().take(7)

                // Today's play time is set only when the package has at least one day item.
                if (dayItemList.isNotEmpty()) gameItem.todayPlayTime = dayItemList[0].playTime
                if (dayItemList.size > 1) {
                    gameItem.yesterdayPlayTime = dayItemList[1].playTime
                }
                // Both sums are set only when at least three day entries exist. For play times [5,
                // 3, 2], threeDaysPlayTime and weekPlayTime are both 10.
                if (dayItemList.size > 2) {
                    val playTimeList = dayItemList.map { it.playTime }
                    gameItem.threeDaysPlayTime = playTimeList.take(3).sum()
                    gameItem.weekPlayTime = playTimeList.take(7).sum()

                    gameItemList.add(Pair(packageName, gameItem))
                } else {
                    gameItemList.add(Pair(packageName, gameItem))
                }
            }
            // The list is posted once, after every package is handled. An empty input list posts
            // an empty success list.
            liveData.postValue(Resource.success(gameItemList))
        }
        return liveData
    }
}
