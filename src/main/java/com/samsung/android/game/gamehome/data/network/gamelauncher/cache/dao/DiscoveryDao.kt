/*
 * Caches DiscoveryContentsResponse rows in the discovery table, and reads them back by the pair of
 * genre and packageName.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse

@Dao
interface DiscoveryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(discoveryContentsResponse: DiscoveryContentsResponse)

    @Delete
    fun delete(discoveryContentsResponse: DiscoveryContentsResponse)

    @Query("SELECT * FROM discovery")
    fun getAll(): List<DiscoveryContentsResponse>

    /**
     * Both columns must match. Emits null until such a row is inserted, and re-emits after any
     * write to the table.
     */
    @Query("SELECT * FROM discovery WHERE genre = :genre AND packageName = :packageName LIMIT 1")
    fun getAsLiveData(genre: String, packageName: String): LiveData<DiscoveryContentsResponse?>
}
