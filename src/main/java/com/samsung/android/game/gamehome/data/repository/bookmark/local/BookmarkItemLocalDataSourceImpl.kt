package com.samsung.android.game.gamehome.data.repository.bookmark.local

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.AppDatabase
import com.samsung.android.game.gamehome.data.db.entity.BookmarkItem

/**
 * Implements bookmark storage by handing each call to the bookmark item DAO obtained from
 * AppDatabase. The DAO is fetched once, when the object is built, and kept in a field. Every
 * method then forwards its arguments to that DAO unchanged. Return values, emptiness on no matches
 * and any errors all come from the DAO. The database itself is not kept, only its bookmark DAO.
 */
class BookmarkItemLocalDataSourceImpl(
        db: AppDatabase
) : BookmarkItemLocalDataSource {

    /**
     * Looked up once at construction, so the DAO instance stays the same for the life of this
     * object. The db parameter is not stored beyond this line.
     */
    private val bookmarkItemDao = db.bookmarkItemDao()

    /**
     * The expression body leaves the return type inferred, so it follows whatever type the DAO's
     * getListAsLiveData declares. The interface still requires LiveData<List<BookmarkItem>>.
     */
    override fun getListAsLiveData() = bookmarkItemDao.getListAsLiveData()

    override fun getList(): List<BookmarkItem> {
        return bookmarkItemDao.getList()
    }

    override fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<BookmarkItem>> {
        return bookmarkItemDao.getListByPackageNameAsLiveData(packageName)
    }

    override fun getListByPackageName(packageName: String): List<BookmarkItem> {
        return bookmarkItemDao.getListByPackageName(packageName)
    }

    override fun deleteByPackageName(packageName: String) {
        bookmarkItemDao.deleteByPackageName(packageName)
    }

    override fun deleteById(id: Long) {
        bookmarkItemDao.deleteById(id)
    }

    override fun delete(vararg bookmarkItems: BookmarkItem) {
        // Spreads the received array back into vararg form for the DAO's delete.
        bookmarkItemDao.delete(*bookmarkItems)
    }

    override fun delete(bookmarkItemList: List<BookmarkItem>) {
        bookmarkItemDao.delete(bookmarkItemList)
    }

    override fun deleteItemSmallerThanTime(time: Long) {
        bookmarkItemDao.deleteItemSmallerThanTime(time)
    }

    override fun insert(vararg bookmarkItems: BookmarkItem) {
        // Spreads the vararg array into the DAO's insert.
        bookmarkItemDao.insert(*bookmarkItems)
    }

    override fun insert(bookmarkItemList: List<BookmarkItem>) {
        bookmarkItemDao.insert(bookmarkItemList)
    }
}
