/*
 * Writes one game entity to the repository on a background thread, then posts that same entity as
 * a success on the task's LiveData.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class UpdateGameItemTask(gameItem: GameEntity) : UseCase<Resource2<GameEntity>, GameEntity>(gameItem) {

    private val gameRepository: GameItemRepository by inject()

    override fun doTask(gameItem: GameEntity): LiveData<Resource2<GameEntity>> = apply {
        onIoThread {
            // The post comes after this write, so observers see success only once the update has
            // returned.
            gameRepository.update(gameItem)
            liveData.postValue(Resource2.success(gameItem))
        }
    }.liveData

}
