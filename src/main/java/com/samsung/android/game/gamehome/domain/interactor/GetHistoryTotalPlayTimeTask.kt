/*
 * Reports the summed play time of all games together with the game count. The result is recomputed
 * on an IO thread whenever the non-removed game LiveData emits, and getList is read in place of
 * the emitted list.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetHistoryTotalPlayTimeTask(eventValue: Unit?) :
    UseCase<Resource<Pair<Long, Int>>, Unit>(eventValue) {

    private val gameRepository: GameItemRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<Pair<Long, Int>>> {
        return createSwitchMap(gameRepository.getListExceptRemovedAsLiveData()) { _, _ ->
            onIoThread {
                val games = gameRepository.getList()
                val totalPlayTime = games.map { it.totalPlayTime }.sum()
                // Games with 100 and 250 post (350, 2), and an empty list posts (0, 0).
                val result = totalPlayTime to games.size
                liveData.postValue(Resource.success(result))
            }
        }
    }
}
