/*
 * Records RecentSearchKeyword rows in recent_keyword_store and returns only their keyword column.
 * Reads return either every keyword or the three with the latest date.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.data.network.gamelauncher.model.RecentSearchKeyword

@Dao
interface RecentSearchKeywordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recentSearchKeyword: RecentSearchKeyword)

    @Query("DELETE FROM recent_keyword_store WHERE keyword=:keyword")
    fun delete(keyword: String)

    @Query("DELETE FROM recent_keyword_store")
    fun deleteAll()

    /**
     * There is no ORDER BY, so the order of the returned keywords is unspecified.
     */
    @Query("SELECT keyword FROM recent_keyword_store")
    fun getAll(): List<String>

    @Query("SELECT keyword FROM recent_keyword_store")
    fun getAllAsLiveData(): LiveData<List<String>>

    /**
     * With fewer than three rows, all of them are returned, still newest first; an empty table
     * emits an empty list.
     */
    @Query("SELECT keyword FROM recent_keyword_store ORDER BY date DESC LIMIT 3")
    fun getLatestKeywordList(): LiveData<List<String>>
}
