/*
 * Builds a play-log summary as a Triple: total play time, game count, and the game list sorted by
 * the comparator selected through the Int event value. createSwitchMap is given the repository's
 * LiveData of non-removed games. Its callback recomputes the whole summary on the IO thread and
 * posts it as a success Resource.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemComparators
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetPlayLogDataListTask(eventValue: Int?) :
        UseCase<Resource<Triple<Long, Int, List<GameEntity>>>, Int>(eventValue) {

    private val gameRepository by inject<GameItemRepository>()

    override fun doTask(eventValue: Int): LiveData<Resource<Triple<Long, Int, List<GameEntity>>>> {
        return createSwitchMap(
                gameRepository.getListExceptRemovedAsLiveData()
        ) { _, sortId ->
            onIoThread {
                // The emitted value is ignored (_), and the list is read again with getList.
                val getGameItems = gameRepository.getList()
                val sortedGameItems =
                        getGameItems.sortedWith(
                                GameItemComparators.comparator(sortId)
                        )
                // Summed as Long. For example, games with 1000 and 2500 give 3500, with a count of
                // 2. An empty list gives 0 and 0.
                val totalPlayTime = getGameItems.map { it.totalPlayTime }.sum()
                val totalGameNum = getGameItems.size
                // Totals come from the unsorted list, so sorting changes only the third element.
                val playLog = Triple(totalPlayTime, totalGameNum, sortedGameItems)
                liveData.postValue(Resource.success(playLog))
            }
        }
    }
}
