/*
 * Exposes the game list, excluding removed entries, as LiveData taken straight from the
 * repository, with no loading state or mapping added.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import org.koin.core.component.inject

class GetDexGameItemListTask(param: Unit) : UseCase<List<GameEntity>, Unit>(param) {
    private val gameRepository: GameItemRepository by inject()

    /**
     * The Unit event value is ignored.
     */
    override fun doTask(eventValue: Unit): LiveData<List<GameEntity>> {
        return gameRepository.getListExceptRemovedAsLiveData()
    }
}
