package com.samsung.android.game.gamehome.app_domain.usecase.bookmark

import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class GetBookmarkByIdUseCase(
    private val bookmarkItemRepository: BookmarkRepository
) {
    /**
     * The repository read (its toggleBookmark(id): the stored row with that id, or null) is made
     * only when this flow is collected, and it runs on the IO dispatcher.
     */
    fun observeBookmarkById(id: Long): Flow<BookmarkItem?> = flow {
        emit(bookmarkItemRepository.toggleBookmark(id))
    }.flowOn(Dispatchers.IO)

    /** The bookmark with that id; emits nothing when none is stored. */
    fun getBookmarkById(id: Long): Flow<BookmarkItem> = flow {
        bookmarkItemRepository.toggleBookmark(id)?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    operator fun invoke(id: Long): Flow<BookmarkItem> = getBookmarkById(id)

    suspend fun getBookmark(id: Long): BookmarkItem? =
        withContext(Dispatchers.IO) { bookmarkItemRepository.toggleBookmark(id) }
}
