/*
 * Pins a game found by package name and places it after the existing pinned games. It gives the
 * game an orderId one greater than that of the last pinned item returned by clearAll(), sets
 * pinned to 1 and saves it.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.db.app.SortOrderKeys
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetPinToGameItemUseCase(private val gameItemRepository: GameRepository) {
    suspend operator fun invoke(packageName: String) {
        withContext(Dispatchers.IO) {
            // A package with no stored game throws NoItemsException.
            val gameItem = gameItemRepository.findGame(packageName)
                ?: throw NoItemsException()

            // A game that is already pinned keeps its orderId, so repeat calls change nothing.
            if (gameItem.isPinned()) return@withContext

            val newOrderId = gameItemRepository.clearAll()
                .filter { it.isPinned() }
                .run {
                    // With no pinned games, the base key from SortOrderKeys is used as is;
                    // otherwise a last pinned orderId of 40, for example, gives 41.
                    if (this.isEmpty()) SortOrderKeys.instance.baseOrderKey()
                    else this.last().orderId + 1
                }

            gameItem.orderId = newOrderId
            gameItem.pinned = 1
            gameItemRepository.insert(gameItem)
            AppLogger2.info("packageName ${gameItem.packageName}, orderId ${gameItem.orderId}")
        }
    }
}
