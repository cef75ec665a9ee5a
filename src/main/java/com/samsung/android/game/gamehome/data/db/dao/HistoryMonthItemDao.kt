/*
 * Room access to history_month_stats_item, the per-month rows. Queries select rows by package, by
 * month, or by both, and write-back goes through the replacing list insert. getItem picks the row
 * with the greatest month value for a package, or returns null when the package has none.
 */
package com.samsung.android.game.gamehome.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem

@Dao
interface HistoryMonthItemDao {
    /**
     * Also writes back rows that were read and then changed (the play log worker saves every
     * updated item through it), so a row with the same key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(itemList: List<HistoryMonthItem>)

    /**
     * Default abort strategy: a duplicate key fails here, unlike the list insert above, which
     * replaces.
     */
    @Insert
    fun insertAll(vararg historyItems: HistoryMonthItem)

    /**
     * Takes HistoryMonthItem rows and matches them by primary key.
     */
    @Update
    fun updateHistoryDayItems(vararg historyItems: HistoryMonthItem)

    @Delete
    fun deleteList(historyDayItemList: List<HistoryMonthItem>)

    @Delete
    fun delete(historyDayItem: HistoryMonthItem)

    /**
     * Removes every month row of the package.
     */
    @Query("DELETE FROM history_month_stats_item WHERE packageName = :packageName")
    fun deleteByPackageName(packageName: String)

    @Query("SELECT * FROM history_month_stats_item")
    fun getList(): List<HistoryMonthItem>

    @Query("SELECT * FROM history_month_stats_item")
    fun getListAsLiveData(): LiveData<List<HistoryMonthItem>>

    /**
     * The parameter is a single String, so IN (:month) matches rows whose month equals that value
     * exactly.
     */
    @Query("SELECT * FROM history_month_stats_item WHERE month IN (:month) ORDER BY month DESC")
    fun getListByDate(month: String): List<HistoryMonthItem>

    @Query("SELECT * FROM history_month_stats_item WHERE packageName = :packageName ORDER BY month DESC")
    fun getListByPackageName(packageName: String): List<HistoryMonthItem>

    @Query("SELECT * FROM history_month_stats_item WHERE packageName = :packageName" +
            " AND month IN (:month)")
    /**
     * Looks up the row for one package in one month, matched the same way as getListByDate.
     */
    fun getHistoryItemByPackageNameWithDate(packageName: String, month: String): HistoryMonthItem


    @Query("SELECT * FROM history_month_stats_item " +
            "WHERE packageName = :packageName " +
            "ORDER BY month DESC LIMIT 1")
    /**
     * Sorts on month descending and keeps one row, so it returns the row with the greatest month
     * value; returns null when the package has none.
     */
    fun getItem(packageName: String): HistoryMonthItem?
}
