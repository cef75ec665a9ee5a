/*
 * Records RecentInstantSearchKeyword rows in recent_keyword_instant and reads back only their
 * keyword strings. Reads return either all keywords or the newest three by date.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.data.network.gamelauncher.model.RecentInstantSearchKeyword

@Dao
interface RecentInstantSearchKeywordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recentInstantSearchKeyword: RecentInstantSearchKeyword)

    /**
     * Removes every row with exactly this keyword, and leaves other rows in place.
     */
    @Query("DELETE FROM recent_keyword_instant WHERE keyword=:keyword")
    fun delete(keyword: String)

    @Query("DELETE FROM recent_keyword_instant")
    fun deleteAll()

    @Query("SELECT keyword FROM recent_keyword_instant")
    fun getAll(): List<String>

    @Query("SELECT keyword FROM recent_keyword_instant")
    fun getAllAsLiveData(): LiveData<List<String>>

    /**
     * Rows are sorted by date, newest first, and cut to three. For example, dates 1, 5, 3 and 9
     * give the keywords stored with 9, 5 and 3.
     */
    @Query("SELECT keyword FROM recent_keyword_instant ORDER BY date DESC LIMIT 3")
    fun getLatestKeywordList(): LiveData<List<String>>
}
