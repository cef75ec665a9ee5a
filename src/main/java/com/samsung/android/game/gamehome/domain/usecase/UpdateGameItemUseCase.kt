/*
 * Saves one game item through the repository on the IO dispatcher, so a caller on the main thread
 * can await the write without blocking.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateGameItemUseCase(
    private val gameItemRepository: GameItemRepository
) {

    suspend operator fun invoke(gameItem: GameItemEntity) {
        withContext(Dispatchers.IO) {
            gameItemRepository.updateGameItem(gameItem)
        }
    }
}
