package com.samsung.android.game.gamehome.app_domain.usecase.gameitem

import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateGameItemUseCase(
    private val gameItemRepository: GameItemRepositoryImpl,
) {
    /**
     * Stores the changed item on the IO dispatcher. The caller suspends until the update finishes.
     */
    suspend operator fun invoke(
        gameItem: GameItem
    ) {
        withContext(Dispatchers.IO) {
            gameItemRepository.updateItems(listOf(gameItem))
        }
    }

    /** The call forms the GOS category-change handler and worker use. */
    suspend fun updateGameItem(gameItem: GameItem) = invoke(gameItem)

    suspend fun update(gameItem: GameItem) = invoke(gameItem)
}
