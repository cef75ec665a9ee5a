package com.samsung.android.game.gamehome.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem

@Dao
interface HistoryDayItemDao {
    @Insert
    fun insert(itemList: List<HistoryDayItem>)

    @Insert
    fun insertAll(vararg historyItems: HistoryDayItem)

    /**
     * With no arguments, Room does nothing.
     */
    @Update
    fun updateHistoryDayItems(vararg historyItems: HistoryDayItem)

    @Delete
    fun deleteList(historyDayItemList: List<HistoryDayItem>)

    @Delete
    fun delete(historyDayItem: HistoryDayItem)

    /**
     * This filters on date, while the reads below filter on startTime. A row whose date equals
     * deadLine is kept.
     */
    @Query("DELETE FROM history_day_stats_item WHERE date < :deadLine")
    fun deleteByDeadLineDate(deadLine: Long)

    @Query("DELETE FROM history_day_stats_item WHERE packageName = :packageName")
    fun deleteByPackageName(packageName: String)

    /**
     * BETWEEN includes both ends, so items starting exactly at startTime or endTime are returned,
     * newest first.
     */
    @Query("SELECT * FROM history_day_stats_item WHERE startTime BETWEEN :startTime AND :endTime ORDER BY startTime DESC")
    fun getItemListByTime(startTime: Long, endTime: Long): List<HistoryDayItem>

    @Query("SELECT * FROM history_day_stats_item")
    fun getList(): List<HistoryDayItem>

    @Query("SELECT * FROM history_day_stats_item")
    fun getListAsLiveData(): LiveData<List<HistoryDayItem>>

    /**
     * The bound is inclusive, so an item starting exactly at beginTime is returned.
     */
    @Query("SELECT * FROM history_day_stats_item WHERE startTime >= :beginTime ORDER BY startTime DESC")
    fun getItemsGreaterThanBeginTime(beginTime: Long): List<HistoryDayItem>

    @Query("SELECT * FROM history_day_stats_item WHERE packageName = :packageName ORDER BY startTime DESC")
    fun getItemsByPackageName(packageName: String): List<HistoryDayItem>

    @Query("SELECT * FROM history_day_stats_item WHERE packageName = :packageName ORDER BY startTime DESC")
    fun getItemsByPackageNameAsLiveData(packageName: String): LiveData<List<HistoryDayItem>>

    @Query("SELECT * FROM history_day_stats_item WHERE packageName = :packageName" +
            " AND startTime >= :beginTime ORDER BY startTime DESC")
    fun getItemsByPackageNameGreaterThanBeginTime(packageName: String, beginTime: Long): List<HistoryDayItem>
}
