/*
 * Renumbers every game item's sort order and saves the result on the IO dispatcher. Favorites keep
 * their current relative order and are numbered from the favorite start order. The remaining items
 * are sorted by the requested type and numbered right after the favorites, and both groups are
 * written back in one update. An unsupported type throws before anything is read, and an empty
 * item list returns without writing.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.DbSortOrder
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemCommonWorker
import com.samsung.android.game.gamehome.utility.resource.NotSupportedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateGameItemSortingUseCase(
    private val gameItemRepository: GameItemRepository
) {
    suspend operator fun invoke(sortType: Int) {
        withContext(Dispatchers.IO) {
            if (!isValidSortType(sortType)) {
                throw NotSupportedException()
            }

            val gameItems = gameItemRepository.getGameItems()
            if (gameItems.isEmpty()) {
                return@withContext
            }

            // partition keeps each item's existing relative order, which is how favorites keep
            // their current sequence.
            val (favorites, normals) = gameItems.partition { it.isFavorite }

            // 1. 즐겨찾기: 기존 순서 유지
            assignOrder(favorites, DbSortOrder.getFavoriteStartOrder())

            // 2. 나머지: sortType에 따라 정렬
            val sortedNormals = getComparator(sortType)?.let { normals.sortedWith(it) } ?: normals
            assignOrder(sortedNormals, DbSortOrder.getOrderIdAfter(favorites.size))

            gameItemRepository.updateGameItems(favorites + sortedNormals)
        }
    }

    private fun getComparator(sortType: Int): Comparator<GameItemEntity>? {
        return when (sortType) {
            // Sorting ascending on the negated install time puts the most recently installed games
            // first.
            0 -> compareBy { -it.installedTime }
            1 -> GameItemCommonWorker.LocalizedNameComparator()
            // Longest play time comes first, and equal play times fall back to the newest install.
            2 -> compareBy({ -it.playTime }, { -it.installedTime })
            else -> null
        }
    }

    private fun isValidSortType(sortType: Int): Boolean {
        return sortType == 0 || sortType == 1 || sortType == 2
    }

    /**
     * Changes the entities in place with consecutive ids, so a startOrder of 10 over three items
     * gives 10, 11 and 12.
     */
    private fun assignOrder(items: List<GameItemEntity>, startOrder: Long) {
        items.forEachIndexed { index, item ->
            item.orderId = startOrder + index
        }
    }
}
