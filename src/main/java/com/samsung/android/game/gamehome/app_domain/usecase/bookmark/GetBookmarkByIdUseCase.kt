package com.samsung.android.game.gamehome.app_domain.usecase.bookmark

import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepositoryImpl
import app.games.list.SuspendFlowAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.game.model.BookmarkItem

class GetBookmarkByIdUseCase(
    private val bookmarkItemRepository: BookmarkRepositoryImpl
) {
    /**
     * The repository flow is requested only when this flow is collected, and it runs on the IO
     * dispatcher.
     */
    fun observeBookmarkById(id: Long): Flow<BookmarkItem?> = SuspendFlowAdapter(flow {
        emitAll(bookmarkItemRepository.getBookmarkById(id))
    }, 1).flowOn(Dispatchers.IO)
}
