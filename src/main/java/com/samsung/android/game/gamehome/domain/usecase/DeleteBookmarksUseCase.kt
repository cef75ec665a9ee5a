/*
 * Deletes the given bookmark items through the repository, with the call moved to the IO
 * dispatcher so callers on the main thread suspend rather than block.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteBookmarksUseCase(
    private val bookmarkItemRepository: BookmarkItemRepository,
) {
    suspend fun deleteBookmarks(bookmarkItems: List<BookmarkModel>) {
        withContext(Dispatchers.IO) {
            bookmarkItemRepository.deleteGames(bookmarkItems)
        }
    }
}
