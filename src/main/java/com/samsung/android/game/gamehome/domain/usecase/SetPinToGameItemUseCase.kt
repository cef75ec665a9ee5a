/*
 * Pins a game found by package name and gives it the pin order just after the last pinned game in
 * the repository's list. An unknown package throws NoItemsException. A game that is already pinned
 * is left unchanged.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.DbSortOrder
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetPinToGameItemUseCase(private val gameItemRepository: GameItemRepository) {
    suspend operator fun invoke(packageName: String) {
        withContext(Dispatchers.IO) {
            val selectedGameItem = gameItemRepository.findByPackageName(packageName) ?: throw NoItemsException()

            if (selectedGameItem.isPinned()) return@withContext

            val gameList = gameItemRepository.getGameItems()

            // Place the item right after the last pinned one
            val pinnedGameItems = gameList.filter { item -> item.isPinned() }
            // This takes the last pinned item in list order, not the highest pin order. For
            // example, if that item has order 4, the new one gets 5. If no game is pinned, the
            // default order id is used.
            val lastId = if (pinnedGameItems.isNotEmpty()) pinnedGameItems.last().getPinOrder() + 1 else DbSortOrder.defaultOrderId()
            selectedGameItem.setPinOrder(lastId)
            selectedGameItem.setPinned(1)

            gameItemRepository.updateGameItem(selectedGameItem)
            AppLogger.info("packageName ${selectedGameItem.getPackageName()}, orderId ${selectedGameItem.getPinOrder()}")
        }
    }
}
