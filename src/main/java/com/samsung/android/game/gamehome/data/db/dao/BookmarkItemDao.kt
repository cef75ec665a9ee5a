/*
 * Room DAO for the BookmarkItem table. It deletes rows by package, by row id or by age, reads all
 * bookmarks or one package's bookmarks newest first, either once or as LiveData, and inserts or
 * deletes whole entities.
 */
package com.samsung.android.game.gamehome.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.data.db.entity.BookmarkItem

@Dao
interface BookmarkItemDao {

    @Query("DELETE FROM BookmarkItem WHERE packageName=:packageName")
    fun deleteByPackageName(packageName: String)

    @Query("DELETE FROM BookmarkItem WHERE _id=:id")
    fun deleteById(id: Long)

    /**
     * The cutoff is inclusive: with time 1000, rows at 999 and 1000 are removed and a row at 1001
     * stays.
     */
    @Query("DELETE FROM BookmarkItem WHERE time<=:time")
    fun deleteItemSmallerThanTime(time: Long)

    /**
     * Room re-runs this query and emits a new list to observers whenever the table changes.
     */
    @Query("SELECT * FROM BookmarkItem ORDER BY time DESC")
    fun getListAsLiveData(): LiveData<List<BookmarkItem>>

    @Query("SELECT * FROM BookmarkItem WHERE packageName=:packageName ORDER BY time DESC")
    fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<BookmarkItem>>

    @Query("SELECT * FROM BookmarkItem ORDER BY time DESC")
    fun getList(): List<BookmarkItem>

    @Query("SELECT * FROM BookmarkItem WHERE packageName=:packageName ORDER BY time DESC")
    fun getListByPackageName(packageName: String): List<BookmarkItem>

    /**
     * Because of REPLACE, an item whose _id matches an existing row overwrites that row. An item
     * with a null id gets a newly generated row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookmarkItems: BookmarkItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bookmarkItemList: List<BookmarkItem>)

    @Delete
    fun delete(vararg bookmarkItems: BookmarkItem)

    @Delete
    fun delete(bookmarkItemList: List<BookmarkItem>)
}
