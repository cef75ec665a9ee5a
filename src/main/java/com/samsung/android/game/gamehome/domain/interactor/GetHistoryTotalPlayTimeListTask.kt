/*
 * Produces the game list sorted by a chosen criterion, recomputed on an IO thread each time the
 * repository's non-removed game LiveData emits. Inside the switch map the emitted list is ignored:
 * the full list is reloaded with getList, a comparator is picked from the type value, and the
 * sorted copy is posted to liveData as a success Resource.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemComparators
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetHistoryTotalPlayTimeListTask(id: Int?) : UseCase<Resource<List<GameEntity>>, Int>(id) {

    private val gameRepository: GameItemRepository by inject()

    override fun doTask(eventValue: Int): LiveData<Resource<List<GameEntity>>> {
        return createSwitchMap(gameRepository.getListExceptRemovedAsLiveData()) { _, type ->
            onIoThread {
                val games = gameRepository.getList()
                // Descending order by the selected value (the play-time menu's ids: 0 recently installed,
                // 2 recently played); type 1 uses the game item comparator
                val comparator = when (type) {
                    // Negating the key turns compareBy's ascending order around: install times 300
                    // and 100 become -300 and -100, so 300 sorts first.
                    0 -> compareBy<GameEntity> { -it.installTime }
                    1 -> GameItemComparators.GameItemComparator()
                    2 -> compareBy<GameEntity> { -it.lastPlayTime }
                    else -> compareBy { -it.totalPlayTime }
                }
                liveData.postValue(Resource.success(games.sortedWith(comparator)))
            }
        }
    }

}
