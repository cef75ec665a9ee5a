/*
 * Declares the contract for reading, inserting and deleting bookmark items, each by whole list, by
 * package name, by id or by a time value. Reads come in two forms: LiveData, which observers watch
 * for updates, and a plain list returned directly.
 */
package com.samsung.android.game.gamehome.data.repository.bookmark

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BookmarkItem

interface BookmarkItemRepository {

    /**
     * The LiveData form suits UI observers, while the matching plain getList returns its result
     * directly to the caller.
     */
    fun getListAsLiveData(): LiveData<List<BookmarkItem>>

    fun getList(): List<BookmarkItem>

    fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<BookmarkItem>>

    fun getListByPackageName(packageName: String): List<BookmarkItem>

    fun deleteByPackageName(packageName: String)

    fun deleteById(id: Long)

    fun delete(vararg bookmarkItems: BookmarkItem)

    fun delete(bookmarkItemList: List<BookmarkItem>)

    fun deleteItemSmallerThanTime(time: Long)

    fun insert(vararg bookmarkItems: BookmarkItem)

    fun insert(bookmarkItemList: List<BookmarkItem>)
}
