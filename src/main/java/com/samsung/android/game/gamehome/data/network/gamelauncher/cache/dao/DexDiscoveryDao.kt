/*
 * Keeps DexDiscoveryResponse rows in the dex_discovery table. Insert overwrites on a key conflict,
 * and the observable read yields at most one row.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.icaros.model.DexDiscoveryResponse

@Dao
interface DexDiscoveryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dexDiscoveryResponse: DexDiscoveryResponse)

    @Delete
    fun delete(dexDiscoveryResponse: DexDiscoveryResponse)

    /**
     * There is no ORDER BY, so which row is picked among several is unspecified; emits null when
     * the table is empty.
     */
    @Query("SELECT * FROM dex_discovery LIMIT 1")
    fun getAsLiveData(): LiveData<DexDiscoveryResponse?>
}
