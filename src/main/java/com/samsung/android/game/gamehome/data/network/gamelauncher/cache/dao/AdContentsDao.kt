/*
 * Reads and writes AdItem rows in the Room table ad_contents, one item or a list at a time, and
 * can wipe the table. Reads are either blocking or LiveData that Room re-runs after each change to
 * the table.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse.AdItem

@Dao
interface AdContentsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adItem: AdItem)

    /**
     * A conflicting row is replaced rather than rejected, so inserting a fresh list overwrites the
     * items that are already cached.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adItemList: List<AdItem>)

    @Delete
    fun delete(adItem: AdItem)

    @Query("DELETE FROM ad_contents")
    fun deleteAll()

    @Query("SELECT * FROM ad_contents")
    fun getAll(): List<AdItem>

    @Query("SELECT * FROM ad_contents")
    fun getAllAsLiveData(): LiveData<List<AdItem>>

    /**
     * Emits null while no row has the given type; if several match, only one is returned.
     */
    @Query("SELECT * FROM ad_contents WHERE type=:type LIMIT 1")
    fun getAsLiveData(type: String): LiveData<AdItem?>
}
