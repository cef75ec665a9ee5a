/*
 * Holds InstantGameListResponse rows in InstantGameList and reads them back by category and page.
 * It also offers a full wipe and a replacing insert.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameListResponse

@Dao
interface InstantGameListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(instantGameListResponse: InstantGameListResponse)

    @Query("DELETE FROM InstantGameList")
    fun deleteAll()

    /**
     * Emits a single row: the first match for both category and page, or null when none is cached.
     */
    @Query("SELECT * FROM InstantGameList WHERE `category` = :category AND `page` = :page")
    fun getAllAsLiveData(category: String, page: Int): LiveData<InstantGameListResponse?>
}
