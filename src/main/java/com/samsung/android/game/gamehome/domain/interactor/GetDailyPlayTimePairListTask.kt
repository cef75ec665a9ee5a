/*
 * Builds one package's daily play history as (date, play time) pairs from the repository's
 * day-level history LiveData, recomputing the list on each emission.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource

class GetDailyPlayTimePairListTask(
    packageName: String?
) : UseCase<Resource<List<Pair<Long, Long>>>, String>(packageName) {
    private val rootScope = getKoin()
    private val historyItemRepository by lazy { rootScope.get<HistoryItemRepository>() }

    override fun doTask(eventValue: String): LiveData<Resource<List<Pair<Long, Long>>>> {
        // For each emission, the filter, map and sort run inside onIoThread, and the result is
        // delivered with postValue.
        return historyItemRepository.getDayItemListAsLiveData().createSwitchMap { historyItemList, packageName ->
            onIoThread {
                // (date, playTime) pairs of the package, ordered by date
                liveData.postValue(
                    Resource.success(
                        historyItemList
                            .filter {
                                // When no entry matches, this still posts a success, carrying an
                                // empty list, unlike the bookmark task's NO_ITEMS error.
                                it.packageName == packageName
                            }.map {
                                it.date to it.playTime
                            }.sortedBy { it.first }
                    )
                )
            }
        }
    }
}
