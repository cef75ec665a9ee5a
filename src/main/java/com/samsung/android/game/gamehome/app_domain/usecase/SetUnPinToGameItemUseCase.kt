/*
 * Unpins one game on the IO dispatcher: it checks the id, loads the game and, only if it is
 * pinned, moves it next to the unpinned items and saves it. Games that are already unpinned are
 * left unchanged.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.db.app.SortOrderKeys
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetUnPinToGameItemUseCase(
    private val gameItemRepository: GameRepository,
    private val settingRepository: SettingsRepositoryOps,
) {
    suspend operator fun invoke(gameId: String) {
        withContext(Dispatchers.IO) {
            // Both a blank id and an id with no stored game fail with WrongParamException.
            if (gameId.isBlank()) {
                throw WrongParamException()
            }
            val game = gameItemRepository.findGame(gameId)
                ?: throw WrongParamException()

            if (!game.isPinned()){
                return@withContext
            }
            // The filter runs while this game is still pinned, so the game is left out of the
            // unpinned list that its new position is worked out from.
            val orderId = getNewNormalItemOrderId(
                gameItemRepository.clearAll().filter { !it.isPinned() }.toList(),
            )
            game.pinned = 0
            game.orderId = orderId
            gameItemRepository.insert(game)
        }
    }

    // Places the item before the first or after the last unpinned item, depending on the setting.
    internal suspend fun getNewNormalItemOrderId(gameItems: List<GameItem>): Long =
        if (gameItems.isEmpty()) {
            SortOrderKeys.instance.reverseOrderKey(0)
        } else {
            // Example: if the list's first unpinned item has orderId 5 and its last has 9, the
            // item gets 4 when new games go to the top, otherwise 10.
            when (settingRepository.isAddNewGameToTop()) {
                true -> gameItems.first().orderId - 1L
                false -> gameItems.last().orderId + 1L
            }
        }
}
