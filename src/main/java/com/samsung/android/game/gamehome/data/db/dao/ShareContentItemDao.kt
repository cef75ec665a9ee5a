/*
 * Room DAO for ShareContentItem rows. It reads them oldest first by time, either as observable
 * LiveData or as a one-off list, and its inserts overwrite rows with a conflicting key.
 */
package com.samsung.android.game.gamehome.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.data.db.entity.ShareContentItem

@Dao
interface ShareContentItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg shareContentItems: ShareContentItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(shareContentItemList: List<ShareContentItem>)

    @Query("SELECT * FROM ShareContentItem ORDER BY time ASC")
    fun getListAsLiveData(): LiveData<List<ShareContentItem>>

    @Query("SELECT * FROM ShareContentItem ORDER BY time ASC")
    fun getList(): List<ShareContentItem>

    /**
     * Rows are matched by the primary key of each given entity, and entities with no matching row
     * are ignored.
     */
    @Delete
    fun delete(vararg shareContentItem: ShareContentItem)

    @Delete
    fun delete(shareContentItemList: List<ShareContentItem>)
}
