/*
 * Looks up one game by id on the IO dispatcher and returns it, throwing NoItemsException when the
 * repository finds nothing, so callers never receive null.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetGameItemUseCase(private val gameItemRepository: GameRepository) {
    suspend operator fun invoke(gameItemId: String) =
        withContext(Dispatchers.IO) {
            return@withContext gameItemRepository.findGame(gameItemId)
                ?: throw NoItemsException()
        }
}
