package com.samsung.android.game.gamehome.app_domain.usecase.bookmark

import bookmarkdata.BookmarkRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.game.model.BookmarkItem

class DeleteBookmarksUseCase(private val bookmarkItemRepository: BookmarkRepositoryImpl) {
    /**
     * Suspends until the repository delete has finished on the IO dispatcher.
     */
    suspend fun deleteBookmarks(items: List<BookmarkItem>) {
        withContext(Dispatchers.IO) {
            bookmarkItemRepository.deleteBookmarks(items)
        }
    }
}
