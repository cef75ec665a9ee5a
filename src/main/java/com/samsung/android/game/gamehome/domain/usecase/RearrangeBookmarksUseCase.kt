/*
 * Stores the given bookmarks' positions by giving each one a consecutive sortOrder in list order,
 * then saves them all; an empty list is rejected.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.AppEntry
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkItemRepository
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RearrangeBookmarksUseCase(private val repository: BookmarkItemRepository) {
    suspend operator fun invoke(list: List<AppEntry>) {
        withContext(Dispatchers.IO) {
            if (list.isEmpty()) throw WrongParamException()
            // For example, three items start at 99999997 and receive 99999997, 99999998 and
            // 99999999.
            var startedOrder = getStartOrder(list.size)
            list.forEach { it.sortOrder = startedOrder++ }
            repository.updateItems(list)
        }
    }

    // The last of the given items ends up just below 100000000
    fun getStartOrder(size: Int): Long = 100000000L - size
}
