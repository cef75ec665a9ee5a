/*
 * Moves one game, found by package name, ahead of the rest of its own group (pinned or not pinned)
 * and saves it. It does this by giving the game an orderId one less than that of the first item in
 * that group, as returned by clearAll().
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetGameItemToTopUseCase(
    private val gameItemRepository: GameRepository
) {
    suspend operator fun invoke(packageName: String) {
        withContext(Dispatchers.IO) {
            // A package with no stored game throws WrongParamException before any order is
            // changed.
            val gameItem = gameItemRepository.findGame(packageName) ?: throw WrongParamException()
            val newOrderId: Long = if (!gameItem.isPinned()) {
                // Set item to top of Not pinned items
                gameItemRepository.clearAll().filter { !it.isPinned() }
                    .run {
                        // Example: with no unpinned games the item gets 1_000_000_000 - 1 =
                        // 999_999_999.
                        if (this.isEmpty()) 1_000_000_000L else this.first().orderId
                    }
            } else {
                // Set item to top of Pinned items
                gameItemRepository.clearAll().filter { it.isPinned() }
                    .run {
                        if (this.isEmpty()) 100_000_000L else this.first().orderId
                    }
            }

            // Example: if the first pinned item has orderId 500, the pinned game gets 499.
            gameItem.orderId = newOrderId - 1
            gameItemRepository.insert(gameItem)
            AppLogger2.info("packageName $packageName orderId ${newOrderId - 1}")
        }
    }
}
