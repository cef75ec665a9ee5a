/*
 * Adds a bookmark on the IO dispatcher. It loads all bookmarks and rejects an entry whose package
 * and class pair already exists by throwing AlreadyExistsException. It gives the entry an order
 * when it has none, saves it, then reports gamification mission "F02".
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.AppEntry
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkItemRepository
import com.samsung.android.game.gamehome.domain.usecase.gamification.AddSuccessGamificationMissionUseCase
import com.samsung.android.game.gamehome.utility.resource.AlreadyExistsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddOrUpdateBookmarkUseCase(
    private val bookmarkItemRepository: BookmarkItemRepository,
    private val addSuccessGamificationMissionUseCase: AddSuccessGamificationMissionUseCase
) {
    fun isNotDuplicate(
        localItemList: List<AppEntry>,
        item: AppEntry
    ): Boolean {
        return !localItemList.any {
            it.packageName == item.packageName && it.className == item.className
        }
    }

    /**
     * New items go before the current lowest order. With orders 5 and 9 the new item gets 4; with
     * no bookmarks it gets 100_000_000.
     */
    fun getNewItemOrder(localItemList: List<AppEntry>): Long =
        localItemList.minByOrNull { it.order }?.order?.minus(1) ?: 100_000_000

    suspend operator fun invoke(newItem: AppEntry): Boolean =
        withContext(Dispatchers.IO) {
            val items = bookmarkItemRepository.getAll()
            if (!isNotDuplicate(items, newItem)) {
                throw AlreadyExistsException()
            }

            // An order of 0 counts as unset; any other caller-supplied order is kept as given.
            if (newItem.order == 0L) {
                newItem.order = getNewItemOrder(items)
            }

            bookmarkItemRepository.save(newItem)
            // The mission is reported only after save returns. Failures reach the caller as
            // exceptions, so the result is always true.
            addSuccessGamificationMissionUseCase("F02")
            true
        }
}
