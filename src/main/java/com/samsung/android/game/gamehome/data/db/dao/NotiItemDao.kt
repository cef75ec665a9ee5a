/*
 * Room access to noti_item: inserts and deletes by list or by vararg, deletion by id, by package
 * or by age, and reads that are whole, per package, or a read-status projection.
 */
package com.samsung.android.game.gamehome.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.db.entity.NotiItemSubReadStatus

@Dao
interface NotiItemDao {
    @Insert
    fun insert(notiList: List<NotiItem>)

    @Insert
    fun insert(vararg notiItems: NotiItem)

    @Delete
    fun delete(notiList: List<NotiItem>)

    @Delete
    fun delete(vararg notiItems: NotiItem)

    /**
     * Removes at most the one row with that id; an unknown id changes nothing.
     */
    @Query("DELETE FROM noti_item WHERE id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM noti_item WHERE packageName = :packageName")
    fun deleteByPackageName(packageName: String)

    /**
     * Strict comparison: with time 1000, a row at 999 goes and a row at 1000 stays.
     */
    @Query("DELETE from noti_item where time < :time")
    fun deleteItemSmallerThanTime(time: Long)

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM noti_item WHERE id = :id")
    fun getItemById(id: Long): NotiItem?

    @Query("SELECT * FROM noti_item")
    fun getList(): List<NotiItem>

    @Query("SELECT * FROM noti_item")
    fun getListAsLiveData(): LiveData<List<NotiItem>>

    @Query("SELECT * FROM noti_item where packageName = :packageName")
    fun getListByPackageName(packageName: String): List<NotiItem>

    @Query("SELECT * FROM noti_item where packageName = :packageName")
    fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<NotiItem>>

    /**
     * Fills NotiItemSubReadStatus with only these three columns for every row, so observers are
     * notified of read-status changes without loading full items.
     */
    @Query("SELECT packageName, priority, readStatus FROM noti_item")
    fun getPackageReadStatusListAsLiveData(): LiveData<List<NotiItemSubReadStatus>>
}
