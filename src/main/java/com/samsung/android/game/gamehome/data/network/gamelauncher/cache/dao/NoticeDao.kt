/*
 * Caches Notice rows in notice. It offers list and single inserts, single and full deletes, a
 * LiveData read of all rows and a lookup by id.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice

@Dao
interface NoticeDao {

    /**
     * Uses the default ABORT strategy, so a notice whose key already exists makes the call throw
     * and Room rolls back the whole list. insert, by contrast, replaces the row.
     */
    @Insert
    fun insertList(noticeList: List<Notice>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notice: Notice)

    @Delete
    fun delete(notice: Notice)

    @Query("DELETE FROM notice")
    fun deleteAll()

    @Query("SELECT * FROM notice")
    fun getAllAsLiveData(): LiveData<List<Notice>>

    @Query("SELECT * FROM notice WHERE id = :id")
    fun get(id: String): Notice?
}
