/*
 * Looks up one bookmarked AppEntry by id inside a cold Flow, so the repository call runs on
 * Dispatchers.IO once per collection rather than when the method is called.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.AppEntry
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkItemRepository
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetBookmarkByIdUseCase(
    private val bookmarkItemRepository: BookmarkItemRepository
) {
    fun observeBookmarkById(id: Long): Flow<AppEntry> {
        return flow { emit(bookmarkItemRepository.getBookmarkById(id)) }
            .map {
                // A missing bookmark ends the flow with NoItemsException instead of emitting null.
                it ?: throw NoItemsException()
            }
            .flowOn(Dispatchers.IO)
    }
}
