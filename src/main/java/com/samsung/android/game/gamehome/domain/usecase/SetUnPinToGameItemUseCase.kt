/*
 * Unpins a game item and moves it back among the unpinned items, running on the IO dispatcher. It
 * checks the package name, loads the item, and returns without change if the item is not pinned.
 * Otherwise it picks a new orderId from the other unpinned items and the sort direction setting,
 * sets pinnedOrder to 0 and saves the item.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.DbSortOrder
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetUnPinToGameItemUseCase(
    private val gameItemRepository: GameItemRepository,
    private val settingRepository: SettingRepository
) {
    suspend operator fun invoke(packageName: String) = withContext(Dispatchers.IO) {
        if (packageName.isBlank()) {
            throw WrongParamException()
        }
        // A missing item is handled like a blank name: both throw WrongParamException.
        val gameItem = gameItemRepository.getGameItem(packageName) ?: throw WrongParamException()

        if (!gameItem.isPinned()) {
            return@withContext
        }

        // The target is still pinned at this point, so it is not in this list; its new position is
        // set relative to the other unpinned items only.
        val normalItems = gameItemRepository.getGameItems().filter { it.isPinned().not() }
        val newOrderId = getNewNormalItemOrderId(normalItems)
        gameItem.pinnedOrder = 0
        gameItem.orderId = newOrderId

        gameItemRepository.updateGameItem(gameItem)
    }

    internal suspend fun getNewNormalItemOrderId(items: List<GameItemEntity>): Long {
        // The normal item is first inserted at the first if in Ascending mode otherwise the last.
        if (items.isEmpty()) {
            return DbSortOrder.orderIdOf(0)
        }

        // Ascending puts the item before the first list entry, descending after the last: a first
        // orderId of 5 gives 4, a last orderId of 9 gives 10.
        return if (settingRepository.isSortAscending()) {
            items.first().orderId - 1
        } else {
            items.last().orderId + 1
        }
    }
}
