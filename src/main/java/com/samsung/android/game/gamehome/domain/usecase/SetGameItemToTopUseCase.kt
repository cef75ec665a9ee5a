/*
 * Moves one game to the top of its own group, pinned or unpinned, by giving it an order id one
 * below the group's first item and saving it; an unknown package name throws WrongParamException.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetGameItemToTopUseCase(
    private val gameItemRepository: GameItemRepository
) {
    suspend fun moveToTop(packageName: String) = withContext(Dispatchers.IO) {
        val item = gameItemRepository.getGameItem(packageName) ?: throw WrongParamException()

        // Order id of the first item in the same group, or the group's base value if the group is empty
        val targetOrderId = if (!item.isPinned) {
            // Uses the first matching item in the order getAll returns; if that item has orderId
            // 500, the moved item gets 499.
            gameItemRepository.getAll()
                .filterNot(GameItemEntity::isPinned)
                .firstOrNull()?.orderId ?: 1000000000L
        } else {
            gameItemRepository.getAll()
                .filter(GameItemEntity::isPinned)
                .firstOrNull()?.orderId ?: 100000000L
        }


        // If the item is already first in its group, the target is its own orderId, so it still
        // drops by one.
        item.orderId = targetOrderId-1
        gameItemRepository.update(item)
        AppLogger.info("packageName $packageName orderId ${targetOrderId - 1}")
    }
}
