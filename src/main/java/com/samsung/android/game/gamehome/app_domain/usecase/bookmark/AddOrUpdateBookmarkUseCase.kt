/*
 * Saves a bookmark keyed by its game general id, as a flow that runs on the IO dispatcher. If a
 * stored bookmark exists it is updated, otherwise a copy of the parameter is inserted. Only the
 * insert path emits the row id the repository returns. Any exception is logged and emitted as -1.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.bookmark

import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepositoryImpl
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLogger
import app.game.model.BookmarkItem

class AddOrUpdateBookmarkUseCase(
    private val bookmarkItemRepository: BookmarkRepositoryImpl,
) : UseCase<BookmarkItem, Long>() {

    override fun createFlow(param: BookmarkItem): Flow<Long> = flow {
        val item = param
        try {
            val checkItem =
                bookmarkItemRepository.getBookmarkByGameGeneralIdOrNull(item.gameGeneralId)
            if (checkItem != null) {
                // Copying the stored row rather than param keeps its id and other fields, so only
                // title, media, media type and time change. This branch emits nothing, so a
                // collector sees an empty flow on a successful update.
                val updateItem = checkItem.copy(
                    title = item.title,
                    media = item.media,
                    mediaType = item.mediaType,
                    updatedTime = System.currentTimeMillis()
                )
                bookmarkItemRepository.addOrUpdateBookmark(updateItem)

            } else {
                val newItem = item.copy(
                    updatedTime = System.currentTimeMillis()
                )
                val rowId = bookmarkItemRepository.addOrUpdateBookmark(newItem)
                emit(rowId)
            }
        } catch (e: Exception) {
            AppLogger.error("AddOrUpdateBookmarkUseCase - Exception during add/update")
            // Failures on either path emit -1, so a collector can get a value even from the update
            // path, which otherwise emits none.
            emit(-1)
        }
    }.flowOn(Dispatchers.IO)
}
