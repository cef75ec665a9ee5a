/*
 * Implements BookmarkRepository by delegation: each method calls the same-named method on the
 * injected BookmarkLocalRepository with its arguments unchanged. It keeps no state, so any
 * ordering or consistency rules belong to the local layer.
 */
package com.samsung.android.game.gamehome.data.repository.bookmark

import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.repository.bookmark.local.BookmarkLocalRepository

class BookmarkRepositoryImpl(
    private val local: BookmarkLocalRepository

) : BookmarkRepository {

    override suspend fun clearAll() = local.clearAll()

    /**
     * Not suspending, so the observable result comes back at once, without a coroutine.
     */
    override fun observeAll() = local.observeAll()

    override suspend fun insertBookmark(item: BookmarkItem) {
        local.insertBookmark(item)
    }

    override suspend fun removeAll(items: List<BookmarkItem>) {
        local.removeAll(items)
    }

    override suspend fun updateAll(items: List<BookmarkItem>) {
        local.updateAll(items)
    }

    /**
     * Unlike the block-bodied methods above, which return Unit, this expression body hands the
     * local result back to the caller.
     */
    override suspend fun toggleBookmark(id: Long) = local.toggleBookmark(id)

}
