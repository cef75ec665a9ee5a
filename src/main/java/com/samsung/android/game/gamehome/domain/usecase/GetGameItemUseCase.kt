/*
 * Looks up one game item by package name on the IO dispatcher. It throws NoItemsException instead
 * of returning null when the repository has no match.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetGameItemUseCase(
    private val gameItemRepository: GameItemRepository
) {
    suspend operator fun invoke(packageName: String): GameItemEntity {
        return withContext(Dispatchers.IO) {
            gameItemRepository.getGameItem(packageName) ?: throw NoItemsException()
        }
    }
}
