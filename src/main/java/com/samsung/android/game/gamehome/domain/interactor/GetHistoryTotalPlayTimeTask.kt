package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetHistoryTotalPlayTimeTask(eventValue: Unit?) :
    UseCase<Resource<Pair<Long, Int>>, Unit>(eventValue) {

    private val gameRepository: GameRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<Pair<Long, Int>>> {
        // Recomputed on every emission of the observed games, using a fresh read rather than the
        // emitted value.
        return createSwitchMap(gameRepository.observeGames()) { _, _ ->
            postTask {
                val games = gameRepository.getGames()
                val totalPlayTime = games.map { it.totalPlayTime }.sum()
                // Games with 10 and 20 play time give (30, 2). An empty list gives (0, 0).
                val result = totalPlayTime to games.size
                liveData.value = Resource.success(result)
            }
        }
    }
}
