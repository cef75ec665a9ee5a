/*
 * Exposes the stored bookmark list as a flow that re-emits whenever the repository's observation
 * does.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.bookmark

import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetBookmarksUseCase (
    private val bookmarkItemRepository: BookmarkRepository
) {
    fun getBookmarks(): Flow<List<BookmarkItem>> {
        // flowOn moves only the upstream repository work to IO; collectors keep their own context.
        return bookmarkItemRepository.observeAll()
            .flowOn(Dispatchers.IO)
    }
}
