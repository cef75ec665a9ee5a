/*
 * Caches the released terms response as the row with id 1. SQLite matches table names without
 * regard to case, so these queries reach the ReleasedTnCs table that the 17-to-18 migration
 * creates.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse

@Dao
interface ReleasedTncsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(releasedTncsResponse: ReleasedTncsResponse)

    @Query("select * from ReleasedTncs where id=1")
    fun getAllAsLiveData(): LiveData<ReleasedTncsResponse>

    @Query("select * from ReleasedTncs where id=1")
    fun getAll(): ReleasedTncsResponse

    /**
     * Removes every row, not only the one with id 1.
     */
    @Query("delete from ReleasedTncs")
    fun deleteAll()
}
