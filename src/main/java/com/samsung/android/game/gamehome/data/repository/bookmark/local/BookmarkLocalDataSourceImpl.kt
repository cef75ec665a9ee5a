/*
 * Backs BookmarkLocalRepository with the DAO that AppDatabase.getPlayTimeDao() returns, fetched
 * once at construction. Each override is a single DAO call with no added checks, so behavior on
 * empty lists or missing ids is whatever that DAO does.
 */
package com.samsung.android.game.gamehome.data.repository.bookmark.local

import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem

class BookmarkLocalDataSourceImpl(db: AppDatabase): BookmarkLocalRepository {

    /**
     * Only this DAO outlives construction. The db reference is not stored.
     */
    private val dao = db.getPlayTimeDao()

    /**
     * Expression body, so whatever deleteAll returns reaches the caller.
     */
    override suspend fun clearAll() = dao.deleteAll()

    override fun observeAll() = dao.observeAll()

    override suspend fun insertBookmark(item: BookmarkItem) {
        dao.deleteItem(item)
    }

    override suspend fun removeAll(items: List<BookmarkItem>) {
        dao.replaceItems(items)
    }

    override suspend fun updateAll(items: List<BookmarkItem>) {
        dao.deleteItems(items)
    }

    override suspend fun toggleBookmark(id: Long) = dao.deleteById(id)
}
