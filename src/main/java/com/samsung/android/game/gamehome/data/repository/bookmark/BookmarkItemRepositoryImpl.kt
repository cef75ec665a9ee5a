/*
 * Implements the bookmark repository by passing every call unchanged to a single local data
 * source. No caching, filtering or transformation happens here, so results, LiveData instances and
 * failures all come straight from the data source. To change how bookmarks are stored or queried,
 * work in the data source layer. This class only matters when the repository needs its own rules
 * on top of storage.
 */
package com.samsung.android.game.gamehome.data.repository.bookmark

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.repository.bookmark.local.BookmarkItemLocalDataSource

/**
 * The data source is injected, so tests or other storage can supply a different
 * BookmarkItemLocalDataSource without changing this class.
 */
class BookmarkItemRepositoryImpl(
        private val dataSource: BookmarkItemLocalDataSource
) : BookmarkItemRepository {

    /**
     * Returns the data source's LiveData itself rather than wrapping it, so observers see exactly
     * the updates the data source emits.
     */
    override fun getListAsLiveData(): LiveData<List<BookmarkItem>> {
        return dataSource.getListAsLiveData()
    }

    override fun getList(): List<BookmarkItem> {
        return dataSource.getList()
    }

    override fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<BookmarkItem>> {
        return dataSource.getListByPackageNameAsLiveData(packageName)
    }

    override fun getListByPackageName(packageName: String): List<BookmarkItem> {
        return dataSource.getListByPackageName(packageName)
    }

    override fun deleteByPackageName(packageName: String) {
        dataSource.deleteByPackageName(packageName)
    }

    override fun deleteById(id: Long) {
        dataSource.deleteById(id)
    }

    /**
     * The spread operator passes the received array on as individual vararg elements. Without it,
     * the call would not match the vararg delete overload.
     */
    override fun delete(vararg bookmarkItems: BookmarkItem) {
        dataSource.delete(*bookmarkItems)
    }

    override fun delete(bookmarkItemList: List<BookmarkItem>) {
        dataSource.delete(bookmarkItemList)
    }

    override fun deleteItemSmallerThanTime(time: Long) {
        dataSource.deleteItemSmallerThanTime(time)
    }

    /**
     * Uses the same spread forwarding as the vararg delete. Calling with no arguments passes an
     * empty array through to the data source.
     */
    override fun insert(vararg bookmarkItems: BookmarkItem) {
        dataSource.insert(*bookmarkItems)
    }

    override fun insert(bookmarkItemList: List<BookmarkItem>) {
        dataSource.insert(bookmarkItemList)
    }
}
