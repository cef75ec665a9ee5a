/*
 * Room data access for usage rows: bulk or age-based deletes, and reads of all rows or one
 * package's, as lists or LiveData.
 */
package com.samsung.android.game.gamehome.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.samsung.android.game.gamehome.data.db.entity.UsageItem

@Dao
interface UsageItemDao : BaseDao<UsageItem> {
    @Query("DELETE FROM $TABLE_USAGE_ITEM")
    fun deleteAll()

    /**
     * Removes rows whose endTime is strictly earlier than deadlineTime; with deadline 1000, a row
     * ending at 999 goes and one ending at 1000 stays.
     */
    @Query("DELETE FROM $TABLE_USAGE_ITEM where endTime<:deadlineTime")
    fun deleteByDeadlineTime(deadlineTime: Long)

    @Query("SELECT * FROM $TABLE_USAGE_ITEM")
    fun getList(): List<UsageItem>

    @Query("SELECT * FROM $TABLE_USAGE_ITEM")
    fun getListAsLiveData(): LiveData<List<UsageItem>>

    @Query("SELECT * FROM $TABLE_USAGE_ITEM where packageName==:packageName")
    fun getListByPackageName(packageName: String): List<UsageItem>

    @Query("SELECT * FROM $TABLE_USAGE_ITEM where packageName==:packageName")
    fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<UsageItem>>
}
