package com.samsung.android.game.gamehome.app_domain.usecase.gameitem

import com.samsung.android.game.gamehome.app_domain.subclass.gameitem.GameItemCommonWorker
import com.samsung.android.game.gamehome.data.db.app.SortOrderKeys
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.utility.resource.NotSupportedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateGameItemSortingUseCase(
    private val gameItemRepository: GameItemRepositoryImpl,
) {

    /**
     * isLaunchedCountUpdated is passed through unchanged. The caller suspends until the
     * IO-dispatched task finishes.
     */
    suspend operator fun invoke(
        isLaunchedCountUpdated: Int
    ) {
        withContext(Dispatchers.IO) {
            updateSortingTask(isLaunchedCountUpdated)
        }
    }

    // The sorting recipe of the Koin-era twin (domain.usecase.UpdateGameItemSortingUseCase) over
    // this version's entity: the value is the sort type (0 newest install first, 1 by name, 2 most
    // played first); pinned items keep their order, the others are renumbered below the unpinned
    // base key in the new order.
    private suspend fun updateSortingTask(sortType: Int) {
        val comparator: Comparator<GameItem> = when (sortType) {
            0 -> compareBy { -it.installTime }
            1 -> GameItemCommonWorker.GameItemNameComparator()
            2 -> compareBy({ -it.totalPlayTime }, { -it.installTime })
            else -> throw NotSupportedException()
        }
        val normals = gameItemRepository.getAllItems().filterNot { it.isPinned() }
        if (normals.isEmpty()) {
            return
        }
        val sorted = normals.sortedWith(comparator)
        val startOrder = SortOrderKeys.instance.reverseOrderKey(sorted.size)
        sorted.forEachIndexed { index, item -> item.orderId = startOrder + index }
        gameItemRepository.updateItems(sorted)
    }
}
