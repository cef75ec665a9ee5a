/*
 * Saves MarketingTextResponse rows to marketing_text, replacing on a key conflict, and observes
 * one of them as LiveData.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.MarketingTextResponse

@Dao
interface MarketingTextDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(marketingTextResponse: MarketingTextResponse)

    /**
     * Emits null when the table is empty. There is no ORDER BY, so which row wins among several is
     * unspecified.
     */
    @Query("SELECT * FROM marketing_text LIMIT 1")
    fun getAllAsLiveData(): LiveData<MarketingTextResponse?>
}
