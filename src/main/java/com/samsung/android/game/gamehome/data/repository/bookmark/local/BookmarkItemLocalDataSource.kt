/*
 * Declares the storage-level contract for bookmark items that the repository forwards to. It
 * mirrors the repository's methods one for one, with LiveData and plain-list reads plus inserts
 * and deletes.
 */
package com.samsung.android.game.gamehome.data.repository.bookmark.local

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BookmarkItem

interface BookmarkItemLocalDataSource {

    fun getListAsLiveData(): LiveData<List<BookmarkItem>>

    fun getList(): List<BookmarkItem>

    fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<BookmarkItem>>

    fun getListByPackageName(packageName: String): List<BookmarkItem>

    fun deleteByPackageName(packageName: String)

    fun deleteById(id: Long)

    /**
     * Both the vararg and List overloads exist so callers holding either an array of arguments or
     * a collection can delete without converting.
     */
    fun delete(vararg bookmarkItems: BookmarkItem)

    fun delete(bookmarkItemList: List<BookmarkItem>)

    fun deleteItemSmallerThanTime(time: Long)

    fun insert(vararg bookmarkItems: BookmarkItem)

    fun insert(bookmarkItemList: List<BookmarkItem>)
}
