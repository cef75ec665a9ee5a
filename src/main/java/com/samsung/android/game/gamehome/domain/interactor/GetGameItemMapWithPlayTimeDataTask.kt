/*
 * Maps each requested package name to a game item whose today, yesterday, three-day and week play
 * times come from at most seven daily history entries. The work runs on the IO path inside a
 * switch map over the repository's play-time LiveData, and the finished map is posted as success.
 * Packages without a stored item get a dummy, so every requested name gets an entry.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetGameItemMapWithPlayTimeDataTask(packageNameList: List<String>)
    : UseCase<Resource<HashMap<String, GameItem>>, List<String>>(packageNameList) {

    private val gameItemRepository by inject<GameItemRepository>()
    private val historyItemRepository by inject<HistoryItemRepository>()

    override fun doTask(eventValue: List<String>): LiveData<Resource<HashMap<String, GameItem>>> =
            gameItemRepository.getPackagePlayTimeListAsLiveData()
                    .createSwitchMap { _, packageNameList ->
                        onIoThread {
                            val map = hashMapOf<String, GameItem>()

                            // A repeated package name replaces its earlier map entry.
                            packageNameList.forEach { packageName ->
                                val gameItem = gameItemRepository.getItemByPackageName(packageName)
                                        ?: generateDummyGameItem(packageName)
                                // Only the first seven day entries, in the order the repository
                                // returns them, count toward the play times.
                                val historyItemList = historyItemRepository.getDayItemListByPackageName(packageName)
                                        .take(7)

                                // No history still yields an entry, with all four play times set
                                // to zero.
                                if (historyItemList.isEmpty()) {
                                    gameItem.todayPlayTime = 0
                                    gameItem.yesterdayPlayTime = 0
                                    gameItem.threeDaysPlayTime = 0
                                    gameItem.weekPlayTime = 0

                                    map[packageName] = gameItem
                                } else {
                                    // Position 0 counts as today and position 1 as yesterday; for
                                    // play times [30, 20, 10, 5] this gives today 30, yesterday
                                    // 20, three days 60 and week 65.
                                    val playTimeList = historyItemList.map { historyItem -> historyItem.playTime }

                                    // Sets data to show playtime
                                    gameItem.todayPlayTime = if (0 <= playTimeList.lastIndex) playTimeList[0] else 0
                                    gameItem.yesterdayPlayTime = if (1 <= playTimeList.lastIndex) playTimeList[1] else 0
                                    gameItem.threeDaysPlayTime = playTimeList.take(3).sum()
                                    gameItem.weekPlayTime = playTimeList.take(7).sum()

                                    map[packageName] = gameItem
                                }
                            }

                            liveData.postValue(Resource.success(map))
                        }
                    }

    /**
     * Stands in for a package missing from the repository, marked with isDummy and with removed
     * set to 2.
     */
    private fun generateDummyGameItem(packageName: String) = GameItem(packageName).apply {
        removed = 2
        isDummy = true
    }
}
