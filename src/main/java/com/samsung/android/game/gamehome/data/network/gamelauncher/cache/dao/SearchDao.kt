/*
 * Caches SearchResponse rows in the search table, and reads them back by the query string, either
 * synchronously or as LiveData.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse

@Dao
interface SearchDao {

    /**
     * A row that conflicts on its key is replaced, so the newest insert wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(searchResponse: SearchResponse)

    @Delete
    fun delete(searchResponse: SearchResponse)

    @Query("SELECT * FROM search")
    fun getAll(): List<SearchResponse>

    /**
     * Null when no row has this exact query string; if several do, the first row returned is used.
     */
    @Query("SELECT * FROM search WHERE query = :query")
    fun get(query: String): SearchResponse?

    @Query("SELECT * FROM search WHERE query = :query LIMIT 1")
    fun getAsLiveData(query: String): LiveData<SearchResponse?>
}
