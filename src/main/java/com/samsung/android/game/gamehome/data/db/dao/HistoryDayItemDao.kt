/*
 * Room access to history_day_stats_item, the per-day rows. Rows can be read by time range, by
 * package, or both, with the newest date first, and can be removed by age or by package. The list
 * insert replaces conflicting rows, while insertAll uses the default abort strategy.
 */
package com.samsung.android.game.gamehome.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem

@Dao
interface HistoryDayItemDao {
    /**
     * Also writes back rows that were read and then changed (the play log worker saves every
     * updated item through it), so a row with the same key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(itemList: List<HistoryDayItem>)

    /**
     * Uses the default abort strategy, so a duplicate key fails here, whereas the list insert
     * above replaces the row.
     */
    @Insert
    fun insertAll(vararg historyItems: HistoryDayItem)

    /**
     * Updates rows matched by primary key; items with no stored row change nothing.
     */
    @Update
    fun updateHistoryDayItems(vararg historyItems: HistoryDayItem)

    @Delete
    fun deleteList(historyDayItemList: List<HistoryDayItem>)

    @Delete
    fun delete(historyDayItem: HistoryDayItem)

    /**
     * A row whose date equals deadLine is kept.
     */
    @Query("DELETE FROM history_day_stats_item WHERE date < :deadLine")
    fun deleteByDeadLineDate(deadLine: Long)

    /**
     * Removes every day row of the package, whatever its date.
     */
    @Query("DELETE FROM history_day_stats_item WHERE packageName = :packageName")
    fun deleteByPackageName(packageName: String)

    /**
     * BETWEEN includes both ends: with startTime 100 and endTime 200, dates 100 and 200 are both
     * returned. If startTime is greater than endTime, the result is empty.
     */
    @Query("SELECT * FROM history_day_stats_item WHERE date BETWEEN :startTime AND :endTime ORDER BY date DESC")
    fun getItemListByTime(startTime: Long, endTime: Long): List<HistoryDayItem>

    @Query("SELECT * FROM history_day_stats_item")
    fun getList(): List<HistoryDayItem>

    @Query("SELECT * FROM history_day_stats_item")
    fun getListAsLiveData(): LiveData<List<HistoryDayItem>>

    /**
     * Inclusive (>=), so a row dated exactly beginTime is returned; deleteByDeadLineDate, by
     * contrast, keeps rows at its bound.
     */
    @Query("SELECT * FROM history_day_stats_item WHERE date >= :beginTime ORDER BY date DESC")
    fun getItemsGreaterThanBeginTime(beginTime: Long): List<HistoryDayItem>

    @Query("SELECT * FROM history_day_stats_item WHERE packageName = :packageName ORDER BY date DESC")
    fun getItemsByPackageName(packageName: String): List<HistoryDayItem>

    @Query("SELECT * FROM history_day_stats_item WHERE packageName = :packageName ORDER BY date DESC")
    fun getItemsByPackageNameAsLiveData(packageName: String): LiveData<List<HistoryDayItem>>

    /**
     * Combines the package filter with the inclusive lower date bound, newest first.
     */
    @Query("SELECT * FROM history_day_stats_item WHERE packageName = :packageName" +
            " AND date >= :beginTime ORDER BY date DESC")
    fun getItemsByPackageNameGreaterThanBeginTime(packageName: String, beginTime: Long): List<HistoryDayItem>
}
