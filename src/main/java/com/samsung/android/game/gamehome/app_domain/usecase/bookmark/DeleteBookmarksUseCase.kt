/*
 * Passes the given bookmark list to the repository's updateAll on the IO dispatcher, and suspends
 * the caller until that call returns.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.bookmark

import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem

class DeleteBookmarksUseCase(private val bookmarkItemRepository: BookmarkRepository) {
    suspend fun deleteBookmarks(items: List<BookmarkItem>) {
        withContext(Dispatchers.IO) {
            bookmarkItemRepository.updateAll(items)
        }
    }
}
