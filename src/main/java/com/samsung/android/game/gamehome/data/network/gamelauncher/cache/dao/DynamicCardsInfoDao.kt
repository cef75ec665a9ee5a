/*
 * Stores DynamicCardInfo rows in dynamic_cards_info. It offers a list insert that replaces on
 * conflict, single or full deletion, and one LiveData read of the whole table.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo

@Dao
interface DynamicCardsInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dynamicCardInfoList: List<DynamicCardInfo>)

    @Delete
    fun delete(dynamicCardInfo: DynamicCardInfo)

    /**
     * Clearing first and then inserting lets a fresh list drop cards it no longer contains; a
     * replace-only insert would keep them.
     */
    @Query("DELETE FROM dynamic_cards_info")
    fun deleteAll()

    @Query("SELECT * FROM dynamic_cards_info")
    fun getAllAsLiveData(): LiveData<List<DynamicCardInfo>>
}
